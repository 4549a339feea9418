package com.galdedex.kids;

/**
 * Ids of attributes declared in the app's own package, type byte 0x01 in 0x7fTTEEEE. Entries
 * 0x0000 (backgroundShape) through 0x0118 (_textAllCaps) make 281 ids, matching the 281 fields, so
 * no index is skipped. As compile-time constants these values are copied into every reader at
 * build time. They must stay equal to the ids in the packaged resource table, or lookups and
 * styled-attribute reads resolve to a different attribute.
 */
public final class R$attr {
    /**
     * Declaration order does not follow id order. PagerIndicatorStyle is 0x7f010040, while
     * SliderStyle, listed after it, is 0x7f01003f. Attributes must be looked up by these values,
     * never by position in this list.
     */
    public static final int PagerIndicatorStyle = 0x7f010040;
    public static final int SliderStyle = 0x7f01003f;
    /**
     * _textAllCaps holds the highest entry, 0x118 (280).
     */
    public static final int _textAllCaps = 0x7f010118;
    public static final int allowSingleTap = 0x7f0100ef;
    public static final int animateOnClick = 0x7f0100f0;
    public static final int ar_content = 0x7f0100d4;
    public static final int ar_random = 0x7f0100d5;
    public static final int arc_angle = 0x7f01009c;
    public static final int arc_bottom_text = 0x7f0100a6;
    public static final int arc_bottom_text_size = 0x7f0100a7;
    public static final int arc_finished_color = 0x7f0100a0;
    public static final int arc_max = 0x7f01009e;
    public static final int arc_progress = 0x7f01009b;
    public static final int arc_stroke_width = 0x7f01009d;
    public static final int arc_suffix_text = 0x7f0100a3;
    public static final int arc_suffix_text_padding = 0x7f0100a5;
    public static final int arc_suffix_text_size = 0x7f0100a4;
    public static final int arc_text_color = 0x7f0100a2;
    public static final int arc_text_size = 0x7f0100a1;
    public static final int arc_unfinished_color = 0x7f01009f;
    public static final int auto_cycle = 0x7f01001d;
    public static final int auto_play = 0x7f01000f;
    /**
     * Names such as background, backgroundColor, orientation, interpolator, style and textColor
     * live in the app's 0x7f package. Their ids therefore differ from the framework's 0x01-package
     * attributes of the same name, and R.attr.background cannot stand in for
     * android.R.attr.background.
     */
    public static final int background = 0x7f010083;
    public static final int backgroundColor = 0x7f01005f;
    public static final int backgroundShape = 0x7f010000;
    public static final int bb_content = 0x7f0100d2;
    public static final int bb_random = 0x7f0100d3;
    public static final int borderRadius = 0x7f0100ce;
    public static final int border_color = 0x7f010082;
    public static final int border_colors = 0x7f0100d1;
    public static final int border_width = 0x7f010081;
    public static final int border_widths = 0x7f0100d0;
    public static final int bottomOffset = 0x7f0100f1;
    public static final int bottom_shadowEnabled = 0x7f01004d;
    public static final int buttonDrawable = 0x7f0100e4;
    public static final int calendarViewStyle = 0x7f0100f4;
    public static final int centered = 0x7f010012;
    public static final int childHeight = 0x7f0100ab;
    public static final int childSize = 0x7f010018;
    public static final int childWidth = 0x7f0100aa;
    public static final int circleWidth = 0x7f0100cb;
    public static final int circle_finished_color = 0x7f010087;
    public static final int circle_max = 0x7f010085;
    public static final int circle_prefix_text = 0x7f01008a;
    public static final int circle_progress = 0x7f010084;
    public static final int circle_suffix_text = 0x7f01008b;
    public static final int circle_text_color = 0x7f010089;
    public static final int circle_text_size = 0x7f010088;
    public static final int circle_unfinished_color = 0x7f010086;
    public static final int columnGap = 0x7f0100b9;
    public static final int content = 0x7f0100ee;
    public static final int custom_border_color = 0x7f01004b;
    public static final int custom_border_overlay = 0x7f01004c;
    public static final int custom_border_width = 0x7f01004a;
    public static final int cv_dateTextAppearance = 0x7f010101;
    public static final int cv_dividerHorizontal = 0x7f010102;
    public static final int cv_firstDayOfWeek = 0x7f0100f5;
    public static final int cv_focusedMonthDateColor = 0x7f0100fb;
    public static final int cv_maxDate = 0x7f0100f8;
    public static final int cv_minDate = 0x7f0100f7;
    public static final int cv_selectedDateVerticalBar = 0x7f0100ff;
    public static final int cv_selectedWeekBackgroundColor = 0x7f0100fa;
    public static final int cv_showWeekNumber = 0x7f0100f6;
    public static final int cv_shownWeekCount = 0x7f0100f9;
    public static final int cv_unfocusedMonthDateColor = 0x7f0100fc;
    public static final int cv_weekDayTextAppearance = 0x7f010100;
    public static final int cv_weekNumberColor = 0x7f0100fd;
    public static final int cv_weekSeparatorLineColor = 0x7f0100fe;
    public static final int dayBackgroundColor = 0x7f0100bd;
    public static final int dayNameLength = 0x7f0100c5;
    public static final int donut_background_color = 0x7f010097;
    public static final int donut_finished_color = 0x7f01008f;
    public static final int donut_finished_stroke_width = 0x7f010090;
    public static final int donut_inner_bottom_text = 0x7f010098;
    public static final int donut_inner_bottom_text_color = 0x7f01009a;
    public static final int donut_inner_bottom_text_size = 0x7f010099;
    public static final int donut_max = 0x7f01008d;
    public static final int donut_prefix_text = 0x7f010094;
    public static final int donut_progress = 0x7f01008c;
    public static final int donut_suffix_text = 0x7f010095;
    public static final int donut_text = 0x7f010096;
    public static final int donut_text_color = 0x7f010093;
    public static final int donut_text_size = 0x7f010092;
    public static final int donut_unfinished_color = 0x7f01008e;
    public static final int donut_unfinished_stroke_width = 0x7f010091;
    public static final int edgeSlide = 0x7f010112;
    public static final int edgeSlideWidth = 0x7f010113;
    public static final int eventMarginVertical = 0x7f0100c7;
    public static final int eventPadding = 0x7f0100c3;
    public static final int eventTextColor = 0x7f0100c2;
    public static final int eventTextSize = 0x7f0100b6;
    public static final int fab_addButtonColorNormal = 0x7f010058;
    public static final int fab_addButtonColorPressed = 0x7f010057;
    public static final int fab_addButtonPlusIconColor = 0x7f01005a;
    public static final int fab_addButtonSize = 0x7f010059;
    public static final int fab_addButtonStrokeVisible = 0x7f01005b;
    public static final int fab_colorDisabled = 0x7f010050;
    public static final int fab_colorNormal = 0x7f010051;
    public static final int fab_colorPressed = 0x7f01004f;
    public static final int fab_expandDirection = 0x7f01005e;
    public static final int fab_icon = 0x7f010052;
    public static final int fab_labelStyle = 0x7f01005c;
    public static final int fab_labelsPosition = 0x7f01005d;
    public static final int fab_plusIconColor = 0x7f010056;
    public static final int fab_size = 0x7f010053;
    public static final int fab_stroke_visible = 0x7f010055;
    public static final int fab_title = 0x7f010054;
    public static final int firstColor = 0x7f0100c9;
    public static final int firstDayOfWeek = 0x7f0100b3;
    public static final int fromDegrees = 0x7f010016;
    public static final int gapWidth = 0x7f010011;
    public static final int gif = 0x7f010009;
    public static final int gifViewStyle = 0x7f010008;
    public static final int gradient_Enabled = 0x7f01004e;
    public static final int handle = 0x7f0100ed;
    public static final int headerColumnBackground = 0x7f0100c4;
    public static final int headerColumnPadding = 0x7f0100b7;
    public static final int headerColumnTextColor = 0x7f0100ba;
    public static final int headerRowBackgroundColor = 0x7f0100bc;
    public static final int headerRowPadding = 0x7f0100b8;
    public static final int hexagonColor = 0x7f0100ac;
    public static final int hexagonProgressColor = 0x7f0100ad;
    public static final int hexagonWidth = 0x7f0100ae;
    public static final int hi_background_color = 0x7f01000d;
    public static final int hi_height = 0x7f01000c;
    public static final int hi_indicator_color = 0x7f01000e;
    public static final int hi_length = 0x7f01000b;
    public static final int hourHeight = 0x7f0100b4;
    public static final int hourSeparatorColor = 0x7f0100be;
    public static final int hourSeparatorHeight = 0x7f0100c1;
    public static final int indicator_visibility = 0x7f01001c;
    public static final int interpolator = 0x7f010115;
    public static final int labelerClass = 0x7f0100a8;
    public static final int labelerFormat = 0x7f0100a9;
    public static final int layoutId = 0x7f010048;
    public static final int layout_role = 0x7f01010d;
    public static final int leftHolderWidth = 0x7f01001b;
    public static final int lineWidth = 0x7f010010;
    public static final int loop = 0x7f010046;
    public static final int maskDrawable = 0x7f0100e7;
    public static final int maskPaddingLeft = 0x7f0100eb;
    public static final int maskPaddingRight = 0x7f0100ec;
    /**
     * max (0x7f010025) and maxxx (0x7f0100b1) are separate attributes with their own ids. Using
     * one in place of the other reads a different value.
     */
    public static final int max = 0x7f010025;
    public static final int maxTextSize = 0x7f010019;
    public static final int maxVisibleCount = 0x7f010044;
    public static final int maxxx = 0x7f0100b1;
    public static final int minTextSize = 0x7f01001a;
    public static final int noOfVisibleDays = 0x7f0100bb;
    public static final int offDrawable = 0x7f0100e6;
    public static final int offTextColor = 0x7f0100e9;
    public static final int onDrawable = 0x7f0100e5;
    public static final int onTextColor = 0x7f0100e8;
    public static final int orientation = 0x7f0100f3;
    public static final int overlap = 0x7f0100ea;
    public static final int overlappingEventGap = 0x7f0100c6;
    public static final int padding_bottom = 0x7f010036;
    public static final int padding_left = 0x7f010033;
    public static final int padding_right = 0x7f010034;
    public static final int padding_top = 0x7f010035;
    public static final int pager_animation = 0x7f01001e;
    public static final int pager_animation_span = 0x7f01001f;
    public static final int paused = 0x7f01000a;
    public static final int popupAlwaysShown = 0x7f010006;
    public static final int popupAnimationStyle = 0x7f010005;
    public static final int popupDraggable = 0x7f010007;
    public static final int popupLayout = 0x7f010002;
    public static final int popupOffset = 0x7f010003;
    public static final int popupStyle = 0x7f010004;
    public static final int position = 0x7f0100e2;
    public static final int primaryShadowDrawable = 0x7f010110;
    public static final int primaryShadowWidth = 0x7f01010e;
    public static final int progress = 0x7f0100cd;
    public static final int progressHintStyle = 0x7f010001;
    public static final int radius = 0x7f0100e3;
    public static final int refreshableViewStyle = 0x7f010042;
    public static final int riv_border_color = 0x7f0100dc;
    public static final int riv_border_width = 0x7f0100db;
    public static final int riv_corner_radius = 0x7f0100d6;
    public static final int riv_corner_radius_bottom_left = 0x7f0100d9;
    public static final int riv_corner_radius_bottom_right = 0x7f0100da;
    public static final int riv_corner_radius_top_left = 0x7f0100d7;
    public static final int riv_corner_radius_top_right = 0x7f0100d8;
    public static final int riv_mutate_background = 0x7f0100dd;
    public static final int riv_oval = 0x7f0100de;
    public static final int riv_tile_mode = 0x7f0100df;
    public static final int riv_tile_mode_x = 0x7f0100e0;
    public static final int riv_tile_mode_y = 0x7f0100e1;
    public static final int roundColor = 0x7f010020;
    public static final int roundProgressColor = 0x7f010021;
    public static final int roundWidth = 0x7f010022;
    public static final int roundtextColor = 0x7f010023;
    public static final int roundtextSize = 0x7f010024;
    public static final int rv_alpha = 0x7f010077;
    public static final int rv_centered = 0x7f01007c;
    public static final int rv_color = 0x7f01007b;
    public static final int rv_framerate = 0x7f010078;
    public static final int rv_rippleDuration = 0x7f010079;
    public static final int rv_ripplePadding = 0x7f01007e;
    public static final int rv_type = 0x7f01007d;
    public static final int rv_zoom = 0x7f01007f;
    public static final int rv_zoomDuration = 0x7f01007a;
    public static final int rv_zoomScale = 0x7f010080;
    public static final int secondColor = 0x7f0100ca;
    public static final int secondaryShadowWidth = 0x7f01010f;
    /**
     * selectedColor (0x7f010013) and selected_color (0x7f01002b) are distinct ids. unselectedColor
     * and unselected_color below are distinct in the same way.
     */
    public static final int selectedColor = 0x7f010013;
    public static final int selected_color = 0x7f01002b;
    public static final int selected_drawable = 0x7f01002d;
    public static final int selected_height = 0x7f010030;
    public static final int selected_padding_bottom = 0x7f01003a;
    public static final int selected_padding_left = 0x7f010037;
    public static final int selected_padding_right = 0x7f010038;
    public static final int selected_padding_top = 0x7f010039;
    public static final int selected_width = 0x7f01002f;
    public static final int selectorViewStyle = 0x7f010041;
    public static final int sencondaryShadowDrawable = 0x7f010111;
    public static final int shape = 0x7f01002a;
    public static final int slideDirection = 0x7f010114;
    public static final int slideMenuStyle = 0x7f01010c;
    public static final int speed = 0x7f0100cc;
    /**
     * The state_ entries occupy the contiguous range 0x7f010103 to 0x7f01010b, nine ids.
     */
    public static final int state_current_month = 0x7f010104;
    public static final int state_grab = 0x7f010109;
    public static final int state_range_first = 0x7f010106;
    public static final int state_range_last = 0x7f010108;
    public static final int state_range_middle = 0x7f010107;
    public static final int state_resigndatemode = 0x7f01010b;
    public static final int state_student = 0x7f01010a;
    public static final int state_today = 0x7f010105;
    public static final int state_selectable = 0x7f010103;
    public static final int strokeWidth = 0x7f010014;
    public static final int style = 0x7f010027;
    /**
     * textColor (0x7f010047) and textColorrr (0x7f0100af) are different attributes. The same holds
     * for textSize and textSizeee, and for textIsDisplayable and textIsDisplayableee.
     */
    public static final int textColor = 0x7f010047;
    public static final int textColorrr = 0x7f0100af;
    public static final int textIsDisplayable = 0x7f010026;
    public static final int textIsDisplayableee = 0x7f0100b2;
    public static final int textSize = 0x7f0100b5;
    public static final int textSizeee = 0x7f0100b0;
    public static final int textStyle = 0x7f010116;
    public static final int title = 0x7f010049;
    public static final int toDegrees = 0x7f010017;
    public static final int todayBackgroundColor = 0x7f0100bf;
    public static final int todayHeaderTextColor = 0x7f0100c0;
    public static final int toggleViewStyle = 0x7f010043;
    public static final int topOffset = 0x7f0100f2;
    public static final int type = 0x7f0100cf;
    public static final int typeface = 0x7f010117;
    public static final int unselectedColor = 0x7f010015;
    public static final int unselected_color = 0x7f01002c;
    public static final int unselected_drawable = 0x7f01002e;
    public static final int unselected_height = 0x7f010032;
    public static final int unselected_padding_bottom = 0x7f01003e;
    public static final int unselected_padding_left = 0x7f01003b;
    public static final int unselected_padding_right = 0x7f01003c;
    public static final int unselected_padding_top = 0x7f01003d;
    public static final int unselected_width = 0x7f010031;
    /**
     * The vc_ attributes fill the unbroken range 0x7f010060 to 0x7f010076, 23 ids.
     */
    public static final int vc_autoMirrored = 0x7f010061;
    public static final int vc_fillAlpha = 0x7f01006f;
    public static final int vc_fillColor = 0x7f01006e;
    public static final int vc_pathData = 0x7f010063;
    public static final int vc_propertyName = 0x7f010066;
    public static final int vc_strokeAlpha = 0x7f01006d;
    public static final int vc_strokeColor = 0x7f01006c;
    public static final int vc_strokeLineCap = 0x7f010073;
    public static final int vc_strokeLineJoin = 0x7f010074;
    public static final int vc_strokeMiterLimit = 0x7f010075;
    public static final int vc_strokeWidth = 0x7f01006b;
    public static final int vc_tint = 0x7f010062;
    public static final int vc_tintMode = 0x7f010060;
    public static final int vc_translateX = 0x7f010069;
    public static final int vc_translateY = 0x7f01006a;
    public static final int vc_trimPathEnd = 0x7f010071;
    public static final int vc_trimPathOffset = 0x7f010072;
    public static final int vc_trimPathStart = 0x7f010070;
    public static final int vc_valueFrom = 0x7f010064;
    public static final int vc_valueTo = 0x7f010065;
    public static final int vc_valueType = 0x7f010076;
    public static final int vc_viewportHeight = 0x7f010068;
    public static final int vc_viewportWidth = 0x7f010067;
    public static final int visibility = 0x7f010029;
    public static final int visibleCount = 0x7f010045;
    public static final int vpiLinePageIndicatorStyle = 0x7f010028;
    public static final int xScrollingSpeed = 0x7f0100c8;
}
