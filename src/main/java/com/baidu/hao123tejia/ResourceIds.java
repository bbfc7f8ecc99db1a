/*
 * Holds attribute tables in the shape of Android styleable data: for each custom view, an int
 * array of attribute resource ids plus int constants that give each attribute's position in that
 * array. The arrays and their index constants work in pairs: a reader passes an array to the
 * attribute lookup, then uses a constant that shares the array's name prefix to pick one value out
 * of the result. Every array lists its ids in ascending order. For each array, its index constants
 * cover every position from zero to its length minus one exactly once.
 */
package com.baidu.hao123tejia;

/**
 * Holds only static members, so it serves as a namespace for the tables below. Java inlines static
 * final int constants with constant initializers at their use sites, so any class that reads a
 * changed index constant must be recompiled.
 */
public final class ResourceIds {
    /**
     * One-entry table; its only index constant, AbsSpinner_entries, is 0 and selects the single id
     * here.
     */
    public static final int[] AbsSpinner = {2130771973};
    public static final int AbsSpinner_entries = 0;
    /**
     * The CruveChart constants are declared before their array and not in index order; only each
     * constant's value ties its name to an id. For example, CruveChart_CruveChart_lineColor is 23,
     * which selects CruveChart[23], 2130771999, counting up from 2130771976 at position 0.
     */
    public static final int CruveChart_CruveChart_bgColor = 0;
    public static final int CruveChart_CruveChart_lineColor = 23;
    public static final int CruveChart_CruveChart_lineHeadTextColor = 26;
    public static final int CruveChart_CruveChart_lineHeadTextSize = 27;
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
    public static final int CruveChart_CruveChart_yAxiaRangeMode = 2;
    public static final int CruveChart_CruveChart_yAxiaRangeSplitCount = 1;
    public static final int CruveChart_CruveChart_yAxiaStrokeWidth = 15;
    /**
     * Thirty-two ids in one contiguous ascending run, one step apart, so position n holds
     * 2130771976 plus n. The index constants above use every value from 0 through 31, so inserting
     * or removing an entry shifts every later position, and each affected constant must be
     * renumbered to match.
     */
    public static final int[] CruveChart = {
        2130771976, 
        2130771977, 
        2130771978, 
        2130771979, 
        2130771980, 
        2130771981, 
        2130771982, 
        2130771983, 
        2130771984, 
        2130771985, 
        2130771986, 
        2130771987, 
        2130771988, 
        2130771989, 
        2130771990, 
        2130771991, 
        2130771992, 
        2130771993, 
        2130771994, 
        2130771995, 
        2130771996, 
        2130771997, 
        2130771998, 
        2130771999, 
        2130772000, 
        2130772001, 
        2130772002, 
        2130772003, 
        2130772004, 
        2130772005, 
        2130772006, 
        2130772007
    };
    /**
     * Twelve contiguous ids, read with the DataContext_binding_ constants below. Position 11, the
     * highest, belongs to DataContext_binding_onchanged and selects 2130772019.
     */
    public static final int[] DataContext = {2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019};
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
     * Declared ahead of its array; the seventeen constants use each index from 0 through 16 once.
     * DragSortListView_use_default_controller at 16 selects the last id, 2130772036, and
     * collapsed_height at 0 selects the first, 2130772020.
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
    public static final int[] DragSortListView = {2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036};
    /**
     * FlowLayout and FlowLayout_Layout are separate one-entry tables, so their index constants are
     * both 0 but refer to different arrays. An index constant only means something together with
     * the array whose name it shares.
     */
    public static final int[] FlowLayout = {16842927};
    public static final int[] FlowLayout_Layout = {16842931};
    public static final int FlowLayout_Layout_android_layout_gravity = 0;
    public static final int FlowLayout_android_gravity = 0;
    /**
     * Gallery_gravity is 0 because Gallery's first id, 2130771975, is lower than the rest of its
     * entries, which run from 2130772037. Ascending order puts that id first, and
     * animationDuration, spacing and unselectedAlpha take positions 1 to 3.
     */
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_gravity = 0;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    public static final int[] Gallery = {2130771975, 2130772037, 2130772038, 2130772039};
    /**
     * Three constants for a three-entry array: ListItemStyle at 0, SelectedListItemStyle at 1 and
     * DefaultKey at 2 select the ascending ids 2130772040 through 2130772042.
     */
    public static final int MDropdownList_DefaultKey = 2;
    public static final int MDropdownList_ListItemStyle = 0;
    public static final int MDropdownList_SelectedListItemStyle = 1;
    public static final int[] MDropdownList = {2130772040, 2130772041, 2130772042};
    /**
     * Five constants for positions 0 through 4, each selecting 2130772043 plus its value. For
     * example, focusDotRadius at 2 selects 2130772045.
     */
    public static final int MHSwitchDotBar_HSwitchDotBar_dotMargin = 0;
    public static final int MHSwitchDotBar_HSwitchDotBar_focusDotColor = 1;
    public static final int MHSwitchDotBar_HSwitchDotBar_focusDotRadius = 2;
    public static final int MHSwitchDotBar_HSwitchDotBar_unfocusDotColor = 3;
    public static final int MHSwitchDotBar_HSwitchDotBar_unfocusDotRadius = 4;
    public static final int[] MHSwitchDotBar = {2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
    /**
     * Declared out of index order: tapToLoad at 0 selects 2130772048, and maxaspectratio at 8
     * selects the last of the nine ids, 2130772056.
     */
    public static final int MImageView_MImageView_aspectratio = 7;
    public static final int MImageView_MImageView_boundary = 5;
    public static final int MImageView_MImageView_cacheFolder = 4;
    public static final int MImageView_MImageView_enableTapToLoad = 3;
    public static final int MImageView_MImageView_loadErr = 2;
    public static final int MImageView_MImageView_loading = 1;
    public static final int MImageView_MImageView_maxaspectratio = 8;
    public static final int MImageView_MImageView_minaspectratio = 6;
    public static final int MImageView_MImageView_tapToLoad = 0;
    public static final int[] MImageView = {2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056};
    /**
     * MMaskView and MRotateView each pair a short contiguous array with one constant per position.
     * maskType at 0 selects 2130772057, and duration at 1 selects 2130772061.
     */
    public static final int MMaskView_maskColor = 2;
    public static final int MMaskView_maskCorner = 1;
    public static final int MMaskView_maskType = 0;
    public static final int[] MMaskView = {2130772057, 2130772058, 2130772059};
    public static final int MRotateView_duration = 1;
    public static final int MRotateView_frameCount = 0;
    public static final int[] MRotateView = {2130772060, 2130772061};
    /**
     * Fourteen constants covering 0 through 13 with no gaps or repeats. drawIndicator at 0 selects
     * 2130772062, and textAllCaps at 13 selects 2130772075.
     */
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
    public static final int[] PagerSlidingTabStrip = {2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075};
    /**
     * Five constants from 0 to 4. roundColor at 0 selects 2130772076, and titleIsDisplayable at 4
     * selects the last id, 2130772080.
     */
    public static final int PieChart_PieChart_radiusWidth = 2;
    public static final int PieChart_PieChart_roundColor = 0;
    public static final int PieChart_PieChart_roundWidth = 1;
    public static final int PieChart_PieChart_titleIsDisplayable = 4;
    public static final int PieChart_PieChart_titleSize = 3;
    public static final int[] PieChart = {2130772076, 2130772077, 2130772078, 2130772079, 2130772080};
    /**
     * The android_ prefixed PieProgressBar constants take positions 0, 1 and 2 because the array's
     * first three ids are smaller than its other entries. Their order, textSize, textColor and
     * then text, follows those ids, not the names.
     */
    public static final int PieProgressBar_android_text = 2;
    public static final int PieProgressBar_android_textColor = 1;
    public static final int PieProgressBar_android_textSize = 0;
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
     * Fifteen ascending ids. Positions 3 through 14 form a contiguous run starting at 2130772081,
     * so PieProgressBar_image at 13 selects 2130772091 and progressFillType at 14 selects
     * 2130772092.
     */
    public static final int[] PieProgressBar = {16842901, 16842904, 16843087, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092};
    /**
     * QRCode_resultColor is 0 and selects 2130772093, the first id. The fourteen QRCode constants
     * cover 0 through 13, so middleLineSpeed at 13 selects 2130772106.
     */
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
    public static final int[] QRCode = {2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106};
    /**
     * SlidingMenu_mode at 0 selects 2130772107, and selectorDrawable at 13 selects 2130772120, the
     * last of fourteen contiguous ids.
     */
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
    public static final int[] SlidingMenu = {2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120};
    /**
     * paddingLeft at 0 selects 2130772121 and righticon at 4 selects 2130772125. The title
     * constant at 3 sits between the two icon positions.
     */
    public static final int TitleBar_TitleBar_lefticon = 2;
    public static final int TitleBar_TitleBar_paddingLeft = 0;
    public static final int TitleBar_TitleBar_paddingRight = 1;
    public static final int TitleBar_TitleBar_righticon = 4;
    public static final int TitleBar_TitleBar_title = 3;
    public static final int[] TitleBar = {2130772121, 2130772122, 2130772123, 2130772124, 2130772125};
    /**
     * selItemBackground at 0 selects 2130772126 and drawShadow at 2 selects 2130772128. Every
     * array in this class places each constant's id at the position the constant names.
     */
    public static final int WheelView_drawShadow = 2;
    public static final int WheelView_selItemBackground = 0;
    public static final int WheelView_viewBackground = 1;
    public static final int[] WheelView = {2130772126, 2130772127, 2130772128};
}
