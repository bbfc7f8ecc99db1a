/*
 * Groups attribute IDs from R$attr into one int[] per custom view, with each entry's position
 * given by a matching int constant named array_attribute. Android's styled-attribute lookup
 * returns a TypedArray in the same order as the array passed in, so reading at a constant's index
 * yields that attribute, and an array and its index constants must change together. Arrays list
 * IDs in ascending numeric order: CruveChart_CruveChart_lineColor is 23 and CruveChart[23] is
 * 0x7f01001f, the value of R$attr.CruveChart_lineColor.
 */
package com.bralaren.framework;

public final class R$styleable {
    /**
     * AbsSpinner has one entry, R$attr.entries (0x7f010005), so its only index is 0.
     */
    public static final int[] AbsSpinner = { 0x7f010005 };
    public static final int AbsSpinner_entries = 0;
    /**
     * CruveChart holds the 32 IDs 0x7f010008 to 0x7f010027 without a gap, so each index equals the
     * ID minus 0x7f010008; e.g. showXAxis is 0x7f01000b - 0x7f010008 = 3.
     */
    public static final int[] CruveChart = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
            0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b,
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
            0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027
    };
    /**
     * Index constants are listed by name, not by index; bgColor is 0 because 0x7f010008 is the
     * lowest CruveChart ID.
     */
    public static final int CruveChart_CruveChart_bgColor = 0;
    public static final int CruveChart_CruveChart_lineColor = 23;
    public static final int CruveChart_CruveChart_lineHeadTextColor = 26;
    public static final int CruveChart_CruveChart_lineHeadTextSize = 27;
    /**
     * lineNodeRadus is 31, the last slot, holding the highest ID 0x7f010027; an index of 32 or
     * more would fall outside the array.
     */
    public static final int CruveChart_CruveChart_lineNodeRadus = 31;
    public static final int CruveChart_CruveChart_lineNodeResId = 29;
    public static final int CruveChart_CruveChart_lineNodeSelResId = 30;
    public static final int CruveChart_CruveChart_lineStrokeWidth = 24;
    public static final int CruveChart_CruveChart_showLineHead = 25;
    public static final int CruveChart_CruveChart_showLineNode = 28;
    public static final int CruveChart_CruveChart_showXAxis = 3;
    public static final int CruveChart_CruveChart_showXAxisHead = 6;
    public static final int CruveChart_CruveChart_showXAxisLine = 9;
    public static final int CruveChart_CruveChart_showYAxis = 13;
    public static final int CruveChart_CruveChart_showYAxisHead = 16;
    public static final int CruveChart_CruveChart_showYAxisLine = 19;
    public static final int CruveChart_CruveChart_xAxiaColor = 4;
    public static final int CruveChart_CruveChart_xAxiaHeadTextColor = 7;
    public static final int CruveChart_CruveChart_xAxiaHeadTextSize = 8;
    public static final int CruveChart_CruveChart_xAxiaLineColor = 10;
    public static final int CruveChart_CruveChart_xAxiaLineDottedLine = 12;
    public static final int CruveChart_CruveChart_xAxiaLineStrokeWidth = 11;
    public static final int CruveChart_CruveChart_xAxiaStrokeWidth = 5;
    public static final int CruveChart_CruveChart_yAxiaColor = 14;
    public static final int CruveChart_CruveChart_yAxiaHeadTextColor = 17;
    public static final int CruveChart_CruveChart_yAxiaHeadTextSize = 18;
    public static final int CruveChart_CruveChart_yAxiaLineColor = 20;
    public static final int CruveChart_CruveChart_yAxiaLineDottedLine = 22;
    public static final int CruveChart_CruveChart_yAxiaLineStrokeWidth = 21;
    /**
     * yAxiaRangeMode (2) and yAxiaRangeSplitCount (1) sit right after bgColor, ahead of every
     * x-axis entry, because their IDs 0x7f01000a and 0x7f010009 are lower.
     */
    public static final int CruveChart_CruveChart_yAxiaRangeMode = 2;
    public static final int CruveChart_CruveChart_yAxiaRangeSplitCount = 1;
    public static final int CruveChart_CruveChart_yAxiaStrokeWidth = 15;
    /**
     * DataContext holds the 12 binding_ IDs 0x7f010028 to 0x7f010033, so each index is the ID
     * minus 0x7f010028, e.g. binding_onchanged 0x7f010033 gives 11.
     */
    public static final int[] DataContext = {
            0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
            0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
            0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033
    };
    public static final int DataContext_binding_background = 0;
    public static final int DataContext_binding_date = 5;
    public static final int DataContext_binding_forground = 1;
    public static final int DataContext_binding_imgsrc = 3;
    public static final int DataContext_binding_ischecked = 4;
    public static final int DataContext_binding_maxval = 8;
    public static final int DataContext_binding_onchanged = 11;
    public static final int DataContext_binding_onclick = 10;
    public static final int DataContext_binding_perval = 7;
    public static final int DataContext_binding_text = 2;
    public static final int DataContext_binding_value = 6;
    public static final int DataContext_binding_visibility = 9;
    /**
     * DragSortListView holds 17 IDs, 0x7f010034 to 0x7f010044, with indices 0 to 16;
     * collapsed_height at 0x7f010034 is index 0 and use_default_controller at 0x7f010044 is 16.
     */
    public static final int[] DragSortListView = {
            0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
            0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
            0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f,
            0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043,
            0x7f010044
    };
    /**
     * click_remove_id is 15 because 0x7f010043 - 0x7f010034 = 0xf.
     */
    public static final int DragSortListView_click_remove_id = 15;
    public static final int DragSortListView_collapsed_height = 0;
    public static final int DragSortListView_drag_enabled = 9;
    public static final int DragSortListView_drag_handle_id = 13;
    public static final int DragSortListView_drag_scroll_start = 1;
    public static final int DragSortListView_drag_start_mode = 12;
    public static final int DragSortListView_drop_animation_duration = 8;
    public static final int DragSortListView_fling_handle_id = 14;
    public static final int DragSortListView_float_alpha = 5;
    public static final int DragSortListView_float_background_color = 3;
    public static final int DragSortListView_max_drag_scroll_speed = 2;
    public static final int DragSortListView_remove_animation_duration = 7;
    public static final int DragSortListView_remove_enabled = 11;
    public static final int DragSortListView_remove_mode = 4;
    public static final int DragSortListView_slide_shuffle_speed = 6;
    public static final int DragSortListView_sort_enabled = 10;
    public static final int DragSortListView_use_default_controller = 16;
    /**
     * Gallery is not contiguous: gravity 0x7f010007 comes first, then animationDuration, spacing
     * and unselectedAlpha at 0x7f010045 to 0x7f010047, so indices here cannot be computed as an
     * offset from one base ID.
     */
    public static final int[] Gallery = {
            0x7f010007, 0x7f010045, 0x7f010046, 0x7f010047
    };
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_gravity = 0;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    /**
     * MDropdownList holds ListItemStyle, SelectedListItemStyle and DefaultKey, 0x7f010048 to
     * 0x7f01004a, at indices 0, 1 and 2.
     */
    public static final int[] MDropdownList = {
            0x7f010048, 0x7f010049, 0x7f01004a
    };
    public static final int MDropdownList_DefaultKey = 2;
    public static final int MDropdownList_ListItemStyle = 0;
    public static final int MDropdownList_SelectedListItemStyle = 1;
    /**
     * MHSwitchDotBar's five IDs 0x7f01004b to 0x7f01004f keep the order of their names, so
     * dotMargin is 0 and unfocusDotRadius is 4.
     */
    public static final int[] MHSwitchDotBar = {
            0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f
    };
    public static final int MHSwitchDotBar_HSwitchDotBar_dotMargin = 0;
    public static final int MHSwitchDotBar_HSwitchDotBar_focusDotColor = 1;
    public static final int MHSwitchDotBar_HSwitchDotBar_focusDotRadius = 2;
    public static final int MHSwitchDotBar_HSwitchDotBar_unfocusDotColor = 3;
    public static final int MHSwitchDotBar_HSwitchDotBar_unfocusDotRadius = 4;
    /**
     * MImageView holds 0x7f010050 to 0x7f010058; tapToLoad is index 0 and maxaspectratio index 8,
     * while aspectratio lands at 7 because its ID 0x7f010057 sits between minaspectratio (6) and
     * maxaspectratio.
     */
    public static final int[] MImageView = {
            0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053,
            0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057,
            0x7f010058
    };
    public static final int MImageView_MImageView_aspectratio = 7;
    public static final int MImageView_MImageView_boundary = 5;
    public static final int MImageView_MImageView_cacheFolder = 4;
    public static final int MImageView_MImageView_enableTapToLoad = 3;
    public static final int MImageView_MImageView_loadErr = 2;
    public static final int MImageView_MImageView_loading = 1;
    public static final int MImageView_MImageView_maxaspectratio = 8;
    public static final int MImageView_MImageView_minaspectratio = 6;
    public static final int MImageView_MImageView_tapToLoad = 0;
    /**
     * MMaskView holds maskType, maskCorner and maskColor at 0x7f010059 to 0x7f01005b, which fixes
     * their indices at 0, 1 and 2.
     */
    public static final int[] MMaskView = {
            0x7f010059, 0x7f01005a, 0x7f01005b
    };
    public static final int MMaskView_maskColor = 2;
    public static final int MMaskView_maskCorner = 1;
    public static final int MMaskView_maskType = 0;
    /**
     * MRotateView holds frameCount (0x7f01005c) then duration (0x7f01005d), so frameCount is 0 and
     * duration 1.
     */
    public static final int[] MRotateView = {
            0x7f01005c, 0x7f01005d
    };
    public static final int MRotateView_duration = 1;
    public static final int MRotateView_frameCount = 0;
    /**
     * PagerSlidingTabStrip holds 14 contiguous IDs from 0x7f01005e (drawIndicator, index 0) to
     * 0x7f01006b (textAllCaps, index 13).
     */
    public static final int[] PagerSlidingTabStrip = {
            0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061,
            0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065,
            0x7f010066, 0x7f010067, 0x7f010068, 0x7f010069,
            0x7f01006a, 0x7f01006b
    };
    public static final int PagerSlidingTabStrip_dividerColor = 3;
    public static final int PagerSlidingTabStrip_dividerPadding = 7;
    public static final int PagerSlidingTabStrip_drawIndicator = 0;
    public static final int PagerSlidingTabStrip_indicatorColor = 1;
    public static final int PagerSlidingTabStrip_indicatorHeight = 5;
    public static final int PagerSlidingTabStrip_scrollOffset = 9;
    public static final int PagerSlidingTabStrip_shouldExpand = 12;
    public static final int PagerSlidingTabStrip_tabBackground = 10;
    public static final int PagerSlidingTabStrip_tabFocusBackground = 11;
    public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 8;
    public static final int PagerSlidingTabStrip_tabTextColor = 4;
    public static final int PagerSlidingTabStrip_textAllCaps = 13;
    public static final int PagerSlidingTabStrip_underlineColor = 2;
    public static final int PagerSlidingTabStrip_underlineHeight = 6;
    /**
     * PieChart holds 0x7f01006c to 0x7f010070, roundColor through titleIsDisplayable, at indices 0
     * to 4.
     */
    public static final int[] PieChart = {
            0x7f01006c, 0x7f01006d, 0x7f01006e, 0x7f01006f,
            0x7f010070
    };
    public static final int PieChart_PieChart_radiusWidth = 2;
    public static final int PieChart_PieChart_roundColor = 0;
    public static final int PieChart_PieChart_roundWidth = 1;
    public static final int PieChart_PieChart_titleIsDisplayable = 4;
    public static final int PieChart_PieChart_titleSize = 3;
    /**
     * PieProgressBar mixes three platform attribute IDs with app IDs; ascending order puts the
     * 0x0101 values first, so android_textSize, android_textColor and android_text take indices 0
     * to 2 and the first app attribute, progress, takes 3.
     */
    public static final int[] PieProgressBar = {
            0x01010095, 0x01010098, 0x0101014f, 0x7f010071,
            0x7f010072, 0x7f010073, 0x7f010074, 0x7f010075,
            0x7f010076, 0x7f010077, 0x7f010078, 0x7f010079,
            0x7f01007a, 0x7f01007b, 0x7f01007c
    };
    /**
     * The android_ constants index platform attributes, so a layout sets them through the android:
     * namespace rather than through R$attr names.
     */
    public static final int PieProgressBar_android_text = 2;
    public static final int PieProgressBar_android_textColor = 1;
    public static final int PieProgressBar_android_textSize = 0;
    /**
     * backgroundColor is 7: 0x7f010075 minus the first app ID 0x7f010071 is 4, plus the three
     * platform slots.
     */
    public static final int PieProgressBar_backgroundColor = 7;
    public static final int PieProgressBar_image = 13;
    public static final int PieProgressBar_max = 4;
    public static final int PieProgressBar_progress = 3;
    public static final int PieProgressBar_progressColor = 8;
    public static final int PieProgressBar_progressFillType = 14;
    public static final int PieProgressBar_showStroke = 10;
    public static final int PieProgressBar_showText = 11;
    public static final int PieProgressBar_startAngle = 5;
    public static final int PieProgressBar_strokeColor = 9;
    public static final int PieProgressBar_strokeWidth = 6;
    public static final int PieProgressBar_typeface = 12;
    /**
     * QRCode holds 14 contiguous IDs from 0x7f01007d (resultColor, 0) to 0x7f01008a
     * (middleLineSpeed, 13).
     */
    public static final int[] QRCode = {
            0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080,
            0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
            0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
            0x7f010089, 0x7f01008a
    };
    public static final int QRCode_cornerColor = 9;
    public static final int QRCode_cornerThickness = 8;
    public static final int QRCode_cornerWidth = 7;
    public static final int QRCode_drawScanText = 2;
    public static final int QRCode_middleLineColor = 10;
    public static final int QRCode_middleLinePadding = 12;
    public static final int QRCode_middleLineSpeed = 13;
    public static final int QRCode_middleLineThickness = 11;
    public static final int QRCode_resultColor = 0;
    public static final int QRCode_scanText = 3;
    public static final int QRCode_scanTextBold = 6;
    public static final int QRCode_scanTextColor = 4;
    public static final int QRCode_scanTextSize = 5;
    public static final int QRCode_zxingMaskColor = 1;
    /**
     * SlidingMenu holds 14 contiguous IDs from 0x7f01008b (mode, 0) to 0x7f010098
     * (selectorDrawable, 13).
     */
    public static final int[] SlidingMenu = {
            0x7f01008b, 0x7f01008c, 0x7f01008d, 0x7f01008e,
            0x7f01008f, 0x7f010090, 0x7f010091, 0x7f010092,
            0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096,
            0x7f010097, 0x7f010098
    };
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    /**
     * WheelView holds selItemBackground, viewBackground and drawShadow at 0x7f01009e to
     * 0x7f0100a0, indices 0 to 2; its IDs do not continue from SlidingMenu's last, 0x7f010098.
     */
    public static final int[] WheelView = {
            0x7f01009e, 0x7f01009f, 0x7f0100a0
    };
    public static final int WheelView_drawShadow = 2;
    public static final int WheelView_selItemBackground = 0;
    public static final int WheelView_viewBackground = 1;
}
