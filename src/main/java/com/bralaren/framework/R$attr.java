/*
 * Gives each custom view attribute an int ID that layouts and styles set by name and views read
 * back at run time. The same numbers appear, in ascending order, inside the int[] arrays of
 * R$styleable, whose index constants locate them: for example CruveChart_lineColor here is
 * 0x7f01001f, stored at index 23 of R$styleable.CruveChart. Entries are listed by name, not by
 * value, so the order here says nothing about array positions.
 */
package com.bralaren.framework;

public final class R$attr {
    /**
     * The CruveChart_ IDs cover 0x7f010008 through 0x7f010027 without a gap, the 32 values of
     * R$styleable.CruveChart; bgColor, the lowest, sits at index 0 there, and lineNodeRadus, the
     * highest, at index 31.
     */
    public static final int CruveChart_bgColor = 0x7f010008;
    public static final int CruveChart_lineColor = 0x7f01001f;
    public static final int CruveChart_lineHeadTextColor = 0x7f010022;
    public static final int CruveChart_lineHeadTextSize = 0x7f010023;
    public static final int CruveChart_lineNodeRadus = 0x7f010027;
    public static final int CruveChart_lineNodeResId = 0x7f010025;
    public static final int CruveChart_lineNodeSelResId = 0x7f010026;
    public static final int CruveChart_lineStrokeWidth = 0x7f010020;
    public static final int CruveChart_showLineHead = 0x7f010021;
    public static final int CruveChart_showLineNode = 0x7f010024;
    public static final int CruveChart_showXAxis = 0x7f01000b;
    public static final int CruveChart_showXAxisHead = 0x7f01000e;
    public static final int CruveChart_showXAxisLine = 0x7f010011;
    public static final int CruveChart_showYAxis = 0x7f010015;
    public static final int CruveChart_showYAxisHead = 0x7f010018;
    public static final int CruveChart_showYAxisLine = 0x7f01001b;
    public static final int CruveChart_xAxiaColor = 0x7f01000c;
    public static final int CruveChart_xAxiaHeadTextColor = 0x7f01000f;
    public static final int CruveChart_xAxiaHeadTextSize = 0x7f010010;
    public static final int CruveChart_xAxiaLineColor = 0x7f010012;
    public static final int CruveChart_xAxiaLineDottedLine = 0x7f010014;
    public static final int CruveChart_xAxiaLineStrokeWidth = 0x7f010013;
    public static final int CruveChart_xAxiaStrokeWidth = 0x7f01000d;
    public static final int CruveChart_yAxiaColor = 0x7f010016;
    public static final int CruveChart_yAxiaHeadTextColor = 0x7f010019;
    public static final int CruveChart_yAxiaHeadTextSize = 0x7f01001a;
    public static final int CruveChart_yAxiaLineColor = 0x7f01001c;
    public static final int CruveChart_yAxiaLineDottedLine = 0x7f01001e;
    public static final int CruveChart_yAxiaLineStrokeWidth = 0x7f01001d;
    public static final int CruveChart_yAxiaRangeMode = 0x7f01000a;
    public static final int CruveChart_yAxiaRangeSplitCount = 0x7f010009;
    public static final int CruveChart_yAxiaStrokeWidth = 0x7f010017;
    /**
     * DefaultKey, ListItemStyle and SelectedListItemStyle are entries 2, 0 and 1 of
     * R$styleable.MDropdownList, matching their values 0x7f01004a, 0x7f010048 and 0x7f010049 in
     * ascending order.
     */
    public static final int DefaultKey = 0x7f01004a;
    /**
     * The five HSwitchDotBar_ IDs, 0x7f01004b to 0x7f01004f, make up R$styleable.MHSwitchDotBar in
     * the same order they are listed here.
     */
    public static final int HSwitchDotBar_dotMargin = 0x7f01004b;
    public static final int HSwitchDotBar_focusDotColor = 0x7f01004c;
    public static final int HSwitchDotBar_focusDotRadius = 0x7f01004d;
    public static final int HSwitchDotBar_unfocusDotColor = 0x7f01004e;
    public static final int HSwitchDotBar_unfocusDotRadius = 0x7f01004f;
    public static final int ListItemStyle = 0x7f010048;
    /**
     * The MDropdown and MPopupMenu style IDs (0x7f010000 to 0x7f010004), like galleryStyle, appear
     * in no R$styleable array, so no index constant reads them from a TypedArray built on those
     * arrays.
     */
    public static final int MDropdownListItemStyle = 0x7f010000;
    public static final int MDropdownListStyle = 0x7f010001;
    public static final int MDropdownSelectedListItemStyle = 0x7f010002;
    /**
     * MImageView_ IDs span 0x7f010050 to 0x7f010058; tapToLoad, the lowest, is index 0 of
     * R$styleable.MImageView and maxaspectratio, the highest, is index 8, so the listed
     * alphabetical order is not the array order.
     */
    public static final int MImageView_aspectratio = 0x7f010057;
    public static final int MImageView_boundary = 0x7f010055;
    public static final int MImageView_cacheFolder = 0x7f010054;
    public static final int MImageView_enableTapToLoad = 0x7f010053;
    public static final int MImageView_loadErr = 0x7f010052;
    public static final int MImageView_loading = 0x7f010051;
    public static final int MImageView_maxaspectratio = 0x7f010058;
    public static final int MImageView_minaspectratio = 0x7f010056;
    public static final int MImageView_tapToLoad = 0x7f010050;
    public static final int MPopupMenuItemStyle = 0x7f010003;
    public static final int MPopupMenuStyle = 0x7f010004;
    /**
     * PieChart_ IDs 0x7f01006c to 0x7f010070 form R$styleable.PieChart, with roundColor first at
     * index 0 and titleIsDisplayable last at index 4.
     */
    public static final int PieChart_radiusWidth = 0x7f01006e;
    public static final int PieChart_roundColor = 0x7f01006c;
    public static final int PieChart_roundWidth = 0x7f01006d;
    public static final int PieChart_titleIsDisplayable = 0x7f010070;
    public static final int PieChart_titleSize = 0x7f01006f;
    public static final int SelectedListItemStyle = 0x7f010049;
    /**
     * Unprefixed names start here; animationDuration (0x7f010045) is index 1 of
     * R$styleable.Gallery because gravity (0x7f010007) has the lower value and takes index 0.
     */
    public static final int animationDuration = 0x7f010045;
    /**
     * backgroundColor is index 7 of R$styleable.PieProgressBar, not index 4, because that array
     * starts with three platform attribute IDs whose values are below every ID in this class.
     */
    public static final int backgroundColor = 0x7f010075;
    public static final int behindOffset = 0x7f01008e;
    public static final int behindScrollScale = 0x7f010090;
    public static final int behindWidth = 0x7f01008f;
    /**
     * The binding_ IDs 0x7f010028 to 0x7f010033 fill R$styleable.DataContext without a gap;
     * binding_text, 0x7f01002a, is therefore its index 2.
     */
    public static final int binding_background = 0x7f010028;
    public static final int binding_date = 0x7f01002d;
    public static final int binding_forground = 0x7f010029;
    public static final int binding_imgsrc = 0x7f01002b;
    public static final int binding_ischecked = 0x7f01002c;
    public static final int binding_maxval = 0x7f010030;
    public static final int binding_onchanged = 0x7f010033;
    public static final int binding_onclick = 0x7f010032;
    public static final int binding_perval = 0x7f01002f;
    public static final int binding_text = 0x7f01002a;
    public static final int binding_value = 0x7f01002e;
    public static final int binding_visibility = 0x7f010031;
    /**
     * click_remove_id, collapsed_height and the drag_, drop_, fling_, float_, max_drag_, remove_,
     * slide_, sort_ and use_default_controller IDs all lie in 0x7f010034 to 0x7f010044, the 17
     * values of R$styleable.DragSortListView; click_remove_id (0x7f010043) is its index 15.
     */
    public static final int click_remove_id = 0x7f010043;
    public static final int collapsed_height = 0x7f010034;
    /**
     * cornerColor, cornerThickness, cornerWidth and the middleLine and scanText IDs sit in
     * R$styleable.QRCode; cornerWidth has the lowest value of the three corner IDs, so it takes
     * index 7 and cornerColor index 9.
     */
    public static final int cornerColor = 0x7f010086;
    public static final int cornerThickness = 0x7f010085;
    public static final int cornerWidth = 0x7f010084;
    public static final int dividerColor = 0x7f010061;
    public static final int dividerPadding = 0x7f010065;
    public static final int drag_enabled = 0x7f01003d;
    public static final int drag_handle_id = 0x7f010041;
    public static final int drag_scroll_start = 0x7f010035;
    public static final int drag_start_mode = 0x7f010040;
    public static final int drawIndicator = 0x7f01005e;
    public static final int drawScanText = 0x7f01007f;
    public static final int drawShadow = 0x7f0100a0;
    public static final int drop_animation_duration = 0x7f01003c;
    public static final int duration = 0x7f01005d;
    public static final int entries = 0x7f010005;
    public static final int fadeDegree = 0x7f010096;
    public static final int fadeEnabled = 0x7f010095;
    public static final int fling_handle_id = 0x7f010042;
    public static final int float_alpha = 0x7f010039;
    public static final int float_background_color = 0x7f010037;
    public static final int frameCount = 0x7f01005c;
    public static final int galleryStyle = 0x7f010006;
    public static final int gravity = 0x7f010007;
    public static final int image = 0x7f01007b;
    public static final int indicatorColor = 0x7f01005f;
    public static final int indicatorHeight = 0x7f010063;
    public static final int maskColor = 0x7f01005b;
    public static final int maskCorner = 0x7f01005a;
    public static final int maskType = 0x7f010059;
    public static final int max = 0x7f010072;
    public static final int max_drag_scroll_speed = 0x7f010036;
    public static final int middleLineColor = 0x7f010087;
    public static final int middleLinePadding = 0x7f010089;
    public static final int middleLineSpeed = 0x7f01008a;
    public static final int middleLineThickness = 0x7f010088;
    /**
     * mode, 0x7f01008b, is index 0 of R$styleable.SlidingMenu; the behind, fade, selector, shadow
     * and touchMode IDs and viewAbove and viewBehind fill the rest of that array up to 0x7f010098.
     */
    public static final int mode = 0x7f01008b;
    /**
     * progress and max are indices 3 and 4 of R$styleable.PieProgressBar, after its three platform
     * IDs; startAngle through progressFillType continue the same array up to index 14.
     */
    public static final int progress = 0x7f010071;
    public static final int progressColor = 0x7f010076;
    public static final int progressFillType = 0x7f01007c;
    public static final int remove_animation_duration = 0x7f01003b;
    public static final int remove_enabled = 0x7f01003f;
    public static final int remove_mode = 0x7f010038;
    public static final int resultColor = 0x7f01007d;
    public static final int scanText = 0x7f010080;
    public static final int scanTextBold = 0x7f010083;
    public static final int scanTextColor = 0x7f010081;
    public static final int scanTextSize = 0x7f010082;
    public static final int scrollOffset = 0x7f010067;
    /**
     * selItemBackground, viewBackground and drawShadow take 0x7f01009e to 0x7f0100a0, the three
     * entries of R$styleable.WheelView; no attribute in this class uses 0x7f010099 to 0x7f01009d.
     */
    public static final int selItemBackground = 0x7f01009e;
    public static final int selectorDrawable = 0x7f010098;
    public static final int selectorEnabled = 0x7f010097;
    public static final int shadowDrawable = 0x7f010093;
    public static final int shadowWidth = 0x7f010094;
    public static final int shouldExpand = 0x7f01006a;
    public static final int showStroke = 0x7f010078;
    public static final int showText = 0x7f010079;
    public static final int slide_shuffle_speed = 0x7f01003a;
    public static final int sort_enabled = 0x7f01003e;
    public static final int spacing = 0x7f010046;
    public static final int startAngle = 0x7f010073;
    public static final int strokeColor = 0x7f010077;
    public static final int strokeWidth = 0x7f010074;
    public static final int tabBackground = 0x7f010068;
    public static final int tabFocusBackground = 0x7f010069;
    public static final int tabPaddingLeftRight = 0x7f010066;
    public static final int tabTextColor = 0x7f010062;
    public static final int textAllCaps = 0x7f01006b;
    public static final int touchModeAbove = 0x7f010091;
    public static final int touchModeBehind = 0x7f010092;
    public static final int typeface = 0x7f01007a;
    public static final int underlineColor = 0x7f010060;
    public static final int underlineHeight = 0x7f010064;
    public static final int unselectedAlpha = 0x7f010047;
    public static final int use_default_controller = 0x7f010044;
    public static final int viewAbove = 0x7f01008c;
    public static final int viewBackground = 0x7f01009f;
    public static final int viewBehind = 0x7f01008d;
    /**
     * zxingMaskColor (0x7f01007e) is index 1 of R$styleable.QRCode, right after resultColor
     * (0x7f01007d) at index 0.
     */
    public static final int zxingMaskColor = 0x7f01007e;
}
