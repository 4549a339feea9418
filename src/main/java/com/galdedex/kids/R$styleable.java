package com.galdedex.kids;

  /**
   * Each int[] in this class lists the attribute resource ids of one styleable in ascending order.
   * Each Name_attr int is a position in that array. Passing the array to obtainStyledAttributes
   * gives a TypedArray whose index i holds the value for array[i]. An array and its index
   * constants must therefore change together: inserting or reordering an id shifts every index
   * after it. The int constants are compile-time constants that javac copies into the classes that
   * use them, so those classes must be recompiled after any change. The arrays are referenced
   * rather than copied.
   */
  public final class R$styleable
  {
    /**
     * final fixes only the array reference, not its contents. Every reader shares this one array,
     * so writing into it changes what all later obtainStyledAttributes calls request. A
     * single-entry array like this one has index 0 as its only valid index.
     */
    public static final int[] ActionBar = { 2130772041 };
    public static final int ActionBar_title = 0;
    public static final int[] AddFloatingActionButton = { 2130772054 };
    public static final int AddFloatingActionButton_fab_plusIconColor = 0;
    public static final int[] AnimatedVectorDrawable = { 16843161 };
    public static final int AnimatedVectorDrawableTarget_android_animation = 1;
    public static final int AnimatedVectorDrawableTarget_android_name = 0;
    /**
     * android_name is index 0 because 16842755 is the smaller of the two ids, and
     * android_animation is 1. The same id also leads VectorDrawableClipPath, VectorDrawableGroup,
     * VectorDrawablePath and VectorDrawable, so android_name is 0 in each of them.
     */
    public static final int[] AnimatedVectorDrawableTarget = { 16842755, 16843213 };
    public static final int AnimatedVectorDrawable_android_drawable = 0;
    public static final int Animator_android_duration = 1;
    public static final int Animator_android_interpolator = 0;
    public static final int Animator_android_repeatCount = 3;
    public static final int Animator_android_repeatMode = 4;
    public static final int Animator_android_startOffset = 2;
    public static final int Animator_vc_valueFrom = 5;
    public static final int Animator_vc_valueTo = 6;
    public static final int Animator_vc_valueType = 7;
    /**
     * Indices follow the order of the ids, not the order in which the constants are declared.
     * interpolator (16843073) is index 0 and duration (16843160) is 1. The five android_ entries
     * take 0..4, and the vc_ entries take 5..7.
     */
    public static final int[] Animator = { 16843073, 16843160, 16843198, 16843199, 16843200, 2130772068, 2130772069, 2130772086 };
    public static final int ArcLayout_childSize = 2;
    public static final int ArcLayout_fromDegrees = 0;
    public static final int ArcLayout_toDegrees = 1;
    /**
     * ArcLayout and ArcMenu hold the same three ids in the same order, so their constants agree:
     * fromDegrees 0, toDegrees 1, childSize 2. One styleable's constants are valid for the other's
     * TypedArray only while both arrays stay identical.
     */
    public static final int[] ArcLayout = { 2130771990, 2130771991, 2130771992 };
    public static final int ArcMenu_childSize = 2;
    public static final int ArcMenu_fromDegrees = 0;
    public static final int ArcMenu_toDegrees = 1;
    public static final int[] ArcMenu = { 2130771990, 2130771991, 2130771992 };
    public static final int ArcProgress_arc_angle = 1;
    public static final int ArcProgress_arc_bottom_text = 11;
    public static final int ArcProgress_arc_bottom_text_size = 12;
    public static final int ArcProgress_arc_finished_color = 5;
    public static final int ArcProgress_arc_max = 3;
    public static final int ArcProgress_arc_progress = 0;
    public static final int ArcProgress_arc_stroke_width = 2;
    public static final int ArcProgress_arc_suffix_text = 8;
    public static final int ArcProgress_arc_suffix_text_padding = 10;
    public static final int ArcProgress_arc_suffix_text_size = 9;
    public static final int ArcProgress_arc_text_color = 7;
    public static final int ArcProgress_arc_text_size = 6;
    public static final int ArcProgress_arc_unfinished_color = 4;
    /**
     * There are 13 ids, so the valid indices are 0..12, and arc_bottom_text_size = 12 is the last.
     * An index equal to or greater than the array length falls outside the returned TypedArray.
     */
    public static final int[] ArcProgress = { 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135 };
    public static final int AttractRepelView_ar_content = 0;
    public static final int AttractRepelView_ar_random = 1;
    public static final int[] AttractRepelView = { 2130772180, 2130772181 };
    public static final int AutoResizeTextView_maxTextSize = 0;
    public static final int AutoResizeTextView_minTextSize = 1;
    public static final int[] AutoResizeTextView = { 2130771993, 2130771994 };
    public static final int BouncyBubblesView_bb_content = 0;
    public static final int BouncyBubblesView_bb_random = 1;
    public static final int[] BouncyBubblesView = { 2130772178, 2130772179 };
    public static final int CalendarView_cv_dateTextAppearance = 12;
    public static final int CalendarView_cv_dividerHorizontal = 13;
    public static final int CalendarView_cv_firstDayOfWeek = 0;
    public static final int CalendarView_cv_focusedMonthDateColor = 6;
    public static final int CalendarView_cv_maxDate = 3;
    public static final int CalendarView_cv_minDate = 2;
    public static final int CalendarView_cv_selectedDateVerticalBar = 10;
    public static final int CalendarView_cv_selectedWeekBackgroundColor = 5;
    public static final int CalendarView_cv_showWeekNumber = 1;
    public static final int CalendarView_cv_shownWeekCount = 4;
    public static final int CalendarView_cv_unfocusedMonthDateColor = 7;
    public static final int CalendarView_cv_weekDayTextAppearance = 11;
    public static final int CalendarView_cv_weekNumberColor = 8;
    public static final int CalendarView_cv_weekSeparatorLineColor = 9;
    /**
     * There are 14 ids, so the valid indices are 0..13, and cv_dividerHorizontal = 13 is the last.
     */
    public static final int[] CalendarView = { 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226 };
    public static final int CircleImageView4Radio_background = 2;
    public static final int CircleImageView4Radio_border_color = 1;
    public static final int CircleImageView4Radio_border_width = 0;
    public static final int[] CircleImageView4Radio = { 2130772097, 2130772098, 2130772099 };
    public static final int CircleImageView_border_colors = 1;
    public static final int CircleImageView_border_widths = 0;
    public static final int[] CircleImageView = { 2130772176, 2130772177 };
    public static final int CircleProgress_circle_finished_color = 3;
    public static final int CircleProgress_circle_max = 1;
    public static final int CircleProgress_circle_prefix_text = 6;
    public static final int CircleProgress_circle_progress = 0;
    public static final int CircleProgress_circle_suffix_text = 7;
    public static final int CircleProgress_circle_text_color = 5;
    public static final int CircleProgress_circle_text_size = 4;
    public static final int CircleProgress_circle_unfinished_color = 2;
    public static final int[] CircleProgress = { 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107 };
    public static final int ColorOptionsView_backgroundColor = 0;
    public static final int[] ColorOptionsView = { 2130772063 };
    public static final int CustomImageView_custom_border_color = 1;
    public static final int CustomImageView_custom_border_overlay = 2;
    public static final int CustomImageView_custom_border_width = 0;
    public static final int[] CustomImageView = { 2130772042, 2130772043, 2130772044 };
    public static final int CustomProgressBar_circleWidth = 2;
    public static final int CustomProgressBar_firstColor = 0;
    public static final int CustomProgressBar_progress = 4;
    public static final int CustomProgressBar_secondColor = 1;
    public static final int CustomProgressBar_speed = 3;
    public static final int[] CustomProgressBar = { 2130772169, 2130772170, 2130772171, 2130772172, 2130772173 };
    public static final int CustomRoundedImageView_android_scaleType = 0;
    public static final int CustomRoundedImageView_riv_border_color = 7;
    public static final int CustomRoundedImageView_riv_border_width = 6;
    public static final int CustomRoundedImageView_riv_corner_radius = 1;
    public static final int CustomRoundedImageView_riv_corner_radius_bottom_left = 4;
    public static final int CustomRoundedImageView_riv_corner_radius_bottom_right = 5;
    public static final int CustomRoundedImageView_riv_corner_radius_top_left = 2;
    public static final int CustomRoundedImageView_riv_corner_radius_top_right = 3;
    public static final int CustomRoundedImageView_riv_mutate_background = 8;
    public static final int CustomRoundedImageView_riv_oval = 9;
    public static final int CustomRoundedImageView_riv_tile_mode = 10;
    public static final int CustomRoundedImageView_riv_tile_mode_x = 11;
    public static final int CustomRoundedImageView_riv_tile_mode_y = 12;
    /**
     * The android_scaleType id is smaller than every riv_ id, so it takes index 0 and the riv_
     * constants start at 1. There are 13 ids, so the valid indices are 0..12, and riv_tile_mode_y
     * = 12 is the last.
     */
    public static final int[] CustomRoundedImageView = { 16843037, 2130772182, 2130772183, 2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192, 2130772193 };
    public static final int CustomSlideDrawer_allowSingleTap = 2;
    public static final int CustomSlideDrawer_animateOnClick = 3;
    public static final int CustomSlideDrawer_bottomOffset = 4;
    public static final int CustomSlideDrawer_content = 1;
    public static final int CustomSlideDrawer_handle = 0;
    public static final int CustomSlideDrawer_orientation = 6;
    public static final int CustomSlideDrawer_topOffset = 5;
    public static final int[] CustomSlideDrawer = { 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211 };
    public static final int CustomTheme_gifViewStyle = 0;
    public static final int[] CustomTheme = { 2130771976 };
    public static final int DonutProgress_donut_background_color = 11;
    public static final int DonutProgress_donut_finished_color = 3;
    public static final int DonutProgress_donut_finished_stroke_width = 4;
    public static final int DonutProgress_donut_inner_bottom_text = 12;
    public static final int DonutProgress_donut_inner_bottom_text_color = 14;
    public static final int DonutProgress_donut_inner_bottom_text_size = 13;
    public static final int DonutProgress_donut_max = 1;
    public static final int DonutProgress_donut_prefix_text = 8;
    public static final int DonutProgress_donut_progress = 0;
    public static final int DonutProgress_donut_suffix_text = 9;
    public static final int DonutProgress_donut_text = 10;
    public static final int DonutProgress_donut_text_color = 7;
    public static final int DonutProgress_donut_text_size = 6;
    public static final int DonutProgress_donut_unfinished_color = 2;
    public static final int DonutProgress_donut_unfinished_stroke_width = 5;
    /**
     * There are 15 ids, so the valid indices are 0..14, and donut_inner_bottom_text_color = 14 is
     * the last.
     */
    public static final int[] DonutProgress = { 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122 };
    public static final int FloatingActionButton_fab_colorDisabled = 1;
    public static final int FloatingActionButton_fab_colorNormal = 2;
    public static final int FloatingActionButton_fab_colorPressed = 0;
    public static final int FloatingActionButton_fab_icon = 3;
    public static final int FloatingActionButton_fab_size = 4;
    public static final int FloatingActionButton_fab_stroke_visible = 6;
    public static final int FloatingActionButton_fab_title = 5;
    public static final int[] FloatingActionButton = { 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053 };
    public static final int FloatingActionsMenu_fab_addButtonColorNormal = 1;
    public static final int FloatingActionsMenu_fab_addButtonColorPressed = 0;
    public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 3;
    public static final int FloatingActionsMenu_fab_addButtonSize = 2;
    public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 4;
    public static final int FloatingActionsMenu_fab_expandDirection = 7;
    public static final int FloatingActionsMenu_fab_labelStyle = 5;
    public static final int FloatingActionsMenu_fab_labelsPosition = 6;
    public static final int[] FloatingActionsMenu = { 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062 };
    public static final int GalleryTheme_android_galleryItemBackground = 0;
    public static final int[] GalleryTheme = { 16842828 };
    public static final int GifView_gif = 0;
    public static final int GifView_paused = 1;
    public static final int[] GifView = { 2130771977, 2130771978 };
    public static final int HexagonProgressBar_hexagonColor = 0;
    public static final int HexagonProgressBar_hexagonProgressColor = 1;
    public static final int HexagonProgressBar_hexagonWidth = 2;
    public static final int HexagonProgressBar_maxxx = 5;
    public static final int HexagonProgressBar_textColorrr = 3;
    public static final int HexagonProgressBar_textSizeee = 4;
    public static final int HexagonProgressBar_textIsDisplayableee = 6;
    public static final int[] HexagonProgressBar = { 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146 };
    public static final int HorizontalIndicator_hi_background_color = 2;
    public static final int HorizontalIndicator_hi_height = 1;
    public static final int HorizontalIndicator_hi_indicator_color = 3;
    public static final int HorizontalIndicator_hi_length = 0;
    public static final int[] HorizontalIndicator = { 2130771979, 2130771980, 2130771981, 2130771982 };
    public static final int LinePageIndicator_android_background = 0;
    public static final int LinePageIndicator_centered = 3;
    public static final int LinePageIndicator_gapWidth = 2;
    public static final int LinePageIndicator_lineWidth = 1;
    public static final int LinePageIndicator_selectedColor = 4;
    public static final int LinePageIndicator_strokeWidth = 5;
    public static final int LinePageIndicator_unselectedColor = 6;
    /**
     * android_background's id is smaller than the others and takes index 0. The remaining six
     * entries run 1..6 in id order.
     */
    public static final int[] LinePageIndicator = { 16842964, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989 };
    public static final int PagerIndicator_padding_bottom = 14;
    public static final int PagerIndicator_padding_left = 11;
    public static final int PagerIndicator_padding_right = 12;
    public static final int PagerIndicator_padding_top = 13;
    public static final int PagerIndicator_selected_color = 3;
    public static final int PagerIndicator_selected_drawable = 5;
    public static final int PagerIndicator_selected_height = 8;
    public static final int PagerIndicator_selected_padding_bottom = 18;
    public static final int PagerIndicator_selected_padding_left = 15;
    public static final int PagerIndicator_selected_padding_right = 16;
    public static final int PagerIndicator_selected_padding_top = 17;
    public static final int PagerIndicator_selected_width = 7;
    public static final int PagerIndicator_shape = 2;
    public static final int PagerIndicator_unselected_color = 4;
    public static final int PagerIndicator_unselected_drawable = 6;
    public static final int PagerIndicator_unselected_height = 10;
    public static final int PagerIndicator_unselected_padding_bottom = 22;
    public static final int PagerIndicator_unselected_padding_left = 19;
    public static final int PagerIndicator_unselected_padding_right = 20;
    public static final int PagerIndicator_unselected_padding_top = 21;
    public static final int PagerIndicator_unselected_width = 9;
    public static final int PagerIndicator_visibility = 1;
    public static final int PagerIndicator_vpiLinePageIndicatorStyle = 0;
    /**
     * There are 23 ids, so the valid indices are 0..22. The plain padding constants take 11..14,
     * the selected_ paddings 15..18 and the unselected_ paddings 19..22.
     */
    public static final int[] PagerIndicator = { 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030 };
    public static final int PowerImageView_auto_play = 0;
    public static final int[] PowerImageView = { 2130771983 };
    public static final int ProgressHint_popupAlwaysShown = 4;
    public static final int ProgressHint_popupAnimationStyle = 3;
    public static final int ProgressHint_popupDraggable = 5;
    public static final int ProgressHint_popupLayout = 0;
    public static final int ProgressHint_popupOffset = 1;
    public static final int ProgressHint_popupStyle = 2;
    public static final int[] ProgressHint = { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
    public static final int PropertyAnimator_vc_pathData = 0;
    public static final int PropertyAnimator_vc_propertyName = 1;
    /**
     * The two ids are not adjacent. 2130772068 and 2130772069 in between belong to Animator
     * (vc_valueFrom, vc_valueTo), and vc_pathData comes first here at index 0.
     */
    public static final int[] PropertyAnimator = { 2130772067, 2130772070 };
    public static final int RayLayout_leftHolderWidth = 0;
    public static final int[] RayLayout = { 2130771995 };
    public static final int RefreshableView_layoutId = 0;
    public static final int[] RefreshableView = { 2130772040 };
    public static final int RippleView_rv_alpha = 0;
    public static final int RippleView_rv_centered = 5;
    public static final int RippleView_rv_color = 4;
    public static final int RippleView_rv_framerate = 1;
    public static final int RippleView_rv_rippleDuration = 2;
    public static final int RippleView_rv_ripplePadding = 7;
    public static final int RippleView_rv_type = 6;
    public static final int RippleView_rv_zoom = 8;
    public static final int RippleView_rv_zoomDuration = 3;
    public static final int RippleView_rv_zoomScale = 9;
    public static final int[] RippleView = { 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096 };
    public static final int RoundImageView_borderRadius = 0;
    public static final int RoundImageView_type = 1;
    public static final int[] RoundImageView = { 2130772174, 2130772175 };
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_roundtextColor = 3;
    public static final int RoundProgressBar_roundtextSize = 4;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int[] RoundProgressBar = { 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007 };
    public static final int RoundedImageView_bottom_shadowEnabled = 0;
    public static final int RoundedImageView_gradient_Enabled = 1;
    public static final int[] RoundedImageView = { 2130772045, 2130772046 };
    public static final int ScrollLayout_childHeight = 3;
    public static final int ScrollLayout_childWidth = 2;
    public static final int ScrollLayout_labelerClass = 0;
    public static final int ScrollLayout_labelerFormat = 1;
    public static final int[] ScrollLayout = { 2130772136, 2130772137, 2130772138, 2130772139 };
    public static final int SelectorView_loop = 2;
    public static final int SelectorView_maxVisibleCount = 0;
    public static final int SelectorView_textColor = 3;
    public static final int SelectorView_visibleCount = 1;
    public static final int[] SelectorView = { 2130772036, 2130772037, 2130772038, 2130772039 };
    public static final int SlideMenu_edgeSlide = 4;
    public static final int SlideMenu_edgeSlideWidth = 5;
    public static final int SlideMenu_interpolator = 7;
    public static final int SlideMenu_primaryShadowDrawable = 2;
    public static final int SlideMenu_primaryShadowWidth = 0;
    public static final int SlideMenu_secondaryShadowWidth = 1;
    public static final int SlideMenu_sencondaryShadowDrawable = 3;
    public static final int SlideMenu_slideDirection = 6;
    public static final int[] SlideMenu = { 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772243, 2130772244, 2130772245 };
    public static final int SlideMenu_Layout_layout_role = 0;
    public static final int[] SlideMenu_Layout = { 2130772237 };
    public static final int SliderLayout_auto_cycle = 1;
    public static final int SliderLayout_indicator_visibility = 0;
    public static final int SliderLayout_pager_animation = 2;
    public static final int SliderLayout_pager_animation_span = 3;
    public static final int[] SliderLayout = { 2130771996, 2130771997, 2130771998, 2130771999 };
    public static final int TextAppearanceCompatStyleable_android_textSize = 0;
    public static final int[] TextAppearanceCompatStyleable = { 16842901 };
    public static final int TextView__textAllCaps = 2;
    public static final int TextView_textStyle = 0;
    public static final int TextView_typeface = 1;
    public static final int[] TextView = { 2130772246, 2130772247, 2130772248 };
    public static final int Theme_progressHintStyle = 0;
    public static final int[] Theme = { 2130771969 };
    public static final int Themes_PagerIndicatorStyle = 1;
    public static final int Themes_SliderStyle = 0;
    public static final int[] Themes = { 2130772031, 2130772032 };
    public static final int ToggleView_buttonDrawable = 0;
    public static final int ToggleView_maskDrawable = 3;
    public static final int ToggleView_maskPaddingLeft = 7;
    public static final int ToggleView_maskPaddingRight = 8;
    public static final int ToggleView_offDrawable = 2;
    public static final int ToggleView_offTextColor = 5;
    public static final int ToggleView_onDrawable = 1;
    public static final int ToggleView_onTextColor = 4;
    public static final int ToggleView_overlap = 6;
    public static final int[] ToggleView = { 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772202, 2130772203, 2130772204 };
    public static final int VectorDrawableClipPath_android_name = 0;
    public static final int VectorDrawableClipPath_vc_pathData = 1;
    /**
     * 2130772067 sits at index 1 here and in VectorDrawablePath, but at index 0 in
     * PropertyAnimator. The same attribute is read through a different index in each styleable, so
     * use the constant of the styleable whose array was passed to obtainStyledAttributes.
     */
    public static final int[] VectorDrawableClipPath = { 16842755, 2130772067 };
    public static final int VectorDrawableGroup_android_name = 0;
    public static final int VectorDrawableGroup_android_pivotX = 1;
    public static final int VectorDrawableGroup_android_pivotY = 2;
    public static final int VectorDrawableGroup_android_rotation = 5;
    public static final int VectorDrawableGroup_android_scaleX = 3;
    public static final int VectorDrawableGroup_android_scaleY = 4;
    public static final int VectorDrawableGroup_vc_translateX = 6;
    public static final int VectorDrawableGroup_vc_translateY = 7;
    /**
     * Index order follows the ids: pivotX 1, pivotY 2, scaleX 3, scaleY 4, rotation 5. rotation
     * has the largest of the android_ ids, 16843558, and the vc_translate entries follow at 6 and
     * 7.
     */
    public static final int[] VectorDrawableGroup = { 16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130772073, 2130772074 };
    public static final int VectorDrawablePath_android_name = 0;
    public static final int VectorDrawablePath_vc_fillAlpha = 6;
    public static final int VectorDrawablePath_vc_fillColor = 5;
    public static final int VectorDrawablePath_vc_pathData = 1;
    public static final int VectorDrawablePath_vc_strokeAlpha = 4;
    public static final int VectorDrawablePath_vc_strokeColor = 3;
    public static final int VectorDrawablePath_vc_strokeLineCap = 10;
    public static final int VectorDrawablePath_vc_strokeLineJoin = 11;
    public static final int VectorDrawablePath_vc_strokeMiterLimit = 12;
    public static final int VectorDrawablePath_vc_strokeWidth = 2;
    public static final int VectorDrawablePath_vc_trimPathEnd = 8;
    public static final int VectorDrawablePath_vc_trimPathOffset = 9;
    public static final int VectorDrawablePath_vc_trimPathStart = 7;
    /**
     * There are 13 ids, so the indices run 0..12. This array shares android_name at 0 and
     * vc_pathData at 1 with VectorDrawableClipPath, so those constants have equal values in both.
     */
    public static final int[] VectorDrawablePath = { 16842755, 2130772067, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085 };
    public static final int VectorDrawable_android_alpha = 3;
    public static final int VectorDrawable_android_height = 1;
    public static final int VectorDrawable_android_name = 0;
    public static final int VectorDrawable_android_width = 2;
    public static final int VectorDrawable_vc_autoMirrored = 5;
    public static final int VectorDrawable_vc_tint = 6;
    public static final int VectorDrawable_vc_tintMode = 4;
    public static final int VectorDrawable_vc_viewportHeight = 8;
    public static final int VectorDrawable_vc_viewportWidth = 7;
    /**
     * The four android_ ids take 0..3. The vc_ entries then run in id order: tintMode 4,
     * autoMirrored 5, tint 6, viewportWidth 7, viewportHeight 8. This order differs from the order
     * in which the constants are declared.
     */
    public static final int[] VectorDrawable = { 16842755, 16843093, 16843097, 16843551, 2130772064, 2130772065, 2130772066, 2130772071, 2130772072 };
    public static final int WeekView_columnGap = 6;
    public static final int WeekView_dayBackgroundColor = 10;
    public static final int WeekView_dayNameLength = 18;
    public static final int WeekView_eventMarginVertical = 20;
    public static final int WeekView_eventPadding = 16;
    public static final int WeekView_eventTextColor = 15;
    public static final int WeekView_eventTextSize = 3;
    public static final int WeekView_firstDayOfWeek = 0;
    public static final int WeekView_headerColumnBackground = 17;
    public static final int WeekView_headerColumnPadding = 4;
    public static final int WeekView_headerColumnTextColor = 7;
    public static final int WeekView_headerRowBackgroundColor = 9;
    public static final int WeekView_headerRowPadding = 5;
    public static final int WeekView_hourHeight = 1;
    public static final int WeekView_hourSeparatorColor = 11;
    public static final int WeekView_hourSeparatorHeight = 14;
    public static final int WeekView_noOfVisibleDays = 8;
    public static final int WeekView_overlappingEventGap = 19;
    public static final int WeekView_textSize = 2;
    public static final int WeekView_todayBackgroundColor = 12;
    public static final int WeekView_todayHeaderTextColor = 13;
    public static final int WeekView_xScrollingSpeed = 21;
    /**
     * There are 22 ids, so the valid indices are 0..21, and xScrollingSpeed = 21 is the last.
     */
    public static final int[] WeekView = { 2130772147, 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168 };
    public static final int WordWrapView_backgroundShape = 0;
    public static final int[] WordWrapView = { 2130771968 };
    public static final int calendar_cell_state_current_month = 1;
    public static final int calendar_cell_state_grab = 6;
    public static final int calendar_cell_state_range_first = 3;
    public static final int calendar_cell_state_range_last = 5;
    public static final int calendar_cell_state_range_middle = 4;
    public static final int calendar_cell_state_resigndatemode = 8;
    public static final int calendar_cell_state_selectable = 0;
    public static final int calendar_cell_state_student = 7;
    public static final int calendar_cell_state_today = 2;
    /**
     * The calendar_cell_state_ constants are positions in this nine-entry array, 0..8, and
     * resigndatemode = 8 is the last.
     */
    public static final int[] calendar_cell = { 2130772227, 2130772228, 2130772229, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234, 2130772235 };
  }
