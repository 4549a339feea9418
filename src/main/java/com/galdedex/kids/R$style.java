package com.galdedex.kids;

/**
 * Style resource IDs for this package, read by code and passed to APIs that take a style or theme
 * reference. Each value packs three fields: bits 24–31 are the package (0x7f), bits 16–23 the
 * resource type (0x07, shared by every entry here), and the low 16 bits the entry index. For
 * example, 0x7f07001a is package 0x7f, type 0x07, entry 26. The values must match the compiled
 * resource table, so a hand-edited number points at a different style or at none.
 */
public final class R$style {
    /**
     * Fields are listed alphabetically, but the IDs are not in that order: ActionBar is entry 0x18
     * while ActionBarItem is 0x19 and ActionBarHomeItem is 0x1a. Sorting or renaming fields never
     * changes which style an ID selects.
     */
    public static final int ActionBar = 0x7f070018;
    public static final int ActionBarHomeItem = 0x7f07001a;
    public static final int ActionBarHomeLogo = 0x7f07001b;
    public static final int ActionBarItem = 0x7f070019;
    public static final int ActionBarProgressBar = 0x7f07001c;
    public static final int AndroidImageSlider_Attractive_Rect_Blue = 0x7f070014;
    public static final int AndroidImageSlider_Corner_Oval_Orange = 0x7f07000d;
    public static final int AndroidImageSlider_Magnifier_Oval_Black = 0x7f070016;
    public static final int AnimBottom = 0x7f070028;
    public static final int AnimationFade = 0x7f07000b;
    public static final int AppBaseTheme = 0x7f07002c;
    public static final int AppTheme = 0x7f07002d;
    public static final int AppTheme_hu = 0x7f070013;
    public static final int CalendarCell = 0x7f07007a;
    /**
     * A dot in a style name becomes an underscore in the field name, so this field stands for the
     * style CalendarCell.CalendarDate.
     */
    public static final int CalendarCell_CalendarDate = 0x7f07007c;
    public static final int CalendarCell_CalendarDateText = 0x7f07007d;
    public static final int CalendarCell_DayHeader = 0x7f07007b;
    public static final int CalendarTitle = 0x7f070079;
    public static final int ChattingUIContent = 0x7f070061;
    public static final int ChattingUIFMessageText = 0x7f07005d;
    public static final int ChattingUIMailSenderText = 0x7f07005f;
    public static final int ChattingUISenderText = 0x7f070060;
    public static final int ChattingUISplit = 0x7f07005b;
    public static final int ChattingUIText = 0x7f07005c;
    public static final int ChattingUIThumbnail = 0x7f070062;
    public static final int ChattingUIVoiceLength = 0x7f07005e;
    public static final int ChattingUIWordCount = 0x7f070063;
    /**
     * This field sits out of alphabetical order, which has no effect: lookups go by value, not by
     * position in the class.
     */
    public static final int ChattingUISystem = 0x7f070064;
    public static final int ChoicePreferenceButton = 0x7f070050;
    public static final int CustomAlertDialogStyle = 0x7f070021;
    public static final int CustomDialogTheme = 0x7f070030;
    public static final int CustomLeftRadioBtn = 0x7f070069;
    public static final int CustomLeftRadioBtn2 = 0x7f07006a;
    public static final int CustomLinePageIndicator = 0x7f07000c;
    public static final int CustomProgressDialogTheme = 0x7f070020;
    public static final int CustomRightRadioBtn = 0x7f07006b;
    public static final int CustomTheme = 0x7f07002b;
    public static final int CustomWindowTitleBackground = 0x7f07002a;
    public static final int DashboardButton = 0x7f070017;
    public static final int DataSheetAnimation = 0x7f070066;
    public static final int Dialog = 0x7f07007f;
    public static final int DialogText = 0x7f070026;
    public static final int DialogText_Title = 0x7f070027;
    public static final int FloatLevelWithNoAnim = 0x7f07007e;
    public static final int FullHeightDialog = 0x7f070005;
    public static final int HyperText = 0x7f070065;
    public static final int ListBackContent = 0x7f070077;
    public static final int ListFrontContent = 0x7f070078;
    public static final int LoadingDialog = 0x7f070023;
    public static final int MMBlock = 0x7f07003b;
    public static final int MMBody = 0x7f070039;
    public static final int MMBriefText = 0x7f070048;
    public static final int MMButton = 0x7f070043;
    public static final int MMCheckBox = 0x7f070044;
    public static final int MMDivider = 0x7f07004c;
    public static final int MMEditText = 0x7f07003e;
    public static final int MMFontEmptyMsgLarge = 0x7f070058;
    public static final int MMFontPreferenceLarge = 0x7f070055;
    public static final int MMFontPreferenceProfile = 0x7f070054;
    public static final int MMFontPreferenceSmall = 0x7f070056;
    public static final int MMFontPreferenceSummary = 0x7f070057;
    public static final int MMFontTimeInList = 0x7f070053;
    public static final int MMFontTipInList = 0x7f070052;
    public static final int MMFontTitleInList = 0x7f070051;
    public static final int MMFooter = 0x7f070038;
    public static final int MMFriendListItem = 0x7f07004e;
    public static final int MMLabel = 0x7f070049;
    public static final int MMLabelSplit = 0x7f07003d;
    public static final int MMLine = 0x7f07003f;
    public static final int MMLineActionButton = 0x7f070047;
    public static final int MMLineButton = 0x7f070045;
    public static final int MMLineEditPass = 0x7f070042;
    public static final int MMLineEditText = 0x7f070040;
    public static final int MMLineLabel = 0x7f07004a;
    public static final int MMListCatalog = 0x7f07004f;
    public static final int MMListItem = 0x7f07004d;
    public static final int MMLogin = 0x7f07004b;
    public static final int MMMultiLineEditText = 0x7f070041;
    public static final int MMPreferenceTextLarge = 0x7f070059;
    public static final int MMPreferenceTextSmall = 0x7f07005a;
    public static final int MMScroll = 0x7f07003a;
    public static final int MMSplit = 0x7f07003c;
    public static final int MMTitle = 0x7f070036;
    public static final int MMTitleButton = 0x7f070037;
    public static final int MMToolbarButton = 0x7f070046;
    public static final int MyDialogStyle = 0x7f070068;
    public static final int MyDialogStyleBottom = 0x7f070029;
    public static final int NavPage = 0x7f070035;
    public static final int ProgressHintPopupAnimation = 0x7f07000a;
    public static final int Scroller = 0x7f07002f;
    public static final int SeekBar = 0x7f070025;
    public static final int Splash = 0x7f07000e;
    public static final int StyledIndicators = 0x7f070010;
    public static final int TextAppearance_Holo_CalendarViewWeekDayView = 0x7f070075;
    public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 0x7f070076;
    public static final int TextAppearance_Small_CalendarViewWeekDayView = 0x7f070074;
    public static final int Theme_AppStartLoadTranslucent = 0x7f07000f;
    public static final int TitleText = 0x7f070067;
    public static final int WelcomeContentAppearance = 0x7f070003;
    public static final int WelcomeHeadingAppearance = 0x7f070004;
    public static final int Widget = 0x7f070070;
    public static final int Widget_CalendarView = 0x7f070071;
    public static final int Widget_GifView = 0x7f070006;
    public static final int Widget_Holo_CalendarView = 0x7f070072;
    public static final int Widget_Holo_Light_CalendarView = 0x7f070073;
    public static final int Widget_ProgressHint = 0x7f070009;
    public static final int Widget_ProgressHintBase = 0x7f070007;
    public static final int activityAnimation = 0x7f070011;
    /**
     * Entry 0x0000 is the lowest index of this type. The highest in this class is 0x7f, at Dialog.
     */
    public static final int bdp_update_dialog_style = 0x7f070000;
    public static final int bdp_update_dialog_style_fullscreen = 0x7f070001;
    public static final int bdp_update_progress_download = 0x7f070002;
    public static final int btn = 0x7f07001e;
    public static final int chat_content_date_style = 0x7f070032;
    public static final int chat_text_date_style = 0x7f070034;
    public static final int chat_text_name_style = 0x7f070033;
    public static final int cust_dialog = 0x7f070022;
    public static final int customProgressBar = 0x7f070008;
    public static final int custom_dialog = 0x7f070015;
    public static final int dateStyle = 0x7f070012;
    public static final int devide_line_eee = 0x7f070031;
    public static final int dialog_title_style = 0x7f070024;
    public static final int menu_labels_style = 0x7f07001d;
    public static final int story_tab = 0x7f07002e;
    /**
     * These four IDs are consecutive entries 0x6c to 0x6f. Nothing in this class relies on them
     * staying adjacent.
     */
    public static final int stylea = 0x7f07006c;
    public static final int styleb = 0x7f07006d;
    public static final int stylec = 0x7f07006e;
    public static final int styled = 0x7f07006f;
    public static final int title_bar = 0x7f07001f;
}
