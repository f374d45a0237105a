/*
 * Declares a flat table of named int identifiers as public static final fields of one final class,
 * with no methods, no mutable state and no required call order. The values are unique and climb by
 * exactly one from 0x7f0901ce to 0x7f0903a8, in the ASCII order of the field names: uppercase
 * letters sort before underscore, and underscore sorts before lowercase letters. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and a changed
 * number here reaches only the callers that are recompiled.
 */
package com.fenlalor.app;

/**
 * The class is final and has only static fields, so it works as a namespace and nothing reads
 * instance state. No constructor is declared, so Java supplies a public no-argument one, but an
 * instance would expose only these same static constants.
 */
public final class R$id {
    /**
     * This is the lowest value in the table. Each later field is the previous value plus one, so
     * comminityLikeNum is 0x7f0901ce + 1 = 0x7f0901cf. Adding a field in the middle keeps the
     * sequence gap-free only if every later value moves up by one.
     */
    public static final int comminityLikeLayout = 0x7f0901ce;
    public static final int comminityLikeNum = 0x7f0901cf;
    public static final int comminityTime = 0x7f0901d0;
    /**
     * All comminity names sort before all community names because their fifth letters compare 'i'
     * (0x69) < 'u' (0x75). That is why comminityTime at 0x7f0901d0 is followed directly by
     * communityCommentImg at 0x7f0901d1.
     */
    public static final int communityCommentImg = 0x7f0901d1;
    public static final int communityCommentLayout = 0x7f0901d2;
    public static final int communityCommentNum = 0x7f0901d3;
    public static final int communityContent = 0x7f0901d4;
    public static final int communityCount = 0x7f0901d5;
    public static final int communityFImg = 0x7f0901d6;
    /**
     * communityFimg and communityFImg differ only in the case of one letter and hold different
     * values, 0x7f0901d7 and 0x7f0901d6. Java names are case-sensitive, so a reference with the
     * other case still compiles and quietly yields the other number. The uppercase form comes
     * first because 'I' (0x49) is below 'i' (0x69).
     */
    public static final int communityFimg = 0x7f0901d7;
    /**
     * communityImg1 to communityImg5 take five consecutive values, 0x7f0901d8 to 0x7f0901dc. Any
     * arithmetic that steps between them by adding 1 holds only while no new name sorts between
     * communityImg1 and communityImg5.
     */
    public static final int communityImg1 = 0x7f0901d8;
    public static final int communityImg2 = 0x7f0901d9;
    public static final int communityImg3 = 0x7f0901da;
    public static final int communityImg4 = 0x7f0901db;
    public static final int communityImg5 = 0x7f0901dc;
    public static final int communityInfo = 0x7f0901dd;
    public static final int communityList = 0x7f0901de;
    public static final int communityTitle = 0x7f0901df;
    public static final int compatible = 0x7f0901e0;
    public static final int completeBtn = 0x7f0901e1;
    public static final int completeDialog = 0x7f0901e2;
    public static final int completeTxt = 0x7f0901e3;
    public static final int comtentTitle = 0x7f0901e4;
    public static final int conditionChildList = 0x7f0901e5;
    public static final int conditionLayout = 0x7f0901e6;
    public static final int conditionList = 0x7f0901e7;
    public static final int conditionTitle = 0x7f0901e8;
    /**
     * confirmBtn (0x7f0901e9) and confirm_button (0x7f0901ea) are separate identifiers despite
     * their similar names. The camel-case one comes first because 'B' (0x42) is below '_' (0x5F).
     */
    public static final int confirmBtn = 0x7f0901e9;
    public static final int confirm_button = 0x7f0901ea;
    public static final int confirm_result_container = 0x7f0901eb;
    public static final int connectBox = 0x7f0901ec;
    public static final int constraintLayout = 0x7f0901ed;
    /**
     * The bare constraintLayout precedes constraintLayout2 because a name sorts before any longer
     * name that starts with it. The six names therefore run 0x7f0901ed to 0x7f0901f2 in numeric
     * suffix order, an order that holds only while the suffixes stay single digits.
     */
    public static final int constraintLayout2 = 0x7f0901ee;
    public static final int constraintLayout3 = 0x7f0901ef;
    public static final int constraintLayout4 = 0x7f0901f0;
    public static final int constraintLayout5 = 0x7f0901f1;
    public static final int constraintLayout6 = 0x7f0901f2;
    public static final int consultContent = 0x7f0901f3;
    public static final int consultCount = 0x7f0901f4;
    public static final int consultFimg = 0x7f0901f5;
    public static final int consultList = 0x7f0901f6;
    public static final int consultName = 0x7f0901f7;
    public static final int consultTitle = 0x7f0901f8;
    public static final int contact_check_box = 0x7f0901f9;
    public static final int contact_indexBar = 0x7f0901fa;
    public static final int contact_layout = 0x7f0901fb;
    public static final int contact_listview = 0x7f0901fc;
    public static final int contact_loading_bar = 0x7f0901fd;
    public static final int contact_member_list = 0x7f0901fe;
    public static final int contact_title = 0x7f0901ff;
    /**
     * contact_titlebar is 0x7f090200, the value after 0x7f0901ff. The hex carry resets the last
     * two digits to 00 while the count simply continues, so there is no gap or jump at this
     * boundary.
     */
    public static final int contact_titlebar = 0x7f090200;
    public static final int contact_tvSideBarHint = 0x7f090201;
    public static final int container = 0x7f090202;
    public static final int containerLayout = 0x7f090203;
    public static final int content = 0x7f090204;
    public static final int contentLayout = 0x7f090205;
    public static final int contentPanel = 0x7f090206;
    public static final int contentText = 0x7f090207;
    public static final int contentTitle = 0x7f090208;
    public static final int contentType = 0x7f090209;
    /**
     * content_image_iv comes after contentType and before contentinfo. '_' (0x5F) is above 'T'
     * (0x54) but below 'i' (0x69), which is why the underscore names of a stem sit between its
     * camel-case and all-lowercase forms.
     */
    public static final int content_image_iv = 0x7f09020a;
    public static final int content_layout = 0x7f09020b;
    public static final int content_list_rg = 0x7f09020c;
    public static final int content_textview = 0x7f09020d;
    public static final int contentinfo = 0x7f09020e;
    public static final int contiguous = 0x7f09020f;
    public static final int controls_shadow = 0x7f090210;
    public static final int controls_wrapper = 0x7f090211;
    public static final int conversation_at_msg = 0x7f090212;
    public static final int conversation_icon = 0x7f090213;
    public static final int conversation_last_msg = 0x7f090214;
    public static final int conversation_layout = 0x7f090215;
    public static final int conversation_list = 0x7f090216;
    public static final int conversation_rc_search = 0x7f090217;
    public static final int conversation_sub_title = 0x7f090218;
    public static final int conversation_time = 0x7f090219;
    public static final int conversation_tip = 0x7f09021a;
    public static final int conversation_title = 0x7f09021b;
    public static final int conversation_unread = 0x7f09021c;
    public static final int conversation_user_icon_view = 0x7f09021d;
    public static final int coordinator = 0x7f09021e;
    public static final int coordinatorLayout = 0x7f09021f;
    public static final int copyBtn = 0x7f090220;
    public static final int copyUrl = 0x7f090221;
    /**
     * cos lies between copyUrl and count because the third letters compare 'p' < 's' < 'u'. count
     * precedes countAdd because the shorter prefix sorts first.
     */
    public static final int cos = 0x7f090222;
    public static final int count = 0x7f090223;
    public static final int countAdd = 0x7f090224;
    public static final int countLayout = 0x7f090225;
    public static final int countMinus = 0x7f090226;
    /**
     * counterclockwise follows countMinus because at the sixth character 'M' (0x4D) is below 'e'
     * (0x65). So every count name with an uppercase sixth letter takes a lower value than
     * counterclockwise.
     */
    public static final int counterclockwise = 0x7f090227;
    public static final int couponCondition = 0x7f090228;
    public static final int couponLayout = 0x7f090229;
    public static final int couponName = 0x7f09022a;
    public static final int couponPrice = 0x7f09022b;
    public static final int couponStateImg = 0x7f09022c;
    public static final int couponTitle = 0x7f09022d;
    public static final int couponType = 0x7f09022e;
    public static final int courseJHplace = 0x7f09022f;
    public static final int courseOrderInfoListView = 0x7f090230;
    public static final int coursePartner = 0x7f090231;
    public static final int coursePartnerChangeTitle = 0x7f090232;
    public static final int coursePartnerLayout = 0x7f090233;
    public static final int coursePartnerPhone = 0x7f090234;
    public static final int coursePartnerPhoneLayout = 0x7f090235;
    public static final int coursePartnerPhoneTitle = 0x7f090236;
    public static final int coursePartnerTitle = 0x7f090237;
    public static final int coursePlace = 0x7f090238;
    public static final int coursePlaceLayout = 0x7f090239;
    public static final int courseStudents = 0x7f09023a;
    public static final int courseStudentsTitle = 0x7f09023b;
    public static final int courseTime = 0x7f09023c;
    /**
     * The couseItem names follow courseTime because the fourth letters compare 'r' < 's'.
     * cousreOrderInfoCode comes after them because at the fifth letter 'e' < 'r'. Each spelling is
     * its own constant and must be referenced exactly as written.
     */
    public static final int couseItemUserHeader = 0x7f09023d;
    public static final int couseItemUserName = 0x7f09023e;
    public static final int couseItemUserPhone = 0x7f09023f;
    public static final int cousreOrderInfoCode = 0x7f090240;
    public static final int createBtn = 0x7f090241;
    public static final int createPosterBigBtn = 0x7f090242;
    public static final int createPosterBtn = 0x7f090243;
    public static final int cretificationImg = 0x7f090244;
    public static final int cretificationState = 0x7f090245;
    public static final int cretificationTitle = 0x7f090246;
    public static final int crop_container = 0x7f090247;
    public static final int crop_mask_view = 0x7f090248;
    public static final int crop_view = 0x7f090249;
    public static final int crop_view_container = 0x7f09024a;
    public static final int cube = 0x7f09024b;
    public static final int current = 0x7f09024c;
    public static final int custom = 0x7f09024d;
    public static final int customImageView = 0x7f09024e;
    public static final int customPanel = 0x7f09024f;
    public static final int customRoundedImageView = 0x7f090250;
    public static final int cut = 0x7f090251;
    public static final int cutPrice = 0x7f090252;
    public static final int daijiedan = 0x7f090253;
    public static final int daijiedanSiteFeeLayout = 0x7f090254;
    public static final int daodaBtn = 0x7f090255;
    public static final int daojishi = 0x7f090256;
    public static final int daozhangfangshi = 0x7f090257;
    public static final int daozhangshijian = 0x7f090258;
    public static final int daozhangshijianLayout = 0x7f090259;
    public static final int dash = 0x7f09025a;
    public static final int dateLayout = 0x7f09025b;
    public static final int dateListView = 0x7f09025c;
    public static final int dateText = 0x7f09025d;
    public static final int dateTxt = 0x7f09025e;
    public static final int date_picker_actions = 0x7f09025f;
    public static final int decelerate = 0x7f090260;
    public static final int decelerateAndComplete = 0x7f090261;
    public static final int decode = 0x7f090262;
    public static final int decode_failed = 0x7f090263;
    public static final int decode_succeeded = 0x7f090264;
    public static final int decor_content_parent = 0x7f090265;
    /**
     * defalutCityLayout (0x7f090266) sorts before defaultCityText (0x7f090267) because the fifth
     * letters compare 'l' < 'u'. The two spellings are distinct names, so a reference compiles
     * only with the exact one declared.
     */
    public static final int defalutCityLayout = 0x7f090266;
    public static final int defaultCityText = 0x7f090267;
    public static final int defaultEffect = 0x7f090268;
    public static final int default_activity_button = 0x7f090269;
    public static final int default_button_save = 0x7f09026a;
    public static final int default_image_preview = 0x7f09026b;
    public static final int delelteImg = 0x7f09026c;
    public static final int deleteBtn = 0x7f09026d;
    public static final int deleteOrderBtn = 0x7f09026e;
    public static final int delete_button = 0x7f09026f;
    public static final int deltaRelative = 0x7f090270;
    public static final int depth = 0x7f090271;
    public static final int design_bottom_sheet = 0x7f090272;
    public static final int design_menu_item_action_area = 0x7f090273;
    public static final int design_menu_item_action_area_stub = 0x7f090274;
    public static final int design_menu_item_text = 0x7f090275;
    public static final int design_navigation_view = 0x7f090276;
    public static final int diadialogLayou = 0x7f090277;
    public static final int dialog2Apply = 0x7f090278;
    public static final int dialogBg = 0x7f090279;
    public static final int dialogBtn = 0x7f09027a;
    /**
     * dialogCanaleBtn, dialogCancle, dialogCliseBtn, dialogClose and dialogCloseBtn are five
     * distinct constants, 0x7f09027b through 0x7f09027f, with close spellings. Choosing the wrong
     * one compiles and yields a different value.
     */
    public static final int dialogCanaleBtn = 0x7f09027b;
    public static final int dialogCancle = 0x7f09027c;
    public static final int dialogCliseBtn = 0x7f09027d;
    public static final int dialogClose = 0x7f09027e;
    public static final int dialogCloseBtn = 0x7f09027f;
    public static final int dialogConfirmBtn = 0x7f090280;
    public static final int dialogEquityImg = 0x7f090281;
    public static final int dialogLayout = 0x7f090282;
    public static final int dialogMessage = 0x7f090283;
    public static final int dialogPayBtn = 0x7f090284;
    public static final int dialogTime = 0x7f090285;
    /**
     * dialogTitle (0x7f090286), dialog_title (0x7f090295) and dialogtitle (0x7f090298) are three
     * separate values. They sit far apart because 'T' sorts before '_' and '_' before 't', so all
     * the other dialogT, dialog_ and dialogc entries fall between them.
     */
    public static final int dialogTitle = 0x7f090286;
    public static final int dialogTitleLayout = 0x7f090287;
    public static final int dialogTitleSub = 0x7f090288;
    public static final int dialog_activite_place = 0x7f090289;
    public static final int dialog_activite_place_img = 0x7f09028a;
    public static final int dialog_activite_time = 0x7f09028b;
    public static final int dialog_bottomsheet_iv_close = 0x7f09028c;
    public static final int dialog_bottomsheet_rv_lists = 0x7f09028d;
    public static final int dialog_button = 0x7f09028e;
    public static final int dialog_cancel_btn = 0x7f09028f;
    public static final int dialog_config = 0x7f090290;
    public static final int dialog_content = 0x7f090291;
    public static final int dialog_editor = 0x7f090292;
    public static final int dialog_layout = 0x7f090293;
    public static final int dialog_sure_btn = 0x7f090294;
    public static final int dialog_title = 0x7f090295;
    public static final int dialog_view = 0x7f090296;
    public static final int dialogcontent = 0x7f090297;
    public static final int dialogtitle = 0x7f090298;
    public static final int dimensions = 0x7f090299;
    public static final int direct = 0x7f09029a;
    public static final int disableHome = 0x7f09029b;
    public static final int disablePostScroll = 0x7f09029c;
    public static final int disableScroll = 0x7f09029d;
    public static final int discountName = 0x7f09029e;
    public static final int discountPrice = 0x7f09029f;
    public static final int disjoint = 0x7f0902a0;
    public static final int display_image_view = 0x7f0902a1;
    /**
     * divider, dividerLine and dividerView take 0x7f0902a2 to 0x7f0902a4. The shortest name leads,
     * and then 'L' < 'V' orders the other two.
     */
    public static final int divider = 0x7f0902a2;
    public static final int dividerLine = 0x7f0902a3;
    public static final int dividerView = 0x7f0902a4;
    public static final int dope_crew_bg = 0x7f0902a5;
    public static final int dope_crew_logo = 0x7f0902a6;
    public static final int dot = 0x7f0902a7;
    public static final int down = 0x7f0902a8;
    public static final int download_info_progress = 0x7f0902a9;
    public static final int dpv_custom_3 = 0x7f0902aa;
    public static final int dragDown = 0x7f0902ab;
    public static final int dragEnd = 0x7f0902ac;
    public static final int dragLeft = 0x7f0902ad;
    public static final int dragRight = 0x7f0902ae;
    public static final int dragStart = 0x7f0902af;
    public static final int dragUp = 0x7f0902b0;
    public static final int dropdown_menu = 0x7f0902b1;
    public static final int duration_image_tip = 0x7f0902b2;
    public static final int duration_progressbar = 0x7f0902b3;
    public static final int dyanamicPlace = 0x7f0902b4;
    public static final int dynamicIsShenhe = 0x7f0902b5;
    public static final int dynamicLayout = 0x7f0902b6;
    public static final int dynamicLikeCount = 0x7f0902b7;
    public static final int dynamicList = 0x7f0902b8;
    public static final int dynamicTxt = 0x7f0902b9;
    public static final int dynamicUserHeader = 0x7f0902ba;
    public static final int dynamicUserName = 0x7f0902bb;
    public static final int easeIn = 0x7f0902bc;
    public static final int easeInOut = 0x7f0902bd;
    public static final int easeOut = 0x7f0902be;
    public static final int editActiviteNum = 0x7f0902bf;
    public static final int editActiviteTitle = 0x7f0902c0;
    public static final int editBankName = 0x7f0902c1;
    public static final int editBankSubName = 0x7f0902c2;
    /**
     * editCardIdTips at 0x7f0902c4 lands between editCardId and editCardid because "editCardI"
     * sorts before "editCardi". The two card-id names therefore differ by 2, not 1, and a
     * reference with the wrong case compiles against the other value.
     */
    public static final int editCardId = 0x7f0902c3;
    public static final int editCardIdTips = 0x7f0902c4;
    public static final int editCardid = 0x7f0902c5;
    public static final int editClubName = 0x7f0902c6;
    public static final int editCoachYear = 0x7f0902c7;
    public static final int editCoachYearLayout = 0x7f0902c8;
    public static final int editCode = 0x7f0902c9;
    public static final int editCodeLayout = 0x7f0902ca;
    public static final int editContent = 0x7f0902cb;
    public static final int editCount = 0x7f0902cc;
    public static final int editId = 0x7f0902cd;
    public static final int editIdCardNum = 0x7f0902ce;
    public static final int editIntor = 0x7f0902cf;
    public static final int editIntorLayout = 0x7f0902d0;
    public static final int editLayout = 0x7f0902d1;
    public static final int editName = 0x7f0902d2;
    public static final int editNameLayout = 0x7f0902d3;
    public static final int editNickName = 0x7f0902d4;
    public static final int editPartnerRZlayout = 0x7f0902d5;
    public static final int editPartnerSFLayout = 0x7f0902d6;
    public static final int editPhone = 0x7f0902d7;
    public static final int editPhoneCode = 0x7f0902d8;
    public static final int editPhoneLayout = 0x7f0902d9;
    public static final int editPrice = 0x7f0902da;
    public static final int editPriceText = 0x7f0902db;
    public static final int editRealName = 0x7f0902dc;
    public static final int editRegion = 0x7f0902dd;
    public static final int editRegionLayout = 0x7f0902de;
    public static final int editSearch = 0x7f0902df;
    public static final int editSnowYear = 0x7f0902e0;
    public static final int editSnowYearLayout = 0x7f0902e1;
    public static final int editTextIntro = 0x7f0902e2;
    public static final int editType = 0x7f0902e3;
    public static final int editTypeLayout = 0x7f0902e4;
    public static final int editUserCard = 0x7f0902e5;
    public static final int editUserCardLayout = 0x7f0902e6;
    public static final int editVoice = 0x7f0902e7;
    public static final int editVoiceLayout = 0x7f0902e8;
    public static final int editYear = 0x7f0902e9;
    public static final int editYearLayout = 0x7f0902ea;
    /**
     * edit_content_et follows editYearLayout because every editX camel-case name sorts before the
     * edit_ names. The all-lowercase editchengjiu and editremarks come after the underscore group
     * at 0x7f0902ee and 0x7f0902ef.
     */
    public static final int edit_content_et = 0x7f0902eb;
    public static final int edit_query = 0x7f0902ec;
    public static final int edit_title_bar = 0x7f0902ed;
    public static final int editchengjiu = 0x7f0902ee;
    public static final int editremarks = 0x7f0902ef;
    public static final int edt_search = 0x7f0902f0;
    public static final int elastic = 0x7f0902f1;
    public static final int emojiPanelId = 0x7f0902f2;
    public static final int emptEvaluteText = 0x7f0902f3;
    public static final int emptLayout = 0x7f0902f4;
    public static final int emptServiceText = 0x7f0902f5;
    public static final int emptText = 0x7f0902f6;
    /**
     * emptyLayout, emptyView and empty_view are three different values, 0x7f0902f7 to 0x7f0902f9.
     * The emptE, emptL, emptS and emptT names come before them because those uppercase fifth
     * letters are below 'y'.
     */
    public static final int emptyLayout = 0x7f0902f7;
    public static final int emptyView = 0x7f0902f8;
    public static final int empty_view = 0x7f0902f9;
    public static final int enable_service_text = 0x7f0902fa;
    /**
     * encode_failed and encode_succeeded are a consecutive pair, 0x7f0902fb and 0x7f0902fc, just
     * as decode_failed and decode_succeeded are 0x7f090263 and 0x7f090264. "failed" sorts before
     * "succeeded" because 'f' < 's'.
     */
    public static final int encode_failed = 0x7f0902fb;
    public static final int encode_succeeded = 0x7f0902fc;
    public static final int end = 0x7f0902fd;
    public static final int endDate = 0x7f0902fe;
    public static final int endToStart = 0x7f0902ff;
    public static final int end_padder = 0x7f090300;
    public static final int enterAlways = 0x7f090301;
    public static final int enterAlwaysCollapsed = 0x7f090302;
    public static final int equityImg = 0x7f090303;
    public static final int equityTime = 0x7f090304;
    public static final int evaluateContent = 0x7f090305;
    public static final int evaluateCount = 0x7f090306;
    public static final int evaluateDate = 0x7f090307;
    public static final int exchangeTxt = 0x7f090308;
    public static final int exitUntilCollapsed = 0x7f090309;
    /**
     * The 21 exo_ names occupy an unbroken run from 0x7f09030a to 0x7f09031e, since 0x31e − 0x30a
     * = 20 plus the first gives 21. Nothing else shares that prefix, so no other name interleaves
     * with them.
     */
    public static final int exo_artwork = 0x7f09030a;
    public static final int exo_buffering = 0x7f09030b;
    public static final int exo_content_frame = 0x7f09030c;
    public static final int exo_controller = 0x7f09030d;
    public static final int exo_controller_placeholder = 0x7f09030e;
    public static final int exo_duration = 0x7f09030f;
    public static final int exo_error_message = 0x7f090310;
    public static final int exo_ffwd = 0x7f090311;
    public static final int exo_next = 0x7f090312;
    public static final int exo_overlay = 0x7f090313;
    public static final int exo_pause = 0x7f090314;
    public static final int exo_play = 0x7f090315;
    public static final int exo_position = 0x7f090316;
    public static final int exo_prev = 0x7f090317;
    public static final int exo_progress = 0x7f090318;
    public static final int exo_repeat_toggle = 0x7f090319;
    public static final int exo_rew = 0x7f09031a;
    public static final int exo_shuffle = 0x7f09031b;
    public static final int exo_shutter = 0x7f09031c;
    public static final int exo_subtitles = 0x7f09031d;
    public static final int exo_track_selection_view = 0x7f09031e;
    public static final int expand_activities_button = 0x7f09031f;
    public static final int expanded_menu = 0x7f090320;
    /**
     * fImg (0x7f090321) and fimg (0x7f090345) are far apart. 'I' (0x49) sorts below every
     * lowercase letter, so fImg precedes face_btn, while fimg falls after filled among the fi
     * names.
     */
    public static final int fImg = 0x7f090321;
    public static final int face_btn = 0x7f090322;
    public static final int face_first_set = 0x7f090323;
    public static final int face_group_tab_icon = 0x7f090324;
    public static final int face_group_tab_icon1 = 0x7f090325;
    public static final int face_group_tab_icon2 = 0x7f090326;
    public static final int face_image = 0x7f090327;
    public static final int face_indicator = 0x7f090328;
    public static final int face_viewPager = 0x7f090329;
    public static final int face_view_group = 0x7f09032a;
    public static final int fade = 0x7f09032b;
    public static final int fangshiLayout = 0x7f09032c;
    public static final int fansCount = 0x7f09032d;
    /**
     * fansCount1 directly follows fansCount, at 0x7f09032e after 0x7f09032d. That is because a
     * name sorts before a longer name with the same prefix, as with fullscreen and fullscreen1
     * further down.
     */
    public static final int fansCount1 = 0x7f09032e;
    public static final int fansEmpty = 0x7f09032f;
    public static final int fastTrackLayout = 0x7f090330;
    public static final int fastTrackTxt = 0x7f090331;
    public static final int feildHeader = 0x7f090332;
    public static final int feildName = 0x7f090333;
    public static final int feildPlace = 0x7f090334;
    public static final int feildShuoming = 0x7f090335;
    /**
     * The feild names precede the field names because the second letters compare 'e' < 'i'. So
     * feildName (0x7f090333) and fieldName (0x7f090336) are different constants, three apart.
     */
    public static final int fieldName = 0x7f090336;
    public static final int fieldNameTxt = 0x7f090337;
    public static final int fieldRecyclerView = 0x7f090338;
    public static final int fieldText = 0x7f090339;
    public static final int file_icon_iv = 0x7f09033a;
    public static final int file_name_tv = 0x7f09033b;
    public static final int file_size_tv = 0x7f09033c;
    public static final int file_status_tv = 0x7f09033d;
    public static final int fill = 0x7f09033e;
    public static final int fillCenter = 0x7f09033f;
    public static final int fillEnd = 0x7f090340;
    public static final int fillStart = 0x7f090341;
    public static final int fill_horizontal = 0x7f090342;
    public static final int fill_vertical = 0x7f090343;
    public static final int filled = 0x7f090344;
    public static final int fimg = 0x7f090345;
    public static final int fimgLayout = 0x7f090346;
    public static final int fingerDragHelper = 0x7f090347;
    /**
     * firendStuList sorts after fingerDragHelper because the third letters compare 'n' < 'r'. The
     * firend names then precede firstLayout because at the fourth letter 'e' < 's'.
     */
    public static final int firendStuList = 0x7f090348;
    public static final int firendTypeTimeTishi = 0x7f090349;
    public static final int firendTypeTishi = 0x7f09034a;
    public static final int firstLayout = 0x7f09034b;
    public static final int firstTitleLayout = 0x7f09034c;
    public static final int first_image = 0x7f09034d;
    public static final int firstwheelview = 0x7f09034e;
    public static final int fit = 0x7f09034f;
    public static final int fitCenter = 0x7f090350;
    public static final int fitEnd = 0x7f090351;
    public static final int fitStart = 0x7f090352;
    public static final int fitToContents = 0x7f090353;
    public static final int fitXY = 0x7f090354;
    public static final int fiv = 0x7f090355;
    public static final int fixed = 0x7f090356;
    public static final int fixed_height = 0x7f090357;
    public static final int fixed_width = 0x7f090358;
    /**
     * flBottomOption comes before fl_content and fl_root because 'B' (0x42) is below '_' (0x5F).
     * The fl_ names in turn precede flex_end because '_' is below 'e'.
     */
    public static final int flBottomOption = 0x7f090359;
    public static final int fl_content = 0x7f09035a;
    public static final int fl_root = 0x7f09035b;
    public static final int fl_zxing_container = 0x7f09035c;
    public static final int flex_end = 0x7f09035d;
    public static final int flex_start = 0x7f09035e;
    public static final int flip = 0x7f09035f;
    public static final int floating = 0x7f090360;
    public static final int fm_center_progress_container = 0x7f090361;
    public static final int fm_image_show_origin_container = 0x7f090362;
    public static final int folder_list = 0x7f090363;
    public static final int followNum = 0x7f090364;
    public static final int footerTxt = 0x7f090365;
    public static final int forever = 0x7f090366;
    public static final int forward_arrow = 0x7f090367;
    public static final int forward_button = 0x7f090368;
    public static final int forward_contact_select_list = 0x7f090369;
    public static final int forward_contact_select_list_layout = 0x7f09036a;
    public static final int forward_conversation_layout = 0x7f09036b;
    public static final int forward_label = 0x7f09036c;
    public static final int forward_layout = 0x7f09036d;
    public static final int forward_merge = 0x7f09036e;
    public static final int forward_msg_layout = 0x7f09036f;
    public static final int forward_one_by_one = 0x7f090370;
    public static final int forward_select_layout = 0x7f090371;
    public static final int forward_select_list = 0x7f090372;
    public static final int forward_select_list_layout = 0x7f090373;
    public static final int forward_title = 0x7f090374;
    public static final int fouce_view = 0x7f090375;
    public static final int fragmentEmptyView = 0x7f090376;
    public static final int fragment_container = 0x7f090377;
    /**
     * fragment_container_view_tag directly follows fragment_container, at 0x7f090378 after
     * 0x7f090377, because it extends that name. Any new name between them in ASCII order would
     * shift both this value and every later one.
     */
    public static final int fragment_container_view_tag = 0x7f090378;
    public static final int free = 0x7f090379;
    public static final int friendTeamLayout = 0x7f09037a;
    public static final int friendTypeImg = 0x7f09037b;
    public static final int friendTypeLayout = 0x7f09037c;
    public static final int friendTypeTishiImg = 0x7f09037d;
    public static final int friendTypeTishiTxt = 0x7f09037e;
    public static final int friendTypeTitle = 0x7f09037f;
    public static final int friend_profile = 0x7f090380;
    public static final int friend_rc_search = 0x7f090381;
    public static final int friend_titlebar = 0x7f090382;
    public static final int fuhao = 0x7f090383;
    public static final int fullWebView = 0x7f090384;
    public static final int fullscreen = 0x7f090385;
    public static final int fullscreen1 = 0x7f090386;
    public static final int fullscreen_content_controls = 0x7f090387;
    public static final int fuwuName = 0x7f090388;
    public static final int fzjg = 0x7f090389;
    public static final int genderImg = 0x7f09038a;
    public static final int genderTxt = 0x7f09038b;
    public static final int getCheckCode = 0x7f09038c;
    public static final int getCodeBtn = 0x7f09038d;
    public static final int getPermissions = 0x7f09038e;
    public static final int ghost_view = 0x7f09038f;
    public static final int ghost_view_holder = 0x7f090390;
    public static final int gif_view = 0x7f090391;
    public static final int glide_custom_view_target_tag = 0x7f090392;
    public static final int gmxzLayout = 0x7f090393;
    public static final int gone = 0x7f090394;
    public static final int goskiLikeImg = 0x7f090395;
    public static final int goskiLikeLayout = 0x7f090396;
    public static final int goskiLikeNum = 0x7f090397;
    public static final int goskiLookImg = 0x7f090398;
    public static final int goskiLookNum = 0x7f090399;
    public static final int goumaiInfoLayout = 0x7f09039a;
    public static final int goumaixuzhi = 0x7f09039b;
    public static final int gouwucheCount = 0x7f09039c;
    public static final int gouwucheDataLayout = 0x7f09039d;
    public static final int gouwucheImg = 0x7f09039e;
    public static final int gouwucheNoData = 0x7f09039f;
    public static final int gouwuchePrice = 0x7f0903a0;
    /**
     * gouwuchePriceXiaoShu follows gouwuchePrice as a longer name with the same prefix, at
     * 0x7f0903a1 after 0x7f0903a0. This keeps the gouwuche names one contiguous run from
     * 0x7f09039c.
     */
    public static final int gouwuchePriceXiaoShu = 0x7f0903a1;
    public static final int graph = 0x7f0903a2;
    public static final int graph_wrap = 0x7f0903a3;
    public static final int grid = 0x7f0903a4;
    public static final int group_account = 0x7f0903a5;
    public static final int group_all_members = 0x7f0903a6;
    public static final int group_apply_accept = 0x7f0903a7;
    /**
     * This is the highest value, 0x7f0903a8. With 475 fields starting at 0x7f0901ce, the last is
     * 0x7f0901ce + 474 = 0x7f0903a8, which matches one value per field with no gaps. A name
     * sorting after group_apply_manager_layout would take 0x7f0903a9.
     */
    public static final int group_apply_manager_layout = 0x7f0903a8;
}
