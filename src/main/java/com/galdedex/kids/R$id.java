package com.galdedex.kids;

/**
 * Resource ids for views and other id-typed entries, one static final int per name. Each value
 * follows the Android resource id layout 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
 * index. Every constant here shares the prefix 0x7F0B, so only the low 16 bits tell them apart.
 * The values come from the resource build step and can move when entries are added or removed.
 * Treat them as valid only within one build: do not write them to files, preferences or a server
 * and expect them to match after an update.
 */
public final class R$id
{
  /**
   * Worked example of the layout: 2131427348 is 0x7F0B0014, so package 0x7F, type 0x0B and entry
   * index 20 (0x14). Because these are compile-time constants, javac copies the value into every
   * class that reads it. If a value here changes, classes compiled against the old value keep the
   * stale number until they are recompiled.
   */
  public static final int Accordion = 2131427348;
  public static final int Background2Foreground = 2131427349;
  public static final int CubeIn = 2131427350;
  public static final int Default = 2131427351;
  public static final int DepthPage = 2131427352;
  public static final int Fade = 2131427353;
  /**
   * FILL (2131427364, 0x7F0B0024) and STROKE (2131427365, 0x7F0B0025) sit next to each other, and
   * so do the lowercase bevel, miter, round, butt and square further down. Their names match only
   * as they are spelled. Java field names are case-sensitive, so FILL and a lowercase fill would
   * be separate constants.
   */
  public static final int FILL = 2131427364;
  public static final int FlipHorizontal = 2131427354;
  public static final int FlipPage = 2131427355;
  public static final int Foreground2Background = 2131427356;
  /**
   * Mylove and More_list_lishi are declared out of alphabetical order. The order of declarations
   * has no effect on any value, so fields can be reordered freely.
   */
  public static final int Mylove = 2131427780;
  public static final int More_list_lishi = 2131427808;
  public static final int RotateDown = 2131427357;
  public static final int RotateUp = 2131427358;
  public static final int STROKE = 2131427365;
  public static final int Search_more_mainitem_img = 2131427806;
  public static final int Search_more_mainitem_layout = 2131427805;
  public static final int Search_more_mainitem_txt = 2131427807;
  public static final int Search_more_moreitem_txt = 2131427809;
  public static final int Shoplist_mainlist1 = 2131427723;
  public static final int Shoplist_mainlist2 = 2131427720;
  public static final int Shoplist_onelist1 = 2131427724;
  public static final int Shoplist_onelist2 = 2131427721;
  public static final int Shoplist_title_textbtn1 = 2131427718;
  public static final int Shoplist_title_textbtn2 = 2131427719;
  public static final int Shoplist_twolist1 = 2131427725;
  public static final int Shoplist_twolist2 = 2131427722;
  public static final int Stack = 2131427359;
  public static final int Tablet = 2131427360;
  public static final int ZoomIn = 2131427361;
  public static final int ZoomOut = 2131427362;
  public static final int ZoomOutSlide = 2131427363;
  public static final int action_listview = 2131427922;
  public static final int actionbar_actions = 2131427461;
  public static final int actionbar_home = 2131427456;
  public static final int actionbar_home_bg = 2131427458;
  public static final int actionbar_home_btn = 2131427459;
  public static final int actionbar_home_is_back = 2131427460;
  public static final int actionbar_home_logo = 2131427457;
  public static final int actionbar_item = 2131427464;
  public static final int actionbar_progress = 2131427462;
  public static final int actionbar_title = 2131427463;
  public static final int add = 2131427374;
  public static final int appay_btn = 2131427734;
  public static final int appay_pre_btn = 2131427733;
  public static final int authcode_change_btn = 2131427812;
  public static final int authcode_et = 2131427813;
  public static final int authcode_iv = 2131427810;
  /**
   * Lowest value in this class: 2131427328 = 0x7F0B0000, entry index 0. All values are positive
   * ints, so none can equal View.NO_ID (-1). None is 0 either, the value Resources.getIdentifier
   * returns when a name is not found.
   */
  public static final int auto_focus = 2131427328;
  public static final int avatar = 2131427644;
  public static final int babyNameImageView = 2131427748;
  public static final int babyNameLayout = 2131427571;
  public static final int babyNickNameTextView = 2131427572;
  public static final int beacon = 2131427701;
  public static final int bealyt = 2131427700;
  public static final int bevel = 2131427383;
  public static final int bg = 2131427880;
  public static final int black = 2131427411;
  public static final int bold = 2131427412;
  public static final int bottomlyt = 2131427702;
  public static final int btn_action = 2131427603;
  public static final int btn_action_1 = 2131427528;
  public static final int btn_cancel = 2131427592;
  public static final int btn_conntactmerchant = 2131427670;
  public static final int btn_customservice = 2131427846;
  public static final int btn_faq = 2131427835;
  public static final int btn_login = 2131427638;
  public static final int btn_pick_photo = 2131427590;
  public static final int btn_register = 2131427796;
  public static final int btn_take_photo = 2131427591;
  public static final int btn_ticket = 2131427602;
  public static final int btn_yylLogin = 2131427639;
  public static final int butt = 2131427380;
  public static final int button1 = 2131427648;
  public static final int button2 = 2131427651;
  public static final int button3 = 2131427654;
  public static final int button4 = 2131427657;
  public static final int calendar_grid = 2131427688;
  public static final int cancel = 2131427801;
  public static final int category_tv = 2131427920;
  public static final int catelog_listview = 2131427642;
  public static final int catelog_title_layout = 2131427448;
  public static final int circle = 2131427400;
  public static final int clamp = 2131427401;
  public static final int clear_history_record_textview = 2131427803;
  public static final int collectionNameTextView = 2131427615;
  public static final int condensed = 2131427413;
  public static final int cong_tv = 2131427546;
  public static final int connect_innerip_layout = 2131427836;

  public static final int connectinnerip_onoff = 2131427838;
  public static final int content = 2131427408;
  public static final int content_frame = 2131427472;
  public static final int content_list = 2131427516;
  public static final int content_ll = 2131427682;
  public static final int content_views = 2131427466;
  public static final int content_views2 = 2131427745;
  public static final int copyrightDemonstractionTextView = 2131427829;
  public static final int cover = 2131427483;
  public static final int crop_prepare_imageview = 2131427593;
  public static final int currentSoftVersionTextView = 2131427841;
  public static final int daimajia_slider_image = 2131427797;
  public static final int daimajia_slider_viewpager = 2131427850;
  public static final int date_place = 2131427453;
  public static final int dayNumberPicker = 2131427971;
  /**
   * decode, decode_failed and decode_succeeded hold consecutive values 2131427329, 2131427330 and
   * 2131427331 (entries 1, 2 and 3). Any int that is unique within the app works as a switch
   * label. Keep such labels to constants from this class rather than literal numbers, because the
   * literals go stale when the ids shift.
   */
  public static final int decode = 2131427329;
  public static final int decode_failed = 2131427330;
  public static final int decode_succeeded = 2131427331;
  public static final int default_bottom_left_indicator = 2131427853;
  public static final int default_bottom_right_indicator = 2131427852;
  public static final int default_center_bottom_indicator = 2131427851;
  public static final int default_center_top_indicator = 2131427854;
  public static final int default_center_top_left_indicator = 2131427856;
  public static final int default_center_top_right_indicator = 2131427855;
  public static final int delete = 2131427703;
  public static final int description = 2131427800;
  public static final int description_layout = 2131427799;
  public static final int divider1 = 2131427634;
  public static final int doubleRipple = 2131427388;
  public static final int down = 2131427372;
  public static final int drawer_layout = 2131427470;
  public static final int drawer_main_content_frame = 2131427471;
  public static final int editText_prepay_id = 2131427735;
  public static final int edit_contactname = 2131427555;
  public static final int edit_phonenum = 2131427558;
  public static final int edittext_container = 2131427681;
  public static final int emptylayout = 2131427467;
  public static final int emptyview = 2131427710;
  public static final int emptyview2 = 2131427730;
  public static final int encode_failed = 2131427332;
  public static final int encode_succeeded = 2131427333;
  public static final int episode = 2131427536;
  public static final int episodeNameTextView = 2131427614;
  public static final int exitImageView = 2131427763;
  public static final int exitRelativeLayout = 2131427761;
  public static final int exitRippleView = 2131427762;
  public static final int fab_expand_menu_button = 2131427340;
  public static final int fab_label = 2131427341;
  public static final int feedbackEditText = 2131427830;
  public static final int firstDomainMail = 2131427676;
  public static final int first_layout = 2131427646;
  public static final int fixed = 2131427344;
  public static final int fl_havejoin = 2131427777;
  public static final int fl_wait2join = 2131427775;
  public static final int fl_wait2pay = 2131427770;
  public static final int fl_wait2use = 2131427772;
  public static final int floatType = 2131427385;
  public static final int float_window_checkbox = 2131427831;
  public static final int follow = 2131427345;
  public static final int foot_view_layout = 2131427958;
  public static final int footer_loading = 2131427959;
  public static final int footview_button = 2131427961;
  public static final int footview_text = 2131427960;
  public static final int formcustomspinner_list = 2131427581;
  public static final int fourth_layout = 2131427655;
  public static final int frameLayout2 = 2131427756;
  /**
   * The seven weekday names use one contiguous block: friday 2131427391 through wednesday
   * 2131427397 (entries 63 to 69). They are ordered by name, not by weekday, so code must not
   * derive a day from the offset of these values.
   */
  public static final int friday = 2131427391;
  public static final int front = 2131427612;
  public static final int get_captcha = 2131427523;
  public static final int get_token = 2131427824;
  public static final int get_token_scope_et = 2131427823;
  public static final int gif = 2131427510;
  public static final int gridGallery = 2131427752;
  public static final int gridview = 2131427728;
  public static final int group = 2131427675;
  public static final int h_layout = 2131427433;
  public static final int h_scrollview = 2131427431;
  public static final int head = 2131427585;
  public static final int head_contentLayout = 2131427607;
  public static final int head_view = 2131427788;
  public static final int hhhhh = 2131427493;
  public static final int history_record_view = 2131427804;
  public static final int holder = 2131427343;
  public static final int home_face_img = 2131427757;
  public static final int home_top_background = 2131427755;
  public static final int icon_img = 2131427449;
  public static final int icon_preference_imageview = 2131427679;
  /**
   * imageView (2131427582) and textView (2131427583) are plain id names. Neither constant carries
   * a view type, so a cast after findViewById must match the widget actually declared with that id
   * in the inflated layout.
   */
  public static final int imageView = 2131427582;
  public static final int imageView1 = 2131427606;
  public static final int image_iv = 2131427680;
  public static final int image_rest_info = 2131427534;
  public static final int img = 2131427879;
  public static final int img1 = 2131427442;
  public static final int img2 = 2131427443;
  public static final int img3 = 2131427444;
  public static final int img_abouticon = 2131427827;
  public static final int img_ad = 2131427515;
  public static final int img_allcategory = 2131427872;
  public static final int img_arrow = 2131427598;
  public static final int img_back = 2131427420;
  public static final int img_banner_holder = 2131427858;
  public static final int img_bg = 2131427419;
  public static final int img_cancelorder = 2131427966;
  public static final int img_ddd = 2131427751;
  public static final int img_defaultfail = 2131427731;
  public static final int img_flag2 = 2131427451;
  public static final int img_flagstatus = 2131427484;
  public static final int img_galaxy = 2131427549;
  public static final int img_go2pay = 2131427964;
  public static final int img_hasticket = 2131427928;
  public static final int img_help = 2131427436;
  public static final int img_hh = 2131427432;
  public static final int img_hhh = 2131427661;
  public static final int img_id = 2131427663;
  public static final int img_lvyou = 2131427869;
  public static final int img_noresult = 2131427726;
  public static final int img_plus = 2131427562;
  public static final int img_plus2 = 2131427912;
  public static final int img_profileto = 2131427439;
  public static final int img_pw = 2131427924;
  public static final int img_qiandao = 2131427586;
  public static final int img_rebuy = 2131427965;
  public static final int img_recom = 2131427660;
  public static final int img_save = 2131427577;
  public static final int img_search = 2131427587;
  public static final int img_search_layout = 2131427641;
  public static final int img_setting = 2131427782;
  public static final int img_share = 2131427421;
  public static final int img_sub = 2131427560;
  public static final int img_sub2 = 2131427910;
  public static final int img_to = 2131427925;
  public static final int img_top = 2131427568;
  public static final int img_vip = 2131427758;
  public static final int img_wanle = 2131427866;
  public static final int img_weixin = 2131427899;
  public static final int img_youle = 2131427863;
  public static final int img_zhifubao = 2131427902;
  public static final int info_wv = 2131427967;
  public static final int input = 2131427547;
  public static final int input_captcha = 2131427522;
  public static final int input_identify = 2131427543;
  public static final int input_name = 2131427542;
  public static final int input_tel = 2131427633;
  public static final int intType = 2131427386;
  public static final int intermediate_loading_progress = 2131427551;
  public static final int intro_view = 2131427957;
  public static final int invisible = 2131427346;
  public static final int is_timeline_cb = 2131427814;
  public static final int italic = 2131427414;
  public static final int jf_img = 2131427765;
  public static final int jf_to_img = 2131427766;
  public static final int jiaobiao_img = 2131427881;
  public static final int key = 2131427588;
  public static final int label = 2131427580;
  public static final int launch_product_query = 2131427334;
  public static final int layout_activity = 2131427509;
  public static final int layout_banner = 2131427857;
  public static final int layout_category = 2131427861;
  public static final int layout_dot = 2131427860;
  public static final int layout_myview = 2131427579;
  public static final int layout_name = 2131427596;
  public static final int layout_privatechannel = 2131427874;
  public static final int layout_refresh_item = 2131427793;
  public static final int layout_top = 2131427877;
  public static final int left = 2131427370;
  public static final int left_bottom = 2131427404;
  public static final int left_img = 2131427875;
  public static final int left_top = 2131427405;
  public static final int length_long = 2131427398;
  public static final int length_short = 2131427399;
  public static final int light = 2131427415;
  public static final int lin_allcategory = 2131427871;
  public static final int lin_btn = 2131427740;
  public static final int lin_family = 2131427428;
  public static final int lin_kefu = 2131427498;
  public static final int lin_lvyou = 2131427868;
  public static final int lin_moreaction = 2131427923;
  public static final int lin_moreticket = 2131427665;
  public static final int lin_other_btns = 2131427529;
  public static final int lin_right = 2131427500;
  public static final int lin_wanle = 2131427865;
  public static final int lin_youle = 2131427862;
  public static final int linearLayout1 = 2131427601;
  /**
   * listview, gridview, content_list, catelog_listview, ticket_listview and action_listview are
   * separate ids. findViewById with an id that the current layout does not contain still compiles,
   * but it returns null at run time. The compiler cannot catch a mix-up between these similar
   * names.
   */
  public static final int listview = 2131427729;
  public static final int loadFull = 2131427617;
  public static final int loading = 2131427620;
  public static final int loading_bar = 2131427798;
  public static final int loading_content = 2131427550;
  public static final int loading_head_text = 2131427627;
  public static final int loading_icon = 2131427624;
  public static final int loading_item = 2131427630;
  public static final int loading_progress_imageview = 2131427915;
  public static final int loadmore_view = 2131427622;
  public static final int loadstate_iv = 2131427626;
  public static final int loadstate_tv = 2131427625;
  public static final int loginRippleView = 2131427637;
  public static final int lvHeaderArrowIv = 2131427608;
  public static final int lvHeaderLastUpdatedTv = 2131427611;
  public static final int lvHeaderProgressBar = 2131427609;
  public static final int lvHeaderTipsTv = 2131427610;
  public static final int lv_location = 2131427544;
  public static final int main = 2131427667;
  public static final int map = 2131427342;
  public static final int marking_bg_img = 2131427545;
  public static final int medium = 2131427416;
  /**
   * Highest value in this class: 2131427972 = 0x7F0B0284, entry index 644. Together with
   * auto_focus at index 0, every value falls in 0x7F0B0000..0x7F0B0284.
   */
  public static final int menu_settings = 2131427972;
  public static final int message = 2131427539;
  public static final int messageTitle = 2131427538;
  public static final int middlelinearlayout = 2131427717;
  public static final int mini = 2131427368;
  public static final int mirror = 2131427402;
  public static final int miter = 2131427384;
  public static final int mm_body_sv = 2131427674;
  public static final int mm_preference_ll_id = 2131427683;
  public static final int mm_root_view = 2131427672;
  public static final int mm_trans_layer = 2131427673;
  public static final int monday = 2131427392;
  public static final int monthNumberPicker = 2131427970;
  public static final int more = 2131427619;
  public static final int multiply = 2131427375;
  public static final int nav_title = 2131427685;
  public static final int negativeButton = 2131427540;
  public static final int newCode = 2131427521;
  public static final int newParentNickNameTextView = 2131427519;
  public static final int newPhoneTextView = 2131427520;
  public static final int noData = 2131427618;
  public static final int normal = 2131427369;
  public static final int openid_et = 2131427815;
  public static final int orderTextView = 2131427613;
  public static final int order_means_layout = 2131427896;
  public static final int oval = 2131427366;
  public static final int package1_textview = 2131427647;
  public static final int package2_textview = 2131427650;
  public static final int package3_textview = 2131427653;
  public static final int package4_textview = 2131427656;
  public static final int packages_layout = 2131427645;
  public static final int page_indicator_rg = 2131427514;
  /**
   * pager, vpager, viewpager, welcome_pager and daimajia_slider_viewpager are five different ids
   * with values 2131427859, 2131427604, 2131427474, 2131427513 and 2131427850. Code that looks up
   * a pager must use the one declared in the layout it inflated.
   */
  public static final int pager = 2131427859;
  public static final int parentImageLayout = 2131427569;
  public static final int parentImageView = 2131427570;
  public static final int parentNameLayout = 2131427747;
  public static final int parent_nickname_edit = 2131427573;
  public static final int passenger_content = 2131427891;
  public static final int password = 2131427635;
  public static final int pathType = 2131427387;
  public static final int pay_by_weixin_layout = 2131427897;
  public static final int pay_by_zhifubao_layout = 2131427900;
  public static final int pay_means_layout = 2131427895;
  public static final int pb_rv = 2131427716;
  public static final int placeholder = 2131427511;
  public static final int playHistoryLinearLayout = 2131427768;
  public static final int playtimes = 2131427709;
  public static final int pop_layout = 2131427589;
  public static final int popup_layout = 2131427517;
  public static final int popup_text = 2131427518;
  public static final int positiveButton = 2131427541;
  public static final int primaryMenu = 2131427409;
  public static final int profile_head_img = 2131427781;
  public static final int profile_scrollview = 2131427754;
  public static final int progressBar = 2131427628;
  public static final int progress_download_view = 2131427956;
  public static final int progress_frame = 2131427917;
  public static final int progress_in_title = 2131427934;
  public static final int projector_onoff = 2131427929;
  public static final int promoter_frame = 2131427916;
  public static final int pull_icon = 2131427789;
  public static final int pull_to_refresh_header = 2131427783;
  public static final int pull_to_refresh_image = 2131427785;
  public static final int pull_to_refresh_text = 2131427786;
  public static final int pull_to_refresh_updated_at = 2131427787;
  public static final int pullup_icon = 2131427623;
  public static final int quit = 2131427335;
  public static final int radio_1 = 2131427477;
  public static final int radio_2 = 2131427478;
  public static final int radio_3 = 2131427479;
  public static final int radiobtn = 2131427671;
  public static final int radiogroup = 2131427475;
  public static final int radionums = 2131427708;
  public static final int rangeTimeTextView = 2131427616;
  public static final int rect = 2131427367;
  public static final int rectangle = 2131427389;
  public static final int refreshList = 2131427919;
  public static final int refresh_hint = 2131427794;
  public static final int refresh_mini_pb = 2131427811;
  public static final int refresh_time = 2131427795;
  public static final int refresh_view = 2131427465;
  /**
   * refresh_view (2131427465) and refresh_view2 (2131427744) are unrelated numbers despite the
   * suffix. The trailing digit in these names never means an offset from the base id. The same
   * holds for content_views and content_views2, and for emptyview and emptyview2.
   */
  public static final int refresh_view2 = 2131427744;
  public static final int refreshableview = 2131427480;
  public static final int refreshing_icon = 2131427790;
  public static final int rel_assemble = 2131427434;
  public static final int rel_birth = 2131427575;
  public static final int rel_bottom = 2131427666;
  public static final int rel_choosemerchant = 2131427907;
  public static final int rel_choosetime = 2131427905;
  public static final int rel_enrolltime = 2131427489;
  public static final int rel_exchangetip = 2131427904;
  public static final int rel_hotsearch = 2131427727;
  public static final int rel_jihedidian = 2131427887;
  public static final int rel_joinfamily = 2131427430;
  public static final int rel_name = 2131427553;
  public static final int rel_phoneLayout = 2131427749;
  public static final int rel_phonenum = 2131427556;
  public static final int rel_refundtip = 2131427438;
  public static final int rel_seemerchantlist = 2131427662;
  public static final int rel_sex = 2131427559;
  public static final int rel_top = 2131427659;
  public static final int rel_tradenotip = 2131427503;
  public static final int rela_parent = 2131427482;
  public static final int reload = 2131427469;
  public static final int reloadRippleView = 2131427468;
  public static final int repeat = 2131427403;
  public static final int restart_preview = 2131427336;
  public static final int return_scan_result = 2131427337;
  public static final int right = 2131427371;
  public static final int right_bottom = 2131427406;
  public static final int right_img = 2131427876;
  public static final int right_top = 2131427407;
  public static final int root_play_view = 2131427643;
  public static final int root_view = 2131427548;
  public static final int round = 2131427381;
  public static final int saturday = 2131427393;
  public static final int scoreCenterLinearLayout = 2131427764;
  public static final int screen = 2131427376;
  public static final int screenshot = 2131427535;
  public static final int scrollview = 2131427418;
  public static final int search_book_contents_failed = 2131427338;
  public static final int search_book_contents_succeeded = 2131427339;
  public static final int searchname = 2131427802;
  public static final int secondDomainMail = 2131427677;
  public static final int second_layout = 2131427649;
  public static final int secondaryMenu = 2131427410;
  public static final int select = 2131427704;
  public static final int select_all = 2131427690;
  public static final int select_cartoon = 2131427705;
  public static final int select_radio = 2131427706;
  public static final int select_wait2pay = 2131427694;
  public static final int send_appdata = 2131427821;
  public static final int send_emoji = 2131427822;
  public static final int send_img = 2131427817;
  public static final int send_music = 2131427818;
  public static final int send_text = 2131427816;
  public static final int send_video = 2131427819;
  public static final int send_webpage = 2131427820;
  public static final int seriesname = 2131427485;
  public static final int service_card_layout = 2131427658;
  public static final int setBabyImageView = 2131427746;
  public static final int setting_about_btn = 2131427843;
  public static final int setting_about_relativelayout = 2131427826;
  public static final int setting_clear_template_btn = 2131427834;
  public static final int setting_clearcache_btn = 2131427832;
  public static final int setting_feedback_btn = 2131427842;
  public static final int setting_freeexplain_btn = 2131427844;
  public static final int setting_onpennotify_btn = 2131427839;
  public static final int setting_update_btn = 2131427840;
  public static final int setting_userknow_btn = 2131427845;
  public static final int sharepyq = 2131427848;
  public static final int shareqq = 2131427849;
  public static final int sharewx = 2131427847;
  public static final int simpleRipple = 2131427390;
  public static final int slayout = 2131427878;
  public static final int spinnerImageView = 2131427784;
  public static final int square = 2131427382;
  public static final int src_atop = 2131427377;
  public static final int src_in = 2131427378;
  public static final int src_over = 2131427379;
  public static final int state_iv = 2131427792;
  public static final int state_tv = 2131427791;
  public static final int status_msg = 2131427918;
  public static final int storynums = 2131427692;
  public static final int suit_baby_list_item = 2131427914;
  public static final int suit_for_baby_item = 2131427913;
  public static final int sunday = 2131427394;
  public static final int tag = 2131427584;
  public static final int tagicon = 2131427753;
  public static final int tel = 2131427632;
  public static final int text = 2131427621;
  public static final int textView = 2131427583;
  /**
   * textView1 and textview1 differ only in the case of one letter but are two distinct ids.
   * textView1 is 2131427736 (entry 408, 0x7F0B0198) and textview1 is 2131427931 (entry 603,
   * 0x7F0B025B). Using the wrong one finds no view, or a different view, without any compile
   * error.
   */
  public static final int textView1 = 2131427736;
  public static final int textview1 = 2131427931;
  public static final int text_day = 2131427532;
  public static final int text_hint = 2131427533;
  public static final int text_loading = 2131427629;
  public static final int text_name = 2131427597;
  public static final int text_tv = 2131427684;
  public static final int thin = 2131427417;
  public static final int thirdDomainMail = 2131427678;
  public static final int third_layout = 2131427652;
  public static final int thursday = 2131427395;
  public static final int ticket_listview = 2131427664;
  public static final int time = 2131427668;
  public static final int time_length_tv = 2131427566;
  public static final int time_picker = 2131427930;
  /**
   * title (2131427486) and tittle (2131427565) are separate ids. The tittle_ prefixed ids
   * (tittle_layout, tittle_back_btn, tittle_name_txt, tittle_search_btn) are unrelated to
   * title_layout, title_btn1, title_btn4 and title_favbtn. Keep each name exactly as spelled,
   * since renaming one side alone breaks the lookup.
   */
  public static final int title = 2131427486;
  public static final int title_btn1 = 2131427687;
  public static final int title_btn4 = 2131427686;
  public static final int title_favbtn = 2131427936;
  public static final int title_layout = 2131427473;
  /**
   * tittle is 2131427565, entry 237 (0x7F0B00ED). It is not derived from title at 2131427486,
   * entry 158.
   */
  public static final int tittle = 2131427565;
  public static final int tittle_back_btn = 2131427933;
  public static final int tittle_layout = 2131427932;
  public static final int tittle_name_txt = 2131427935;
  public static final int tittle_search_btn = 2131427937;
  public static final int top_layout = 2131427894;
  public static final int toplyt = 2131427689;
  public static final int tradeno_content = 2131427504;
  public static final int tuesday = 2131427396;
  public static final int tvFragSecond = 2131427955;
  public static final int tv_actionNo = 2131427487;
  public static final int tv_actionlocation = 2131427884;
  public static final int tv_actiontime = 2131427883;
  public static final int tv_activitydate = 2131427426;
  public static final int tv_activitylocation = 2131427495;
  public static final int tv_activityname = 2131427423;
  public static final int tv_activitytime = 2131427427;
  public static final int tv_addpassengertips = 2131427595;
  public static final int tv_address = 2131427455;
  public static final int tv_adultlabel = 2131427885;
  public static final int tv_all = 2131427691;
  public static final int tv_allOrder = 2131427774;
  public static final int tv_allaction = 2131427779;
  public static final int tv_allcategory = 2131427873;
  public static final int tv_arrow = 2131427890;
  public static final int tv_baby_birth = 2131427576;
  public static final int tv_buy = 2131427447;
  public static final int tv_cachesize = 2131427833;
  public static final int tv_cancel = 2131427499;
  public static final int tv_canceled = 2131427714;
  public static final int tv_cancelorder = 2131427508;
  public static final int tv_cartoon = 2131427693;
  public static final int tv_checkorderdetail = 2131427741;
  public static final int tv_clicklogin = 2131427759;
  public static final int tv_content = 2131427631;
  public static final int tv_date = 2131427454;
  public static final int tv_datetime = 2131427505;
  public static final int tv_dddd = 2131427889;
  public static final int tv_enrollpayTime = 2131427490;
  public static final int tv_enrolltime = 2131427491;
  public static final int tv_familynum = 2131427429;
  public static final int tv_fillnexttime = 2131427578;
  public static final int tv_fitgae = 2131427425;
  public static final int tv_freeresponse = 2131427892;
  public static final int tv_gener = 2131427574;
  public static final int tv_gohomepage = 2131427742;
  public static final int tv_havejoin = 2131427699;
  public static final int tv_havejoinnum = 2131427778;
  public static final int tv_jihe = 2131427435;
  public static final int tv_jihelocation = 2131427494;
  public static final int tv_jump = 2131427512;
  public static final int tv_kefu = 2131427446;
  public static final int tv_kidlabel = 2131427908;
  public static final int tv_kk = 2131427640;
  public static final int tv_kkkk = 2131427921;
  public static final int tv_levelRank = 2131427760;
  public static final int tv_location = 2131427669;
  public static final int tv_lvyou = 2131427870;
  public static final int tv_merchant = 2131427506;
  public static final int tv_merchantlocation = 2131427441;
  public static final int tv_merchantname = 2131427440;
  public static final int tv_name = 2131427738;
  public static final int tv_nicknamehint = 2131427554;
  public static final int tv_orderno = 2131427488;
  public static final int tv_originprice = 2131427926;
  public static final int tv_paytime = 2131427502;
  public static final int tv_personnum = 2131427492;
  public static final int tv_phone = 2131427496;
  public static final int tv_phonelabel = 2131427557;
  public static final int tv_phoneno = 2131427750;
  public static final int tv_price = 2131427424;
  public static final int tv_priceonekid = 2131427909;
  public static final int tv_pricetip = 2131427903;
  public static final int tv_radio = 2131427707;
  public static final int tv_refundTip = 2131427497;
  public static final int tv_registercount = 2131427422;
  public static final int tv_reservePhone = 2131427507;
  public static final int tv_rightBtn = 2131427501;
  public static final int tv_rv = 2131427715;
  public static final int tv_salescount = 2131427450;
  public static final int tv_score = 2131427767;
  public static final int tv_selectedplace = 2131427888;
  public static final int tv_selectedtime = 2131427906;
  public static final int tv_seriesname = 2131427882;
  public static final int tv_shengyu = 2131427927;
  public static final int tv_status = 2131427962;
  public static final int tv_submit = 2131427563;
  public static final int tv_tip = 2131427743;
  public static final int tv_title = 2131427452;
  /**
   * tv_totalNum (2131427886) and tv_totalnum (2131427911) are distinct constants that differ only
   * in letter case. Both exist, so an auto-complete slip compiles silently.
   */
  public static final int tv_totalCount = 2131427561;
  public static final int tv_totalNum = 2131427886;
  public static final int tv_totalnum = 2131427911;
  public static final int tv_totalprice = 2131427893;
  /**
   * tv_tradeno (2131427599) and tradeno_content (2131427504) hold separate ids. Their values are
   * 95 entries apart, so nothing can be computed from one to the other.
   */
  public static final int tv_tradeno = 2131427599;
  public static final int tv_tradenostatus = 2131427600;
  public static final int tv_upright = 2131427938;
  public static final int tv_uu = 2131427636;
  public static final int tv_wait2join = 2131427696;
  public static final int tv_wait2joinnum = 2131427776;
  public static final int tv_wait2pay = 2131427695;
  public static final int tv_wait2paycontent = 2131427711;
  public static final int tv_wait2paynum = 2131427771;
  public static final int tv_wait2payprompt = 2131427481;
  public static final int tv_wait2use = 2131427698;
  public static final int tv_wait2usecontent = 2131427712;
  public static final int tv_wait2usenum = 2131427773;
  public static final int tv_wanle = 2131427867;
  public static final int tv_youle = 2131427864;
  public static final int txt_action_2 = 2131427530;
  public static final int txt_action_3 = 2131427531;
  public static final int txt_main_tip = 2131427526;
  public static final int txt_minor_tip = 2131427527;
  public static final int txt_title = 2131427525;
  /**
   * The umeng_common_ and umeng_update_ ids run from 2131427939 to 2131427954 (entries 611 to
   * 626). Their names must stay exactly as they are, because any layout or code that refers to
   * them by name depends on that spelling.
   */
  public static final int umeng_common_icon_view = 2131427939;
  public static final int umeng_common_notification = 2131427943;
  public static final int umeng_common_notification_controller = 2131427940;
  public static final int umeng_common_progress_bar = 2131427946;
  public static final int umeng_common_progress_text = 2131427945;
  public static final int umeng_common_rich_notification_cancel = 2131427942;
  public static final int umeng_common_rich_notification_continue = 2131427941;
  public static final int umeng_common_title = 2131427944;
  public static final int umeng_update_content = 2131427950;
  public static final int umeng_update_frame = 2131427947;
  public static final int umeng_update_id_cancel = 2131427953;
  public static final int umeng_update_id_check = 2131427951;
  public static final int umeng_update_id_close = 2131427949;
  public static final int umeng_update_id_ignore = 2131427954;
  public static final int umeng_update_id_ok = 2131427952;
  public static final int umeng_update_wifi_indicator = 2131427948;
  /**
   * unifiedorder_btn (2131427732), appay_btn (2131427734) and appay_pre_btn (2131427733) are
   * adjacent values. Adjacency means nothing at run time, so handlers must compare against each
   * constant rather than a numeric range.
   */
  public static final int unifiedorder_btn = 2131427732;
  public static final int unregister = 2131427825;
  public static final int up = 2131427373;
  public static final int versionTextView = 2131427828;
  public static final int view_canceled = 2131427713;
  public static final int view_frame = 2131427564;
  public static final int view_gap = 2131427437;
  public static final int view_h = 2131427963;
  public static final int view_help = 2131427737;
  public static final int view_help2 = 2131427739;
  public static final int view_hhhh = 2131427524;
  public static final int view_mydevice = 2131427769;
  public static final int view_root = 2131427594;
  public static final int view_title = 2131427537;
  public static final int view_wait2use = 2131427697;
  public static final int viewpager = 2131427474;
  public static final int views = 2131427476;
  public static final int visible = 2131427347;
  public static final int volumesetting = 2131427837;
  public static final int vpager = 2131427604;
  public static final int webView = 2131427445;
  public static final int webView1 = 2131427605;
  public static final int wednesday = 2131427397;
  public static final int weixin_pay_imageview = 2131427898;
  public static final int welcome_page_img = 2131427968;
  public static final int welcome_pager = 2131427513;
  public static final int window_layout = 2131427552;
  /**
   * yearNumberPicker, monthNumberPicker and dayNumberPicker hold 2131427969, 2131427970 and
   * 2131427971. These values descend from year to day only because the entries were numbered that
   * way. No code should rely on that order.
   */
  public static final int yearNumberPicker = 2131427969;
  public static final int yyl_bg = 2131427567;
  /**
   * zhifubao_pay_imageview is 2131427901 = 0x7F0B023D, entry index 573. Subtracting 2131427328
   * from any value here gives its entry index, but that index is as unstable across builds as the
   * full id.
   */
  public static final int zhifubao_pay_imageview = 2131427901;
}
