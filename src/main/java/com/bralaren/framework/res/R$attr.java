/*
 * Integer identifiers for custom widget attributes, grouped by name prefix. Most of these values
 * reappear as elements of the int arrays in R$styleable, which hold them in ascending order and
 * locate each one by an index constant; for example CruveChart_lineColor, 0x7f01001f, is element
 * 23 of R$styleable.CruveChart. Every value begins with 0x7f01 and each is distinct. If a value
 * changes here, the matching styleable array must change with it, or reads through that index
 * return a different attribute.
 */
package com.bralaren.framework.res;

/**
 * Wrapper class for resource-related constants
 */
public final class R$attr {
    /**
     * This block is declared alphabetically, but R$styleable.CruveChart orders the same values
     * ascending from 0x7f010008. Declaration order here says nothing about array slots: bgColor,
     * 0x7f010008, is element 0, and yAxiaRangeSplitCount, 0x7f010009, is element 1.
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
     * DefaultKey is declared first, yet its value 0x7f01004a is the highest of the three that form
     * R$styleable.MDropdownList with ListItemStyle and SelectedListItemStyle, so it takes element
     * 2.
     */
    public static final int DefaultKey = 0x7f01004a;
    /**
     * These five values run consecutively from 0x7f01004b and make up R$styleable.MHSwitchDotBar
     * in this same order: dotMargin is element 0 and unfocusDotRadius is element 4.
     */
    public static final int HSwitchDotBar_dotMargin = 0x7f01004b;
    public static final int HSwitchDotBar_focusDotColor = 0x7f01004c;
    public static final int HSwitchDotBar_focusDotRadius = 0x7f01004d;
    public static final int HSwitchDotBar_unfocusDotColor = 0x7f01004e;
    public static final int HSwitchDotBar_unfocusDotRadius = 0x7f01004f;
    public static final int ListItemStyle = 0x7f010048;
    /**
     * These values, together with the two MPopupMenu ones below and galleryStyle, are not elements
     * of any R$styleable array in this package, so no index constant points at them.
     */
    public static final int MDropdownListItemStyle = 0x7f010000;
    public static final int MDropdownListStyle = 0x7f010001;
    public static final int MDropdownSelectedListItemStyle = 0x7f010002;
    /**
     * The MImageView values span 0x7f010050 to 0x7f010058. Their array sorts by value, which puts
     * tapToLoad at element 0 and maxaspectratio at element 8.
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
    public static final int PieChart_radiusWidth = 0x7f01006e;
    public static final int PieChart_roundColor = 0x7f01006c;
    public static final int PieChart_roundWidth = 0x7f01006d;
    public static final int PieChart_titleIsDisplayable = 0x7f010070;
    public static final int PieChart_titleSize = 0x7f01006f;
    public static final int SelectedListItemStyle = 0x7f010049;
    /**
     * The twelve binding_ values run without gaps from 0x7f010028 to 0x7f010033 and form
     * R$styleable.DataContext. For example, binding_text is 0x7f01002a, and 0x7f01002a minus
     * 0x7f010028 gives element 2.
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
     * These three join gravity, 0x7f010007, in R$styleable.Gallery. Gravity's lower value places
     * it at element 0, ahead of all three.
     */
    public static final int animationDuration = 0x7f010045;
    public static final int spacing = 0x7f010046;
    public static final int unselectedAlpha = 0x7f010047;
    public static final int use_default_controller = 0x7f010044;
    /**
     * The DragSortListView attributes are declared here out of value order. The styleable array
     * re-sorts them ascending, so collapsed_height, 0x7f010034, is element 0 and
     * use_default_controller, 0x7f010044, is element 16.
     */
    public static final int click_remove_id = 0x7f010043;
    public static final int collapsed_height = 0x7f010034;
    public static final int drag_start_mode = 0x7f010040;
    public static final int drag_handle_id = 0x7f010041;
    public static final int fling_handle_id = 0x7f010042;
    public static final int sort_enabled = 0x7f01003e;
    public static final int remove_enabled = 0x7f01003f;
    public static final int drag_enabled = 0x7f01003d;
    public static final int drop_animation_duration = 0x7f01003c;
    public static final int slide_shuffle_speed = 0x7f01003a;
    public static final int remove_animation_duration = 0x7f01003b;
    public static final int float_alpha = 0x7f010039;
    public static final int remove_mode = 0x7f010038;
    public static final int float_background_color = 0x7f010037;
    public static final int drag_scroll_start = 0x7f010035;
    public static final int max_drag_scroll_speed = 0x7f010036;
    /**
     * entries is the sole element of R$styleable.AbsSpinner.
     */
    public static final int entries = 0x7f010005;
    public static final int galleryStyle = 0x7f010006;
    public static final int gravity = 0x7f010007;
    /**
     * From progressFillType down to progress are twelve custom PieProgressBar attributes. In their
     * array they follow three android_ entries, so progress, the lowest value at 0x7f010071, sits
     * at element 3 rather than 0.
     */
    public static final int progressFillType = 0x7f01007c;
    public static final int image = 0x7f01007b;
    public static final int typeface = 0x7f01007a;
    public static final int showText = 0x7f010079;
    public static final int showStroke = 0x7f010078;
    public static final int progressColor = 0x7f010076;
    public static final int strokeColor = 0x7f010077;
    public static final int backgroundColor = 0x7f010075;
    public static final int strokeWidth = 0x7f010074;
    public static final int startAngle = 0x7f010073;
    public static final int max = 0x7f010072;
    public static final int progress = 0x7f010071;
    /**
     * From here through indicatorColor, plus drawIndicator below, are the fourteen
     * PagerSlidingTabStrip values from 0x7f01005e to 0x7f01006b. mode, which sits between them,
     * belongs to SlidingMenu instead.
     */
    public static final int shouldExpand = 0x7f01006a;
    public static final int textAllCaps = 0x7f01006b;
    public static final int tabBackground = 0x7f010068;
    public static final int tabPaddingLeftRight = 0x7f010066;
    public static final int tabFocusBackground = 0x7f010069;
    public static final int scrollOffset = 0x7f010067;
    public static final int dividerPadding = 0x7f010065;
    public static final int indicatorHeight = 0x7f010063;
    public static final int underlineHeight = 0x7f010064;
    public static final int underlineColor = 0x7f010060;
    public static final int tabTextColor = 0x7f010062;
    public static final int dividerColor = 0x7f010061;
    public static final int indicatorColor = 0x7f01005f;
    /**
     * mode, 0x7f01008b, is the lowest value in the SlidingMenu range, which ends at
     * selectorDrawable, 0x7f010098. It is therefore element 0 of R$styleable.SlidingMenu.
     */
    public static final int mode = 0x7f01008b;
    public static final int drawIndicator = 0x7f01005e;
    public static final int behindOffset = 0x7f01008e;
    public static final int behindWidth = 0x7f01008f;
    public static final int selectorDrawable = 0x7f010098;
    public static final int selectorEnabled = 0x7f010097;
    public static final int fadeDegree = 0x7f010096;
    public static final int fadeEnabled = 0x7f010095;
    public static final int shadowWidth = 0x7f010094;
    public static final int shadowDrawable = 0x7f010093;
    public static final int viewAbove = 0x7f01008c;
    public static final int behindScrollScale = 0x7f010090;
    public static final int touchModeAbove = 0x7f010091;
    public static final int touchModeBehind = 0x7f010092;
    public static final int viewBehind = 0x7f01008d;
    /**
     * R$styleable.MMaskView holds these three in the reverse of this declaration order: maskType
     * has the lowest value and is element 0.
     */
    public static final int maskColor = 0x7f01005b;
    public static final int maskCorner = 0x7f01005a;
    public static final int maskType = 0x7f010059;
    /**
     * These values, together with the corner, scan, resultColor and zxingMaskColor entries, make
     * up the fourteen-element R$styleable.QRCode. That array rises from resultColor, 0x7f01007d,
     * to middleLineSpeed, 0x7f01008a.
     */
    public static final int middleLineColor = 0x7f010087;
    public static final int middleLinePadding = 0x7f010089;
    public static final int middleLineSpeed = 0x7f01008a;
    public static final int middleLineThickness = 0x7f010088;
    public static final int cornerColor = 0x7f010086;
    public static final int cornerWidth = 0x7f010084;
    public static final int cornerThickness = 0x7f010085;
    public static final int resultColor = 0x7f01007d;
    public static final int zxingMaskColor = 0x7f01007e;
    public static final int drawScanText = 0x7f01007f;
    public static final int scanText = 0x7f010080;
    public static final int scanTextColor = 0x7f010081;
    public static final int scanTextSize = 0x7f010082;
    public static final int scanTextBold = 0x7f010083;
    public static final int frameCount = 0x7f01005c;
    public static final int duration = 0x7f01005d;
    /**
     * These three values, 0x7f01009e to 0x7f0100a0, form R$styleable.WheelView in this same order.
     */
    public static final int selItemBackground = 0x7f01009e;
    public static final int viewBackground = 0x7f01009f;
    public static final int drawShadow = 0x7f0100a0;
}
