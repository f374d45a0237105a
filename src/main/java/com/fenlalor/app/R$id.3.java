/*
 * Declares 463 integer constants that give views and view-related entries a symbolic name, so code
 * elsewhere can use a field instead of a bare literal. The values run from 0x7f09074c to
 * 0x7f09091a and rise by exactly one from each field to the next, so no two fields share a value.
 * The fields are ordered by the raw character codes of their names: uppercase letters sort before
 * the underscore, and the underscore sorts before lowercase letters. The class holds no mutable
 * state and runs no logic beyond assigning these literals.
 */
package com.fenlalor.app;

/**
 * Excerpt of the R.id resource-constant class: this part lists a run of view ID
 * constants, from the relativeLayout entries through the textView entries. The other
 * parts of the class hold the remaining IDs.
 */
public final class R$id {
  /**
   * Each field here is a static final int set from a literal, which makes it a compile-time
   * constant. javac copies its value into every class that reads it and accepts it as a case label
   * in a switch. If a value here changes, classes compiled against the old value keep the old
   * number until they are recompiled as well.
   */
  public static final int relativeLayout = 0x7f09074c;

  /**
   * Names are compared character by character, not as numbers. That is why relativeLayout10
   * follows relativeLayout directly and comes before relativeLayout2: '1' sorts below '2', and the
   * trailing '0' is never reached in that comparison.
   */
  public static final int relativeLayout10 = 0x7f09074d;

  public static final int relativeLayout2 = 0x7f09074e;

  public static final int relativeLayout3 = 0x7f09074f;

  public static final int relativeLayout4 = 0x7f090750;

  public static final int relativeLayout5 = 0x7f090751;

  public static final int relativeLayout6 = 0x7f090752;

  /**
   * No relativeLayout7 field exists, yet the value still steps by one from relativeLayout6
   * (0x7f090752) to relativeLayout8 (0x7f090753). Numbering follows each field's position in the
   * list, not the digit in its name.
   */
  public static final int relativeLayout8 = 0x7f090753;

  public static final int relativeLayout9 = 0x7f090754;

  public static final int remark = 0x7f090755;

  public static final int remove_group_member = 0x7f090756;

  public static final int remove_image = 0x7f090757;

  public static final int renzhengState = 0x7f090758;

  public static final int repeat = 0x7f090759;

  public static final int replay_text = 0x7f09075a;

  public static final int reportEditText = 0x7f09075b;

  public static final int resaultList = 0x7f09075c;

  public static final int restart_preview = 0x7f09075d;

  public static final int retry_btn = 0x7f09075e;

  public static final int retry_layout = 0x7f09075f;

  public static final int return_scan_result = 0x7f090760;

  public static final int reverseSawtooth = 0x7f090761;

  /**
   * A name that is a prefix of another sorts first, so right comes before rightArrow. The same
   * rule puts state before stateBottom and text before text1 further down.
   */
  public static final int right = 0x7f090762;

  public static final int rightArrow = 0x7f090763;

  public static final int rightIcon = 0x7f090764;

  public static final int rightLine = 0x7f090765;

  public static final int rightToLeft = 0x7f090766;

  /**
   * right_group_layout follows rightToLeft because the underscore (code 95) sorts after every
   * uppercase letter, such as T (code 84). Further down, rightsImg comes after right_side because
   * lowercase s (code 115) is higher than the underscore.
   */
  public static final int right_group_layout = 0x7f090767;

  public static final int right_icon = 0x7f090768;

  public static final int right_semicircle = 0x7f090769;

  public static final int right_side = 0x7f09076a;

  public static final int right_user_icon_view = 0x7f09076b;

  public static final int rightsImg = 0x7f09076c;

  public static final int rlAlbum = 0x7f09076d;

  public static final int rlRichpushTitleBar = 0x7f09076e;

  public static final int rlSeekBar = 0x7f09076f;

  public static final int rl_comment = 0x7f090770;

  public static final int rootView = 0x7f090771;

  public static final int rootViewBg = 0x7f090772;

  public static final int root_layout = 0x7f090773;

  public static final int rotate = 0x7f090774;

  public static final int rotate_button = 0x7f090775;

  public static final int rotate_scroll_wheel = 0x7f090776;

  public static final int round = 0x7f090777;

  public static final int roundImageView = 0x7f090778;

  public static final int roundImageView2 = 0x7f090779;

  public static final int round_rect = 0x7f09077a;

  public static final int rounded = 0x7f09077b;

  public static final int row = 0x7f09077c;

  public static final int row_index_key = 0x7f09077d;

  public static final int row_reverse = 0x7f09077e;

  /**
   * The rte-prefixed fields come after the row entries because their second letter, t, sorts after
   * o. They form one unbroken run of 28 values, from 0x7f09077f at rteAlignCenter to 0x7f09079a at
   * rteUnderline.
   */
  public static final int rteAlignCenter = 0x7f09077f;

  public static final int rteAlignLeft = 0x7f090780;

  public static final int rteAlignRight = 0x7f090781;

  public static final int rteAt = 0x7f090782;

  public static final int rteBackground = 0x7f090783;

  public static final int rteBold = 0x7f090784;

  public static final int rteColorPalette = 0x7f090785;

  public static final int rteEmoji = 0x7f090786;

  public static final int rteEmojiItemImageView = 0x7f090787;

  public static final int rteEmojiPanel = 0x7f090788;

  public static final int rteEmojiPanelGridView = 0x7f090789;

  public static final int rteFontColor = 0x7f09078a;

  public static final int rteFontface = 0x7f09078b;

  public static final int rteFontsize = 0x7f09078c;

  public static final int rteHr = 0x7f09078d;

  public static final int rteIndentLeft = 0x7f09078e;

  public static final int rteIndentRight = 0x7f09078f;

  public static final int rteInsertImage = 0x7f090790;

  public static final int rteInsertVideo = 0x7f090791;

  public static final int rteItalic = 0x7f090792;

  public static final int rteLink = 0x7f090793;

  public static final int rteListBullet = 0x7f090794;

  public static final int rteListNumber = 0x7f090795;

  public static final int rteQuote = 0x7f090796;

  public static final int rteStrikethrough = 0x7f090797;

  public static final int rteSubscript = 0x7f090798;

  public static final int rteSuperscript = 0x7f090799;

  public static final int rteUnderline = 0x7f09079a;

  public static final int rtl = 0x7f09079b;

  public static final int rulerList = 0x7f09079c;

  public static final int rvPhoto = 0x7f09079d;

  public static final int rv_gallery = 0x7f09079e;

  public static final int saixuanLayout = 0x7f09079f;

  public static final int sample_image = 0x7f0907a0;

  public static final int sample_text = 0x7f0907a1;

  public static final int saveImage = 0x7f0907a2;

  public static final int saveLocation = 0x7f0907a3;

  public static final int save_non_transition_alpha = 0x7f0907a4;

  public static final int save_overlay_view = 0x7f0907a5;

  public static final int sawtooth = 0x7f0907a6;

  public static final int scale = 0x7f0907a7;

  public static final int scale_scroll_wheel = 0x7f0907a8;

  public static final int score = 0x7f0907a9;

  public static final int scoreTxt = 0x7f0907aa;

  public static final int screen = 0x7f0907ab;

  public static final int scroll = 0x7f0907ac;

  public static final int scrollImg = 0x7f0907ad;

  public static final int scrollIndicatorDown = 0x7f0907ae;

  public static final int scrollIndicatorUp = 0x7f0907af;

  public static final int scrollView = 0x7f0907b0;

  public static final int scrollView2 = 0x7f0907b1;

  public static final int scroll_layout = 0x7f0907b2;

  public static final int scroll_view = 0x7f0907b3;

  public static final int scrollable = 0x7f0907b4;

  public static final int seachClear = 0x7f0907b5;

  public static final int searchBtn = 0x7f0907b6;

  public static final int searchConditionBtn = 0x7f0907b7;

  public static final int searchEdit = 0x7f0907b8;

  public static final int searchEditClearImg = 0x7f0907b9;

  public static final int searchEditText = 0x7f0907ba;

  public static final int searchEmptView = 0x7f0907bb;

  public static final int searchResaultLayout = 0x7f0907bc;

  public static final int searchTishi = 0x7f0907bd;

  public static final int searchTopicEdit = 0x7f0907be;

  public static final int searchView = 0x7f0907bf;

  public static final int search_badge = 0x7f0907c0;

  public static final int search_bar = 0x7f0907c1;

  public static final int search_book_contents_failed = 0x7f0907c2;

  public static final int search_book_contents_succeeded = 0x7f0907c3;

  public static final int search_button = 0x7f0907c4;

  public static final int search_close_btn = 0x7f0907c5;

  public static final int search_edit_frame = 0x7f0907c6;

  public static final int search_go_btn = 0x7f0907c7;

  public static final int search_icon_contact = 0x7f0907c8;

  public static final int search_icon_conversation = 0x7f0907c9;

  public static final int search_icon_group = 0x7f0907ca;

  public static final int search_mag_icon = 0x7f0907cb;

  public static final int search_plate = 0x7f0907cc;

  public static final int search_src_text = 0x7f0907cd;

  public static final int search_voice_btn = 0x7f0907ce;

  public static final int seatCount = 0x7f0907cf;

  public static final int secondTitleLayout = 0x7f0907d0;

  public static final int secondUserInfoLayout = 0x7f0907d1;

  public static final int secondwheelview = 0x7f0907d2;

  public static final int selecCouponLayout = 0x7f0907d3;

  public static final int selecCouponLayoutTxt = 0x7f0907d4;

  public static final int selectActiviteType = 0x7f0907d5;

  public static final int selectAli = 0x7f0907d6;

  public static final int selectAliImg = 0x7f0907d7;

  public static final int selectAllSnowField = 0x7f0907d8;

  public static final int selectAllSnowFieldLayout = 0x7f0907d9;

  public static final int selectBtn = 0x7f0907da;

  public static final int selectChangdi = 0x7f0907db;

  public static final int selectChangdiTxt = 0x7f0907dc;

  public static final int selectDanText = 0x7f0907dd;

  public static final int selectEndTime = 0x7f0907de;

  public static final int selectFLBtn = 0x7f0907df;

  public static final int selectFLImg = 0x7f0907e0;

  public static final int selectFLTxt = 0x7f0907e1;

  public static final int selectField = 0x7f0907e2;

  public static final int selectImg = 0x7f0907e3;

  public static final int selectLayout = 0x7f0907e4;

  public static final int selectLcationLayout = 0x7f0907e5;

  public static final int selectLine = 0x7f0907e6;

  public static final int selectLocation = 0x7f0907e7;

  public static final int selectNanImg = 0x7f0907e8;

  public static final int selectNvImg = 0x7f0907e9;

  public static final int selectPTImg = 0x7f0907ea;

  public static final int selectPTLayout = 0x7f0907eb;

  public static final int selectPXTxt = 0x7f0907ec;

  public static final int selectPXlayout = 0x7f0907ed;

  public static final int selectPayForAli = 0x7f0907ee;

  public static final int selectPayForWX = 0x7f0907ef;

  public static final int selectPayType = 0x7f0907f0;

  public static final int selectPriceBtn = 0x7f0907f1;

  public static final int selectPriceImg = 0x7f0907f2;

  public static final int selectPriceTxt = 0x7f0907f3;

  public static final int selectRiqi = 0x7f0907f4;

  public static final int selectRiqiTxt = 0x7f0907f5;

  public static final int selectSCBtn = 0x7f0907f6;

  public static final int selectSCImg = 0x7f0907f7;

  public static final int selectSCTxt = 0x7f0907f8;

  public static final int selectServiceCountLayout = 0x7f0907f9;

  public static final int selectSex1 = 0x7f0907fa;

  public static final int selectSex2 = 0x7f0907fb;

  public static final int selectSex3 = 0x7f0907fc;

  public static final int selectSexBtn = 0x7f0907fd;

  public static final int selectSexImg = 0x7f0907fe;

  public static final int selectSexTxt = 0x7f0907ff;

  /**
   * The two low hex digits roll over here. selectSexTxt holds 0x7f0907ff and selectSexTxt1 holds
   * 0x7f090800, which is still an increase of exactly one; the same carry occurs between
   * tag_unhandled_key_event_manager and tag_unhandled_key_listeners.
   */
  public static final int selectSexTxt1 = 0x7f090800;

  public static final int selectSexTxt2 = 0x7f090801;

  public static final int selectSexTxt3 = 0x7f090802;

  public static final int selectShuangText = 0x7f090803;

  public static final int selectSkuInfo = 0x7f090804;

  public static final int selectSkuPrice = 0x7f090805;

  public static final int selectSkuPriceLayout = 0x7f090806;

  public static final int selectSkuPriceOriginal = 0x7f090807;

  public static final int selectSkuPriceOriginalTtile = 0x7f090808;

  public static final int selectSkuPriceXS = 0x7f090809;

  public static final int selectStartTime = 0x7f09080a;

  public static final int selectStateImg = 0x7f09080b;

  public static final int selectTime = 0x7f09080c;

  public static final int selectTimeText = 0x7f09080d;

  public static final int selectTimeTxt = 0x7f09080e;

  public static final int selectTxt = 0x7f09080f;

  public static final int selectTypeText = 0x7f090810;

  public static final int selectVoucher = 0x7f090811;

  public static final int selectWx = 0x7f090812;

  public static final int selectWxImg = 0x7f090813;

  public static final int select_bar_layout = 0x7f090814;

  public static final int select_checkbox = 0x7f090815;

  public static final int select_dialog_listview = 0x7f090816;

  public static final int selectable_contact_item = 0x7f090817;

  public static final int selected = 0x7f090818;

  public static final int selection_type = 0x7f090819;

  public static final int selectorDateText = 0x7f09081a;

  public static final int selectorFeildTxt = 0x7f09081b;

  public static final int selectorImg = 0x7f09081c;

  public static final int selectorLocation = 0x7f09081d;

  public static final int selectorLocationImg = 0x7f09081e;

  public static final int seleteTypeDanbanBtn = 0x7f09081f;

  public static final int seleteTypeShuangbanBtn = 0x7f090820;

  public static final int self_nickname_bar = 0x7f090821;

  public static final int selloutTip = 0x7f090822;

  public static final int sendBtnforPop = 0x7f090823;

  public static final int sendComment = 0x7f090824;

  public static final int sendDynamic = 0x7f090825;

  public static final int send_btn = 0x7f090826;

  public static final int sericePrice = 0x7f090827;

  public static final int sericePriceType = 0x7f090828;

  public static final int serivceName = 0x7f090829;

  public static final int serivcePrice = 0x7f09082a;

  public static final int serivcePriceRange = 0x7f09082b;

  public static final int serivceTypeImg = 0x7f09082c;

  public static final int seriveContent = 0x7f09082d;

  public static final int serviceContent = 0x7f09082e;

  public static final int serviceField = 0x7f09082f;

  public static final int serviceFieldContent = 0x7f090830;

  public static final int serviceFieldTitle = 0x7f090831;

  public static final int serviceImg = 0x7f090832;

  public static final int serviceLayout = 0x7f090833;

  public static final int serviceListView = 0x7f090834;

  public static final int serviceOrderTitle = 0x7f090835;

  public static final int servicePrice = 0x7f090836;

  public static final int servicePriceUnit = 0x7f090837;

  public static final int serviceSwitchBtn = 0x7f090838;

  public static final int serviceTime = 0x7f090839;

  public static final int serviceTitle = 0x7f09083a;

  public static final int serviceWebLayout = 0x7f09083b;

  public static final int sh_progress_text = 0x7f09083c;

  public static final int sh_progress_view = 0x7f09083d;

  public static final int shareBtn = 0x7f09083e;

  public static final int shareImage = 0x7f09083f;

  public static final int shareOrderBtn = 0x7f090840;

  public static final int shareToQQ = 0x7f090841;

  public static final int shareToWb = 0x7f090842;

  public static final int shareToWm = 0x7f090843;

  public static final int shareToWx = 0x7f090844;

  public static final int shareTxt = 0x7f090845;

  public static final int sharesdk_agreement_dialog_accept_tv = 0x7f090846;

  public static final int sharesdk_agreement_dialog_reject_tv = 0x7f090847;

  public static final int shenfenCardIdTitle = 0x7f090848;

  public static final int shenfenImgsList = 0x7f090849;

  public static final int shenfenList = 0x7f09084a;

  public static final int shenheLayout = 0x7f09084b;

  public static final int shenqingBtn = 0x7f09084c;

  public static final int shibaiyuanyin = 0x7f09084d;

  public static final int shibaiyuanyinLayout = 0x7f09084e;

  public static final int shichangListView = 0x7f09084f;

  public static final int shiduanTxt = 0x7f090850;

  public static final int shijianTxt = 0x7f090851;

  public static final int shimingrenzheng = 0x7f090852;

  public static final int shimingrenzhengImg = 0x7f090853;

  public static final int shimingrenzhengLayout = 0x7f090854;

  public static final int shiyongyouhui = 0x7f090855;

  public static final int shopBg = 0x7f090856;

  public static final int shopCartMJ = 0x7f090857;

  public static final int shortcut = 0x7f090858;

  public static final int shoujiatitle = 0x7f090859;

  public static final int showBmxz = 0x7f09085a;

  public static final int showBmxzImg = 0x7f09085b;

  public static final int showCancleShuoming = 0x7f09085c;

  public static final int showCustom = 0x7f09085d;

  public static final int showDialogImg = 0x7f09085e;

  public static final int showDialogTxt = 0x7f09085f;

  public static final int showHome = 0x7f090860;

  public static final int showMoreImg = 0x7f090861;

  public static final int showTitle = 0x7f090862;

  public static final int showYeChang = 0x7f090863;

  public static final int showrcxzDialog = 0x7f090864;

  public static final int shuomiTitle = 0x7f090865;

  public static final int shuoming = 0x7f090866;

  public static final int shuomingContent = 0x7f090867;

  public static final int shuomingLayout = 0x7f090868;

  public static final int shuomingTitle = 0x7f090869;

  public static final int shuomingTxt = 0x7f09086a;

  public static final int signBtn = 0x7f09086b;

  public static final int signCount = 0x7f09086c;

  public static final int signDetailsBtn = 0x7f09086d;

  public static final int signList = 0x7f09086e;

  public static final int signState = 0x7f09086f;

  public static final int signTxt = 0x7f090870;

  public static final int signUserHeaders = 0x7f090871;

  public static final int sin = 0x7f090872;

  public static final int singleBox = 0x7f090873;

  public static final int siteStateCancleLayout = 0x7f090874;

  public static final int sitefeeTishi = 0x7f090875;

  public static final int siv_picture = 0x7f090876;

  public static final int size_layout = 0x7f090877;

  public static final int skiTxt = 0x7f090878;

  public static final int skiTypeImg = 0x7f090879;

  public static final int skipCollapsed = 0x7f09087a;

  public static final int skuAttr = 0x7f09087b;

  public static final int skuContent = 0x7f09087c;

  public static final int skuCount = 0x7f09087d;

  public static final int skuImg = 0x7f09087e;

  public static final int skuLayout = 0x7f09087f;

  public static final int skuListLayout = 0x7f090880;

  public static final int skuName = 0x7f090881;

  public static final int skuNameLayout = 0x7f090882;

  public static final int skuNameTxt = 0x7f090883;

  public static final int skuPrice = 0x7f090884;

  public static final int skuPriceLayout = 0x7f090885;

  public static final int skuPriceSx = 0x7f090886;

  public static final int skuPriceUnit = 0x7f090887;

  public static final int skuTishiImageView = 0x7f090888;

  public static final int skuTishiLayout = 0x7f090889;

  public static final int skuTishiTextView = 0x7f09088a;

  public static final int skuTitle = 0x7f09088b;

  public static final int skuTitleLayout = 0x7f09088c;

  public static final int skustock = 0x7f09088d;

  public static final int slide = 0x7f09088e;

  public static final int smallLabel = 0x7f09088f;

  public static final int smartRefreshLayout = 0x7f090890;

  public static final int smooth = 0x7f090891;

  public static final int snackbar_action = 0x7f090892;

  public static final int snackbar_text = 0x7f090893;

  public static final int snap = 0x7f090894;

  public static final int snapMargins = 0x7f090895;

  public static final int snowAgeLayout = 0x7f090896;

  public static final int snowAgeTxt = 0x7f090897;

  public static final int snowFieldTitle = 0x7f090898;

  public static final int snowFieldTitleLayout = 0x7f090899;

  public static final int snowName = 0x7f09089a;

  public static final int space_around = 0x7f09089b;

  public static final int space_between = 0x7f09089c;

  public static final int space_evenly = 0x7f09089d;

  public static final int spacer = 0x7f09089e;

  public static final int special_effects_controller_view_tag = 0x7f09089f;

  public static final int spherical_view = 0x7f0908a0;

  public static final int spline = 0x7f0908a1;

  public static final int split_action_bar = 0x7f0908a2;

  public static final int spread = 0x7f0908a3;

  public static final int spread_inside = 0x7f0908a4;

  public static final int square = 0x7f0908a5;

  public static final int src_atop = 0x7f0908a6;

  public static final int src_in = 0x7f0908a7;

  public static final int src_over = 0x7f0908a8;

  public static final int srl_classics_arrow = 0x7f0908a9;

  public static final int srl_classics_progress = 0x7f0908aa;

  public static final int srl_classics_title = 0x7f0908ab;

  public static final int srl_tag = 0x7f0908ac;

  public static final int ssdk_sina_web_title_id = 0x7f0908ad;

  public static final int ssdk_sms_id_clCountry = 0x7f0908ae;

  public static final int ssdk_sms_id_et_put_identify = 0x7f0908af;

  public static final int ssdk_sms_id_ivSearch = 0x7f0908b0;

  public static final int ssdk_sms_id_iv_clear = 0x7f0908b1;

  public static final int ssdk_sms_id_llSearch = 0x7f0908b2;

  public static final int ssdk_sms_id_llTitle = 0x7f0908b3;

  public static final int ssdk_sms_id_ll_back = 0x7f0908b4;

  public static final int ssdk_sms_id_tv_title = 0x7f0908b5;

  public static final int stack = 0x7f0908b6;

  public static final int standard = 0x7f0908b7;

  public static final int start = 0x7f0908b8;

  public static final int startHorizontal = 0x7f0908b9;

  public static final int startRecordLayout = 0x7f0908ba;

  public static final int startToEnd = 0x7f0908bb;

  public static final int startVertical = 0x7f0908bc;

  public static final int start_layout = 0x7f0908bd;

  public static final int startlocation = 0x7f0908be;

  public static final int state = 0x7f0908bf;

  public static final int stateBottom = 0x7f0908c0;

  public static final int stateContent = 0x7f0908c1;

  public static final int stateImg = 0x7f0908c2;

  public static final int stateInfoLine = 0x7f0908c3;

  public static final int stateLayout = 0x7f0908c4;

  public static final int stateRecyclerView = 0x7f0908c5;

  public static final int stateTop = 0x7f0908c6;

  public static final int stateTxt = 0x7f0908c7;

  public static final int state_aspect_ratio = 0x7f0908c8;

  public static final int state_current = 0x7f0908c9;

  public static final int state_default = 0x7f0908ca;

  public static final int state_exit = 0x7f0908cb;

  public static final int state_origin = 0x7f0908cc;

  public static final int state_rotate = 0x7f0908cd;

  public static final int state_scale = 0x7f0908ce;

  public static final int state_temp = 0x7f0908cf;

  public static final int state_thumb = 0x7f0908d0;

  public static final int state_touch_drag = 0x7f0908d1;

  public static final int state_touch_scale = 0x7f0908d2;

  public static final int staticLayout = 0x7f0908d3;

  public static final int staticPostLayout = 0x7f0908d4;

  public static final int status_bar_latest_event_content = 0x7f0908d5;

  public static final int stop = 0x7f0908d6;

  public static final int strTxt = 0x7f0908d7;

  public static final int stretch = 0x7f0908d8;

  public static final int subCommentContent = 0x7f0908d9;

  public static final int subCommentCount = 0x7f0908da;

  public static final int subCommentListView = 0x7f0908db;

  public static final int submenuarrow = 0x7f0908dc;

  public static final int submitActiviteBtn = 0x7f0908dd;

  public static final int submitBtn = 0x7f0908de;

  public static final int submitTitle = 0x7f0908df;

  public static final int submit_area = 0x7f0908e0;

  public static final int sunday = 0x7f0908e1;

  public static final int surePrice = 0x7f0908e2;

  public static final int sureTime = 0x7f0908e3;

  public static final int sureTitle = 0x7f0908e4;

  public static final int surface_container = 0x7f0908e5;

  public static final int surface_view = 0x7f0908e6;

  public static final int systeamTypeImg = 0x7f0908e7;

  public static final int systeamTypeTitle = 0x7f0908e8;

  public static final int systemTeamLayout = 0x7f0908e9;

  public static final int systemTypeTishiImg = 0x7f0908ea;

  public static final int systemTypeTishiTxt = 0x7f0908eb;

  public static final int systemTypeUserHeader = 0x7f0908ec;

  public static final int tab0 = 0x7f0908ed;

  public static final int tabMode = 0x7f0908ee;

  public static final int tagClear = 0x7f0908ef;

  public static final int tagCount = 0x7f0908f0;

  public static final int tagJoin = 0x7f0908f1;

  public static final int tagList = 0x7f0908f2;

  public static final int tagName = 0x7f0908f3;

  public static final int tagTxt = 0x7f0908f4;

  public static final int tag_accessibility_actions = 0x7f0908f5;

  public static final int tag_accessibility_clickable_spans = 0x7f0908f6;

  public static final int tag_accessibility_heading = 0x7f0908f7;

  public static final int tag_accessibility_pane_title = 0x7f0908f8;

  public static final int tag_on_apply_window_listener = 0x7f0908f9;

  public static final int tag_on_receive_content_listener = 0x7f0908fa;

  public static final int tag_on_receive_content_mime_types = 0x7f0908fb;

  public static final int tag_screen_reader_focusable = 0x7f0908fc;

  public static final int tag_state_description = 0x7f0908fd;

  public static final int tag_transition_group = 0x7f0908fe;

  public static final int tag_unhandled_key_event_manager = 0x7f0908ff;

  /**
   * After the carry from 0x7f0908ff, this field starts the 0x7f0909 range that runs to the end of
   * the class.
   */
  public static final int tag_unhandled_key_listeners = 0x7f090900;

  public static final int tag_window_insets_animation_callback = 0x7f090901;

  public static final int takeBlack = 0x7f090902;

  public static final int take_photo_button = 0x7f090903;

  public static final int take_picture_container = 0x7f090904;

  public static final int tatolPrice = 0x7f090905;

  public static final int tatolTitle = 0x7f090906;

  public static final int testEmpty = 0x7f090907;

  public static final int test_checkbox_android_button_tint = 0x7f090908;

  public static final int test_checkbox_app_button_tint = 0x7f090909;

  public static final int test_custom_message_tv = 0x7f09090a;

  public static final int test_radiobutton_android_button_tint = 0x7f09090b;

  public static final int test_radiobutton_app_button_tint = 0x7f09090c;

  public static final int test_send_message_btn1 = 0x7f09090d;

  public static final int test_send_message_btn2 = 0x7f09090e;

  public static final int text = 0x7f09090f;

  public static final int text1 = 0x7f090910;

  public static final int text2 = 0x7f090911;

  public static final int textEnd = 0x7f090912;

  public static final int textSpacerNoButtons = 0x7f090913;

  public static final int textSpacerNoTitle = 0x7f090914;

  public static final int textStart = 0x7f090915;

  public static final int textTop = 0x7f090916;

  public static final int textView = 0x7f090917;

  public static final int textView10 = 0x7f090918;

  public static final int textView11 = 0x7f090919;

  /**
   * textView110 closes this run at 0x7f09091a and sorts after textView11 by the same character
   * rule. The values are consecutive and sorted by name, so adding a field in the middle while
   * keeping both rules would raise every later value by one.
   */
  public static final int textView110 = 0x7f09091a;
}
