/*
 * Holds named int id values as static fields of a non-instantiable class; nothing here computes or
 * reads anything, and other code only reads the fields by name. The fields set with literals in
 * their declarations are constant variables, so javac copies their numbers into each class that
 * uses them. The ids assigned in the static initializer are set once, when the class is first
 * initialized, and are read from this class at run time. In the traced examples, numbers rise as
 * names rise in character-code order: uppercase letters sort before the underscore, and the
 * underscore before lowercase letters, with gaps between neighbours.
 */
package com.fenlalor.app;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated. Its only use is as a holder of static int values read as R$id.name.
 */
public final class R$id {
    /**
     * A literal on a public static final int makes a compile-time constant. Code that reads it
     * gets 2131296329 baked in when it is compiled, so a changed number reaches that code only
     * after it is recompiled. Such a constant can also serve as a switch case label.
     */
    public static final int account = 2131296329;

    /**
     * Neighbouring names need not hold neighbouring numbers. account is 2131296329 and
     * accountTotal is 2131296332, a step of 3. No value in between appears among the fields
     * declared here.
     */
    public static final int accountTotal = 2131296332;

    public static final int achievementContent = 2131296334;

    public static final int achievementTitle = 2131296335;

    public static final int actionBack = 2131296338;

    public static final int actionBtn = 2131296340;

    public static final int actionCallPolice = 2131296341;

    /**
     * The spelling actionCancle is the real field name, and callers must use it exactly.
     * Near-correct spellings such as actionCancel do not exist here and would fail to compile.
     */
    public static final int actionCancle = 2131296342;

    public static final int actionComplete = 2131296343;

    public static final int actionReadAll = 2131296345;

    public static final int actionSend = 2131296346;

    public static final int actionShare = 2131296347;

    public static final int actionSubmit = 2131296348;

    /**
     * The activite-prefixed names run 2131296369 to 2131296387. activityTitle, whose spelling
     * differs only in its eighth letter, is 2131296388. It sorts after activiteViewLayout because
     * 'e' comes before 'y', so it gets the next number rather than one inside that group.
     */
    public static final int activiteClubName = 2131296369;

    public static final int activiteCount = 2131296371;

    public static final int activiteDate = 2131296372;

    public static final int activiteFee = 2131296373;

    public static final int activiteFeeUnit = 2131296374;

    public static final int activiteIntro = 2131296376;

    public static final int activiteLayout = 2131296377;

    public static final int activiteList = 2131296378;

    public static final int activiteLocation = 2131296379;

    public static final int activitePlace = 2131296380;

    public static final int activiteRegistCount = 2131296382;

    public static final int activiteState = 2131296383;

    public static final int activiteTile = 2131296384;

    public static final int activiteTime = 2131296385;

    public static final int activiteTitle = 2131296386;

    public static final int activiteViewLayout = 2131296387;

    public static final int activityTitle = 2131296388;

    public static final int addImage = 2131296392;

    public static final int addImageLayout = 2131296393;

    /**
     * Three look-alike names map to three different numbers: addImage is 2131296392, addImg is
     * 2131296394 and add_image is 2131296398. addShopCar (2131296396) falls between addImg and
     * add_image because 'S' (83) sorts before '_' (95).
     */
    public static final int addImg = 2131296394;

    public static final int addShopCar = 2131296396;

    public static final int add_image = 2131296398;

    public static final int addressEdittext = 2131296401;

    public static final int addsku = 2131296402;

    public static final int ageTxt = 2131296404;

    public static final int agreeImage = 2131296405;

    public static final int agreeLayout = 2131296406;

    /**
     * Java names are case-sensitive, so agreeLayout (2131296406) and agreelayout (2131296407) are
     * separate ids. Picking the wrong one silently refers to a different number, and the compiler
     * reports nothing.
     */
    public static final int agreelayout = 2131296407;

    public static final int alertBtn = 2131296409;

    public static final int appbar = 2131296420;

    public static final int appointmentName = 2131296421;

    public static final int appointmentPhone = 2131296423;

    public static final int arEditText = 2131296427;

    public static final int attentBtn = 2131296451;

    public static final int attentCount = 2131296453;

    public static final int attentTxt = 2131296455;

    public static final int audioIntor = 2131296457;

    public static final int audioTime = 2131296458;

    public static final int back = 2131296483;

    public static final int backBigBtn = 2131296484;

    public static final int backImg = 2131296485;

    public static final int backsmallBtn = 2131296488;

    public static final int banner = 2131296489;

    public static final int bannerLayout = 2131296490;

    public static final int bindingWxState = 2131296510;

    public static final int boomLayout = 2131296514;

    public static final int bottomBtn = 2131296516;

    public static final int bottomLayout = 2131296517;

    public static final int bottomSheetLayout = 2131296519;

    /**
     * A numeric suffix does not imply a base name. btnReport2 and btnReport3 are 2131296534 and
     * 2131296535, but no btnReport or btnShare field is declared here, only btnShare2 at
     * 2131296537.
     */
    public static final int btnReport2 = 2131296534;

    public static final int btnReport3 = 2131296535;

    public static final int btnShare2 = 2131296537;

    public static final int calendarList = 2131296554;

    public static final int callBtn = 2131296555;

    public static final int callMe = 2131296556;

    public static final int callPhoneNum = 2131296557;

    public static final int callPolice = 2131296558;

    public static final int callType = 2131296559;

    public static final int cancleBtn = 2131296571;

    public static final int cancleOpen = 2131296572;

    public static final int cancleOrderBtn = 2131296573;

    public static final int cancleReTxt = 2131296574;

    public static final int cancleSearchBtn = 2131296575;

    public static final int cancleShuoming = 2131296576;

    public static final int cancleTxt = 2131296577;

    public static final int canotuseCountText = 2131296579;

    public static final int canotuseListView = 2131296581;

    public static final int canuseCountText = 2131296583;

    public static final int canuseListView = 2131296585;

    public static final int cardActivite = 2131296588;

    public static final int cardCommunity = 2131296589;

    public static final int cardState = 2131296590;

    public static final int cardTag = 2131296591;

    public static final int cardTime = 2131296592;

    public static final int cardUser = 2131296593;

    public static final int cardView = 2131296594;

    public static final int cellOuTBtn = 2131296601;

    public static final int cellOuTLayout = 2131296602;

    public static final int chakanfapiaoLayout = 2131296610;

    public static final int changciListView = 2131296611;

    public static final int changdifeiWenHao = 2131296612;

    public static final int changeFimg = 2131296614;

    public static final int channelLayout = 2131296620;

    public static final int channelViewPager = 2131296622;

    public static final int chatEmptView = 2131296624;

    public static final int chengjiuLayout = 2131296646;

    public static final int chengjiuShenhe = 2131296647;

    public static final int chinaBankTishi = 2131296648;

    public static final int chinabackTitleLayout = 2131296649;

    public static final int chufaBtn = 2131296656;

    public static final int clearBtn = 2131296662;

    public static final int clearConditionBtn = 2131296663;

    public static final int clearHistoryLayout = 2131296664;

    /**
     * cloBTn (2131296669), close (2131296671) and closeBtn (2131296672) are three separate ids.
     * Code that looks one up by a near-match name gets a different number, not an error.
     */
    public static final int cloBTn = 2131296669;

    public static final int close = 2131296671;

    public static final int closeBtn = 2131296672;

    public static final int clubAuthIcon = 2131296674;

    public static final int clubEditImg = 2131296675;

    public static final int clubFimg = 2131296676;

    public static final int clubHasNewMessage = 2131296677;

    public static final int clubImg = 2131296679;

    public static final int clubIntroContent = 2131296683;

    public static final int clubName = 2131296684;

    public static final int clubPlace = 2131296686;

    public static final int clubTishi = 2131296687;

    public static final int clubVipImg = 2131296688;

    /**
     * clubVipImg1 is exactly one above clubVipImg (2131296688 and 2131296689) only because the two
     * names sort next to each other. The suffix 1 is not what produces the step.
     */
    public static final int clubVipImg1 = 2131296689;

    public static final int clubVipName = 2131296690;

    public static final int coachAgeLayout = 2131296694;

    public static final int coachAgeTxt = 2131296695;

    public static final int coachGender = 2131296696;

    public static final int coachHeader = 2131296697;

    public static final int coachIntor = 2131296699;

    public static final int coachName = 2131296700;

    public static final int commentContent = 2131296707;

    public static final int commentList = 2131296710;

    public static final int commentTime = 2131296711;

    public static final int commentTotalTxt = 2131296713;

    public static final int commentUserHeader = 2131296714;

    public static final int commentUserName = 2131296715;

    public static final int comminityLikeImg = 2131296717;

    public static final int comminityLikeLayout = 2131296718;

    public static final int comminityLikeNum = 2131296719;

    public static final int comminityTime = 2131296720;

    public static final int communityCommentNum = 2131296723;

    public static final int communityCount = 2131296725;

    public static final int communityList = 2131296734;

    public static final int completeBtn = 2131296737;

    public static final int completeTxt = 2131296739;

    public static final int conditionLayout = 2131296742;

    public static final int conditionList = 2131296743;

    public static final int confirmBtn = 2131296745;

    /**
     * confirmBtn (2131296745) and confirm_button (2131296746) are distinct. The camel-case and
     * underscore spellings are never aliases of one value.
     */
    public static final int confirm_button = 2131296746;

    public static final int consultCount = 2131296756;

    public static final int consultList = 2131296758;

    public static final int consultTitle = 2131296760;

    /**
     * container is 2131296770, and contentLayout follows at 2131296773. The gap of 3 follows the
     * rule traced at accountTotal, where only the order of names is fixed, not the step size.
     */
    public static final int container = 2131296770;

    public static final int contentLayout = 2131296773;

    public static final int copyBtn = 2131296800;

    public static final int copyUrl = 2131296801;

    /**
     * count (2131296803), countAdd (2131296804) and countMinus (2131296806) show that a name that
     * is a prefix of another sorts first. The shorter name therefore gets the smaller number.
     */
    public static final int count = 2131296803;

    public static final int countAdd = 2131296804;

    public static final int countMinus = 2131296806;

    public static final int couponTitle = 2131296813;

    public static final int courseJHplace = 2131296815;

    public static final int courseOrderInfoListView = 2131296816;

    public static final int coursePartner = 2131296817;

    /**
     * editId appears after coursePartner in the source, out of alphabetical place, but its number
     * still fits the name order. It lies between editCount (2131296972) and editIdCardNum
     * (2131296974) in the static initializer. Where a field is written in the source has no effect
     * on its value.
     */
    public static final int editId = 2131296973;

    // The remaining ids are declared in the other parts of this class.
    static {
        // The assignments in this block are not constant expressions at the places that read them.
        // Those readers trigger class initialization and fetch the value at run time, and the
        // fields cannot be used as switch case labels. The block runs once, in textual order,
        // before any of these fields are first read outside the class.
        coursePartnerChangeTitle = 2131296818;
        coursePartnerLayout = 2131296819;
        coursePartnerPhone = 2131296820;
        coursePartnerPhoneLayout = 2131296821;
        coursePartnerPhoneTitle = 2131296822;
        coursePartnerTitle = 2131296823;
        coursePlaceLayout = 2131296825;
        courseStudents = 2131296826;
        courseStudentsTitle = 2131296827;
        cousreOrderInfoCode = 2131296832;
        createBtn = 2131296833;
        customRoundedImageView = 2131296848;
        cutPrice = 2131296850;
        daijiedan = 2131296851;
        daijiedanSiteFeeLayout = 2131296852;
        daodaBtn = 2131296853;
        // daojishi, daozhangfangshi, daozhangshijian and daozhangshijianLayout take consecutive
        // values 2131296854 to 2131296857. The Layout suffix sorts right after its base name
        // because the base is a prefix of it.
        daojishi = 2131296854;
        daozhangfangshi = 2131296855;
        daozhangshijian = 2131296856;
        daozhangshijianLayout = 2131296857;
        dateLayout = 2131296859;
        dateListView = 2131296860;
        dateTxt = 2131296862;
        defalutCityLayout = 2131296870;
        defaultCityText = 2131296871;
        delelteImg = 2131296876;
        deleteBtn = 2131296877;
        deleteOrderBtn = 2131296878;
        dialog2Apply = 2131296888;
        dialogBtn = 2131296890;
        dialogCanaleBtn = 2131296891;
        dialogCancle = 2131296892;
        // dialogCanaleBtn, dialogCancle, dialogCliseBtn, dialogClose and dialogCloseBtn each hold
        // their own number, 2131296891 through 2131296895. None of them aliases another, whatever
        // their similarity.
        dialogCliseBtn = 2131296893;
        dialogClose = 2131296894;
        dialogCloseBtn = 2131296895;
        dialogConfirmBtn = 2131296896;
        dialogEquityImg = 2131296897;
        dialogLayout = 2131296898;
        dialogMessage = 2131296899;
        dialogPayBtn = 2131296900;
        dialogTime = 2131296901;
        dialogTitle = 2131296902;
        dialogTitleSub = 2131296904;
        // Underscore names sit between uppercase and lowercase continuations. dialogTitleSub is
        // 2131296904, dialog_activite_place is 2131296905 and dialogcontent is 2131296919, because
        // 'T' (84) < '_' (95) < 'c' (99).
        dialog_activite_place = 2131296905;
        dialog_activite_time = 2131296907;
        dialog_config = 2131296912;
        // dialogLayout (2131296898) and dialog_layout (2131296915) differ by 17 because every
        // dialog_ name sorts after every dialogX name with an uppercase X.
        dialog_layout = 2131296915;
        dialog_title = 2131296917;
        dialogcontent = 2131296919;
        // dialogTitle (2131296902), dialog_title (2131296917) and dialogtitle (2131296920) are
        // three ids whose names differ only in case or an underscore. A lookup by the wrong
        // spelling still compiles and returns another number.
        dialogtitle = 2131296920;
        dividerLine = 2131296931;
        dynamicList = 2131296952;
        dynamicTxt = 2131296953;
        editActiviteNum = 2131296959;
        editActiviteTitle = 2131296960;
        editBankName = 2131296961;
        editBankSubName = 2131296962;
        editCardId = 2131296963;
        // editCardId (2131296963) and editCardid (2131296965) differ only in the case of one
        // letter. The gap of 2 comes from sort order: uppercase 'I' precedes lowercase 'i'.
        editCardid = 2131296965;
        editClubName = 2131296966;
        editCoachYear = 2131296967;
        editCoachYearLayout = 2131296968;
        editCode = 2131296969;
        editContent = 2131296971;
        editCount = 2131296972;
        editIdCardNum = 2131296974;
        editIntor = 2131296975;
        editIntorLayout = 2131296976;
        editLayout = 2131296977;
        editName = 2131296978;
        editNameLayout = 2131296979;
        editPartnerRZlayout = 2131296981;
        editPartnerSFLayout = 2131296982;
        editPhone = 2131296983;
        editPhoneCode = 2131296984;
        editPrice = 2131296986;
        editPriceText = 2131296987;
        editRealName = 2131296988;
        editRegion = 2131296989;
        editRegionLayout = 2131296990;
        editSearch = 2131296991;
        editSnowYear = 2131296992;
        editSnowYearLayout = 2131296993;
        editTextIntro = 2131296994;
        editType = 2131296995;
        editTypeLayout = 2131296996;
        editVoice = 2131296999;
        editVoiceLayout = 2131297000;
        editYear = 2131297001;
        editYearLayout = 2131297002;
        editchengjiu = 2131297006;
        emptEvaluteText = 2131297011;
        emptLayout = 2131297012;
        emptServiceText = 2131297013;
        emptText = 2131297014;
        emptyLayout = 2131297015;
        // emptLayout (2131297012), emptyLayout (2131297015) and empty_view (2131297017) are
        // separate ids with similar names. emptyLayout sorts before empty_view since 'L' (76)
        // precedes '_' (95).
        empty_view = 2131297017;
        endDate = 2131297022;
        fangshiLayout = 2131297068;
        fansCount = 2131297069;
        // fansCount1 is one above fansCount (2131297069 and 2131297070). The step is 1 because no
        // other name sorts between them.
        fansCount1 = 2131297070;
        fastTrackLayout = 2131297072;
        fastTrackTxt = 2131297073;
        feildName = 2131297075;
        feildPlace = 2131297076;
        feildShuoming = 2131297077;
        fieldNameTxt = 2131297079;
        fieldRecyclerView = 2131297080;
        fieldText = 2131297081;
        fimg = 2131297093;
        firendStuList = 2131297096;
        firendTypeTimeTishi = 2131297097;
        firendTypeTishi = 2131297098;
        firstLayout = 2131297099;
        flBottomOption = 2131297113;
        followNum = 2131297124;
        free = 2131297145;
        friendTeamLayout = 2131297146;
        friendTypeLayout = 2131297148;
        friendTypeTishiTxt = 2131297150;
        fzjg = 2131297161;
        genderImg = 2131297162;
        genderTxt = 2131297163;
        getCodeBtn = 2131297165;
        getPermissions = 2131297166;
        goumaiInfoLayout = 2131297178;
        goumaixuzhi = 2131297179;
        gouwucheCount = 2131297180;
        gouwucheDataLayout = 2131297181;
        gouwucheNoData = 2131297183;
        gouwuchePrice = 2131297184;
        gouwuchePriceXiaoShu = 2131297185;
        guigeLayout = 2131297229;
        guigeListView = 2131297230;
        gyxdBtn = 2131297231;
        handler = 2131297233;
        handlerImg = 2131297234;
        hasAccontMessage = 2131297235;
        hasBaoXianLayout = 2131297236;
        hasBaozhengjin = 2131297237;
        hasChinaBackCard = 2131297238;
        hasDaijiedan = 2131297239;
        hasInvoiceBtn = 2131297240;
        hasInvoiceLayout = 2131297241;
        hasLikeOrderMessage = 2131297243;
        hasNewNotifyMessage = 2131297244;
        hasNewOrderMessage = 2131297245;
        hasServiceTime = 2131297246;
        hasServicetype = 2131297247;
        hasXuepiao = 2131297248;
        hasXuepiaoLayout = 2131297249;
        hasYouHui = 2131297250;
        hideBtnLayout = 2131297254;
        historyLayout = 2131297256;
        historyList = 2131297257;
        historyRecyclerView = 2131297258;
        histroyListLayout = 2131297260;
        hkgjLayout = 2131297261;
        hmdBtn = 2131297262;
        homeHotViewPager = 2131297268;
        hotFieldLayout = 2131297273;
        hotLayout = 2131297274;
        hotRecyclerView = 2131297275;
        hotTagRecyclerView = 2131297277;
        huodeyouhuiquan = 2131297280;
        id_card_back_button = 2131297286;
        id_card_back_img = 2131297287;
        id_card_front_button = 2131297288;
        id_card_front_img = 2131297289;
        imageLayout = 2131297295;
        // Numbers in names do not predict values. imageView10 is 2131297298 and imageView15 is
        // 2131297303, while imageViewBack1 is 2131297317, fourteen higher, because 'B' sorts after
        // the digits.
        imageView10 = 2131297298;
        imageView15 = 2131297303;
        imageViewBack1 = 2131297317;
        imageWatcher = 2131297319;
        images = 2131297330;
        imagesList = 2131297331;
        imgBack = 2131297333;
        imgBecomeCaptain = 2131297334;
        imgchat = 2131297342;
        imgdiscover = 2131297343;
        imgmine = 2131297344;
        imgtogether = 2131297345;
        imgtraining = 2131297346;
        imgview1 = 2131297349;
        indicatorView = 2131297354;
        infoQrcode = 2131297359;
        infoQrcodeLayout = 2131297360;
        inputCount = 2131297363;
        inputInvita = 2131297364;
        intorShenhe = 2131297367;
        intorTxt = 2131297368;
        invoiceTitleEdittext = 2131297375;
        isCurrDate = 2131297377;
        isOnline = 2131297379;
        isQiyeLayout = 2131297381;
        isVerifyTxt = 2131297383;
        isVideo = 2131297384;
        item2 = 2131297389;
        item5 = 2131297392;
        itemTextContent = 2131297406;
        iv_advertising = 2131297428;
        jcgxBtn = 2131297439;
        jiageshuoming = 2131297440;
        jiahao = 2131297441;
        jianhao = 2131297442;
        jiedanBtn = 2131297443;
        jiedanxuzhi = 2131297444;
        jihemaContentLayout = 2131297446;
        jinxingzhong = 2131297448;
        jujueBtn = 2131297451;
        kaifapiaoBtn = 2131297454;
        kaifapiaoTxt = 2131297455;
        kaishiBtn = 2131297456;
        keyboardView = 2131297461;
        kongbaiView = 2131297462;
        layout2 = 2131297472;
        likeCount = 2131297491;
        likeImg = 2131297493;
        likeLayout = 2131297494;
        likeNum = 2131297495;
        linearLayout2 = 2131297502;
        // Digit suffixes sort as text, not as numbers. linearLayout4, linearLayout41 and
        // linearLayout411 are 2131297504, 2131297505 and 2131297506, because each name is a prefix
        // of the next.
        linearLayout4 = 2131297504;
        linearLayout41 = 2131297505;
        linearLayout411 = 2131297506;
        ll_photo_null = 2131297516;
        loadLayout = 2131297518;
        loadingStateTxt = 2131297526;
        location = 2131297529;
        locationBtn = 2131297530;
        locationCity = 2131297531;
        locationName = 2131297533;
        locationSmIcon = 2131297534;
        locationTxt = 2131297537;
        loginByPhone = 2131297540;
        loginByPhoneEdit = 2131297541;
        loginByWx = 2131297542;
        loginCancle = 2131297543;
        loginCancleLation = 2131297544;
        loginClub = 2131297545;
        loginLayout = 2131297546;
        logoutBtn = 2131297547;
        lxkf = 2131297551;
        lxkfBtn = 2131297552;
        mAddLayout = 2131297553;
        mAllFieldListView = 2131297554;
        mCheckBox = 2131297557;
        mCircleImageView = 2131297559;
        mCommunityTitle = 2131297560;
        mConstraintLayout = 2131297561;
        mContactBtn = 2131297562;
        mEditCode = 2131297567;
        mEditLayout = 2131297568;
        mEditName = 2131297569;
        mEditPhone = 2131297570;
        mEditPhoneCode = 2131297571;
        mEditText = 2131297572;
        mEmptLayout = 2131297573;
        mFimg = 2131297574;
        mGridViewImgs = 2131297575;
        mHotFieldListView = 2131297576;
        mImageView = 2131297577;
        mIndexBar = 2131297578;
        mLinearLayout = 2131297581;
        mListviewSku = 2131297582;
        mLoginBtn = 2131297583;
        mMsgUnread = 2131297585;
        mNestedScrollView = 2131297586;
        mNotifyPermissionLayout = 2131297587;
        mPlayerView = 2131297589;
        mQRCodeContent = 2131297590;
        mQRCodeDate = 2131297591;
        mQRCodeImg = 2131297592;
        mQRCodeInfoList = 2131297594;
        mQRCodeState = 2131297596;
        mRadioBtnMore = 2131297598;
        mRadioBtnOne = 2131297599;
        mRadioGroup = 2131297600;
        // mRecyclerView (2131297601) and mRecyclerViewRec (2131297603) leave a one-value gap. The
        // names here are independent of recyclerView (2131298108), which is unrelated to them
        // despite the similar spelling.
        mRecyclerView = 2131297601;
        mRecyclerViewRec = 2131297603;
        mRecyclerViewSearch = 2131297604;
        mRecyclerViewService = 2131297605;
        mSku2Buy = 2131297608;
        mSkuCurrentPrice = 2131297609;
        mSkuOffline = 2131297610;
        mSkuOriginPrice = 2131297611;
        mSkuOriginPriceLayout = 2131297612;
        mSkuOriginPriceXS = 2131297613;
        mSmartRefreshLayout = 2131297614;
        mSplitEditTextView = 2131297615;
        mStarIndicator = 2131297617;
        mSwitchButton = 2131297618;
        mSwitchButtonLayout = 2131297619;
        mVideoView = 2131297620;
        mViewPager = 2131297621;
        mViewPager1 = 2131297622;
        mWebView = 2131297623;
        magicIndicator = 2131297625;
        magic_indicator1 = 2131297627;
        message = 2131297654;
        messagePrice = 2131297656;
        messageTxt = 2131297660;
        mineMoreBtn = 2131297669;
        moreBtn = 2131297685;
        moreTextView = 2131297687;
        mruller = 2131297701;
        mslidingMenu = 2131297709;
        myClubTitle = 2131297736;
        myMessageImg = 2131297737;
        name = 2131297739;
        nameShenhe = 2131297740;
        nameTxt = 2131297741;
        nanBtn = 2131297744;
        nanLayou = 2131297745;
        nav_chat = 2131297747;
        nav_discover = 2131297748;
        nav_mine = 2131297751;
        nav_together = 2131297753;
        nav_training = 2131297754;
        newDynamicContent = 2131297760;
        nimingLayout = 2131297761;
        nimingLayoutImg = 2131297762;
        noActiviteLayout = 2131297763;
        noBodyTxt = 2131297764;
        noCoupon = 2131297765;
        noHasChinaBackCard = 2131297766;
        noQYQRead = 2131297767;
        noYHQRead = 2131297770;
        nodata = 2131297771;
        nodataLayout = 2131297772;
        nvBtn = 2131297784;
        nvLayout = 2131297785;
        onPlayBtn = 2131297789;
        orderAmountPrice = 2131297796;
        orderAppointmentLayout = 2131297797;
        orderCancleBtn = 2131297798;
        orderCount = 2131297803;
        orderDiscount = 2131297805;
        orderEmptyTxt = 2131297806;
        orderIdTXT = 2131297807;
        orderInfoList = 2131297809;
        orderNo = 2131297811;
        orderNoLayout = 2131297812;
        orderNote = 2131297813;
        orderNoteLayout = 2131297814;
        orderPayResultFailLayout = 2131297817;
        orderPayResultSucLayout = 2131297818;
        orderPayResultTxt = 2131297819;
        orderPayTime = 2131297820;
        orderPayTimelayout = 2131297821;
        orderPayWay = 2131297822;
        orderPayWayLayout = 2131297823;
        orderPrice = 2131297825;
        orderPriceLayout = 2131297826;
        orderPricePay = 2131297829;
        orderPricePayXS = 2131297830;
        orderPriceVoucher = 2131297831;
        orderPriceVoucherLayout = 2131297833;
        orderPriceVoucherXs = 2131297835;
        orderPriceXS = 2131297836;
        orderProductCount = 2131297838;
        orderState = 2131297842;
        orderStateDaijiedan = 2131297843;
        orderStateText = 2131297847;
        orderStateTishi = 2131297848;
        orderStateTxt = 2131297849;
        orderStateYichufa = 2131297850;
        orderTempPrice = 2131297851;
        orderTitle = 2131297853;
        orderhistory = 2131297858;
        organizationContent = 2131297859;
        organizationTitle = 2131297860;
        organizerHeader = 2131297861;
        organizerName = 2131297862;
        originPrice = 2131297864;
        originPriceTxt = 2131297865;
        // page1, page2 and page3 are consecutive (2131297871 to 2131297873) because nothing sorts
        // between them. pageLayout follows at 2131297874.
        page1 = 2131297871;
        page2 = 2131297872;
        page3 = 2131297873;
        pageLayout = 2131297874;
        pageTitle = 2131297875;
        // pagelayout (2131297885) is 11 above pageLayout (2131297874). pageTitle and any other
        // page names with an uppercase next letter sort between them, since 'L' and 'T' both come
        // before 'l'.
        pagelayout = 2131297885;
        partenterServiceRecyclerView = 2131297891;
        partnerDataLayout = 2131297892;
        partnerDynamicLayout = 2131297897;
        partnerEvaluteLayout = 2131297900;
        partnerInfoLayout = 2131297901;
        partnerLevel = 2131297903;
        partnerListView = 2131297904;
        partnerOrderSiteContent = 2131297905;
        partnerOrderSiteList = 2131297906;
        partnerOrderSiteTishi = 2131297907;
        partnerOrderSiteTitle = 2131297908;
        partnerOrderXuepiao = 2131297909;
        partnerServiceLayout = 2131297910;
        partnerSf = 2131297911;
        partnerTagArrayLayout = 2131297912;
        patSuccessTitle = 2131297917;
        payBtn = 2131297920;
        payFrom = 2131297921;
        paySelectAli = 2131297922;
        paySelectAliImg = 2131297923;
        paySelectWx = 2131297924;
        paySelectWxImg = 2131297925;
        payTime = 2131297926;
        payWayLayout = 2131297927;
        payWayTitle = 2131297928;
        pay_result_fail = 2131297929;
        pay_result_suc = 2131297930;
        pdfViewPager = 2131297932;
        phone = 2131297937;
        phoneEdittext = 2131297940;
        phoneNumTxt = 2131297941;
        piaowuInfoState = 2131297946;
        piaowuUserInfo = 2131297948;
        piaowu_layout = 2131297949;
        pinkeLayout = 2131297961;
        pinkeList = 2131297962;
        pinkeListView = 2131297963;
        pinkesmTxt = 2131297965;
        pjxdBtn = 2131297966;
        placeDetail = 2131297968;
        play_layout = 2131297971;
        playstate = 2131297972;
        practiceEmpt = 2131297988;
        price = 2131297995;
        priceEdittext = 2131297996;
        priceFee = 2131297997;
        priceOrigin = 2131298000;
        pricePay = 2131298001;
        priceText = 2131298002;
        priceUnit = 2131298005;
        priceVoucher = 2131298006;
        priceVoucherTitle = 2131298007;
        pricesymbol = 2131298008;
        // priceUnit (2131298005) and priceunit (2131298009) are distinct ids. Between them sit
        // priceVoucher, priceVoucherTitle and pricesymbol, which shows the uppercase-first
        // ordering again.
        priceunit = 2131298009;
        private_protocal_cancel_tv = 2131298011;
        private_protocal_sure_tv = 2131298012;
        private_protocal_tv = 2131298013;
        productAttr = 2131298014;
        productImg = 2131298017;
        productName = 2131298018;
        productPrice = 2131298020;
        progress_bar_container = 2131298029;
        qchcBtn = 2131298080;
        qiyesuihaoEdit = 2131298081;
        querenwancheng = 2131298082;
        reCommentCount = 2131298086;
        reOpenBtn = 2131298087;
        reOrderCount = 2131298088;
        realPayLayout = 2131298092;
        realPrice = 2131298093;
        // recyclerView through recyclerView4 run 2131298108 to 2131298111 with no gaps, so code
        // that steps from one to the next by adding 1 would happen to match here. Only the names
        // guarantee which id is meant.
        recyclerView = 2131298108;
        recyclerView2 = 2131298109;
        recyclerView3 = 2131298110;
        recyclerView4 = 2131298111;
        refreshBtn = 2131298114;
        refreshLayout = 2131298115;
        refreshLocationLayout = 2131298116;
        refund = 2131298117;
        refundBtn = 2131298118;
        regetCode = 2131298119;
        registBankEdittext = 2131298121;
        registBankNoEdittext = 2131298122;
        registPhoneEdittext = 2131298123;
        relativeLayout4 = 2131298128;
        relativeLayout8 = 2131298131;
        resaultList = 2131298140;
        rulerList = 2131298204;
        rvPhoto = 2131298205;
        saixuanLayout = 2131298207;
        saveLocation = 2131298211;
        score = 2131298217;
        scoreTxt = 2131298218;
        scrollImg = 2131298221;
        scrollView = 2131298224;
        seachClear = 2131298229;
        searchBtn = 2131298230;
        searchConditionBtn = 2131298231;
        searchEdit = 2131298232;
        searchEditClearImg = 2131298233;
        searchEditText = 2131298234;
        searchEmptView = 2131298235;
        searchResaultLayout = 2131298236;
        searchTishi = 2131298237;
        searchTopicEdit = 2131298238;
        searchView = 2131298239;
        seatCount = 2131298255;
        secondUserInfoLayout = 2131298257;
        selecCouponLayout = 2131298259;
        selecCouponLayoutTxt = 2131298260;
        selectActiviteType = 2131298261;
        selectAli = 2131298262;
        selectAliImg = 2131298263;
        selectChangdi = 2131298267;
        selectChangdiTxt = 2131298268;
        selectDanText = 2131298269;
        selectEndTime = 2131298270;
        selectFLBtn = 2131298271;
        selectFLTxt = 2131298273;
        selectField = 2131298274;
        selectLayout = 2131298276;
        selectLcationLayout = 2131298277;
        selectLocation = 2131298279;
        selectPXTxt = 2131298284;
        selectPXlayout = 2131298285;
        selectPayType = 2131298288;
        selectPriceBtn = 2131298289;
        selectPriceTxt = 2131298291;
        selectRiqi = 2131298292;
        selectRiqiTxt = 2131298293;
        selectSCBtn = 2131298294;
        selectSCTxt = 2131298296;
        selectServiceCountLayout = 2131298297;
        selectSexBtn = 2131298301;
        selectSexTxt = 2131298303;
        selectShuangText = 2131298307;
        selectSkuInfo = 2131298308;
        selectSkuPrice = 2131298309;
        selectSkuPriceOriginal = 2131298311;
        selectSkuPriceOriginalTtile = 2131298312;
        selectSkuPriceXS = 2131298313;
        selectStartTime = 2131298314;
        selectTime = 2131298316;
        selectTimeText = 2131298317;
        // selectTimeText (2131298317) and selectTimeTxt (2131298318) differ by one letter in the
        // middle. They are separate ids, and reading one where the other is meant gives the wrong
        // number without a compile error.
        selectTimeTxt = 2131298318;
        selectTxt = 2131298319;
        selectTypeText = 2131298320;
        selectVoucher = 2131298321;
        selectWx = 2131298322;
        selectWxImg = 2131298323;
        selectorDateText = 2131298330;
        selectorFeildTxt = 2131298331;
        selectorImg = 2131298332;
        selectorLocation = 2131298333;
        seleteTypeDanbanBtn = 2131298335;
        seleteTypeShuangbanBtn = 2131298336;
        sendBtnforPop = 2131298339;
        sendComment = 2131298340;
        sendDynamic = 2131298341;
        serivceName = 2131298345;
        seriveContent = 2131298349;
        serviceContent = 2131298350;
        serviceField = 2131298351;
        serviceFieldContent = 2131298352;
        serviceListView = 2131298356;
        servicePrice = 2131298358;
        serviceTime = 2131298361;
        serviceTitle = 2131298362;
        serviceWebLayout = 2131298363;
        shareBtn = 2131298366;
        shareOrderBtn = 2131298368;
        shareToQQ = 2131298369;
        shareToWb = 2131298370;
        shareToWm = 2131298371;
        shareToWx = 2131298372;
        shareTxt = 2131298373;
        shenfenImgsList = 2131298377;
        shenfenList = 2131298378;
        shenheLayout = 2131298379;
        shenqingBtn = 2131298380;
        shibaiyuanyin = 2131298381;
        shibaiyuanyinLayout = 2131298382;
        shichangListView = 2131298383;
        shimingrenzheng = 2131298386;
        shimingrenzhengImg = 2131298387;
        shimingrenzhengLayout = 2131298388;
        shiyongyouhui = 2131298389;
        shopBg = 2131298390;
        showBmxz = 2131298394;
        showCancleShuoming = 2131298396;
        showDialogImg = 2131298398;
        showDialogTxt = 2131298399;
        showYeChang = 2131298403;
        showrcxzDialog = 2131298404;
        shuoming = 2131298406;
        shuomingContent = 2131298407;
        signBtn = 2131298411;
        signCount = 2131298412;
        signList = 2131298414;
        signTxt = 2131298416;
        signUserHeaders = 2131298417;
        siteStateCancleLayout = 2131298420;
        siv_picture = 2131298422;
        skiTxt = 2131298424;
        skiTypeImg = 2131298425;
        skuAttr = 2131298427;
        skuCount = 2131298429;
        skuImg = 2131298430;
        skuLayout = 2131298431;
        skuListLayout = 2131298432;
        skuNameTxt = 2131298435;
        skuPrice = 2131298436;
        skuPriceSx = 2131298438;
        skuTishiLayout = 2131298441;
        skuTishiTextView = 2131298442;
        skuTitle = 2131298443;
        smartRefreshLayout = 2131298448;
        snowAgeLayout = 2131298454;
        snowAgeTxt = 2131298455;
        stateInfoLine = 2131298499;
        stateRecyclerView = 2131298501;
        subCommentListView = 2131298523;
        submitActiviteBtn = 2131298525;
        submitBtn = 2131298526;
        systeamTypeTitle = 2131298536;
        systemTeamLayout = 2131298537;
        systemTypeTishiTxt = 2131298539;
        systemTypeUserHeader = 2131298540;
        tab0 = 2131298541;
        tagClear = 2131298543;
        tagCount = 2131298544;
        tagJoin = 2131298545;
        tagList = 2131298546;
        tagName = 2131298547;
        takeBlack = 2131298562;
        tatolPrice = 2131298565;
        textView = 2131298583;
        // textView13 is 2131298588 and textView15 is 2131298590, a step of 2 that matches the
        // suffix difference only by chance. textView15 and textView21 differ by 8 in value but by
        // 6 in suffix.
        textView13 = 2131298588;
        textView15 = 2131298590;
        textView21 = 2131298598;
        textView23 = 2131298600;
        textView25 = 2131298602;
        textView31 = 2131298609;
        textView45 = 2131298624;
        texturemapview = 2131298649;
        ticketBtn = 2131298657;
        tijiaoLayout = 2131298658;
        time = 2131298659;
        timeCount = 2131298660;
        timeListView = 2131298661;
        timeRecyclerView = 2131298662;
        timeTxt = 2131298663;
        tipsList = 2131298668;
        tishi = 2131298669;
        tishi2 = 2131298671;
        title = 2131298673;
        titleEdittext = 2131298677;
        titleLayoutName = 2131298680;
        titleLayoutSexImg = 2131298682;
        titleLayoutSexLayout = 2131298683;
        titleLayoutSkillLayout = 2131298684;
        titleLayoutSkillLevel = 2131298685;
        titleLayoutSkillType = 2131298686;
        titleLayoutSkillTypeImg = 2131298687;
        titleLayoutUserHeader = 2131298688;
        titleLogoImg = 2131298689;
        titleText = 2131298690;
        titleTxt = 2131298691;
        tixianBtn = 2131298694;
        tixiandanhao = 2131298695;
        tixianjine = 2131298696;
        tixianshijian = 2131298697;
        toAccount = 2131298698;
        toAttent = 2131298700;
        toBinding = 2131298701;
        toBuyBtn = 2131298702;
        toBuyXuepiao = 2131298703;
        toCancle = 2131298704;
        toCheck = 2131298706;
        toCoupon = 2131298707;
        toCreateOrder = 2131298708;
        toDaohang = 2131298709;
        toFans = 2131298711;
        toImorganizer = 2131298712;
        toJinxingzhong = 2131298713;
        toLXKF = 2131298714;
        toMakeOrder = 2131298715;
        toMakeOrderConfirm = 2131298716;
        toMoreActivite = 2131298717;
        toMoreCommunity = 2131298718;
        toMoreDate = 2131298720;
        toMoreEvaluate = 2131298721;
        toMoreRuler = 2131298722;
        toMoreTag = 2131298723;
        toMyDynamic = 2131298724;
        toNavigate = 2131298725;
        toNewBinding = 2131298726;
        toOpenTZ = 2131298727;
        toOrder = 2131298728;
        toOrderDaijiedan = 2131298729;
        toOrderDetail = 2131298730;
        toOrderList = 2131298731;
        toPartnerPage = 2131298732;
        toPartnerPageBtn = 2131298733;
        toPayBtn = 2131298734;
        toPenseralPage = 2131298735;
        toPingjia = 2131298736;
        toProductOrderList = 2131298737;
        toRenZheng = 2131298738;
        toReport = 2131298741;
        toReturn = 2131298742;
        toRights = 2131298743;
        toRule = 2131298744;
        toSearch = 2131298745;
        toSearchCommunity = 2131298746;
        toSelectAddress = 2131298747;
        toSelectLocation = 2131298748;
        toShareActivite = 2131298749;
        toShowRight = 2131298750;
        toSureDetail = 2131298751;
        toTelorganizer = 2131298752;
        toYhxy = 2131298755;
        toYsxy = 2131298756;
        togetherEmptView = 2131298757;
        tojiedanxieyi = 2131298759;
        topImageView = 2131298765;
        topLayout = 2131298766;
        topSearchLayout = 2131298769;
        topView = 2131298771;
        topicLayout = 2131298776;
        topicLayouts = 2131298777;
        topicTxt = 2131298779;
        toserviceTime = 2131298781;
        toserviceType = 2131298782;
        totalBzjTxt = 2131298784;
        totalExpectMoney = 2131298785;
        totalInvitationCount = 2131298787;
        totalOrderCount = 2131298788;
        toyindao = 2131298790;
        trainingName = 2131298791;
        trainintHeader = 2131298792;
        tuijianLayout = 2131298801;
        tvDelete = 2131298807;
        tvSelectAll = 2131298809;
        tvTitleOption = 2131298811;
        tv_second = 2131298837;
        typeTxt = 2131298856;
        unUseLayout = 2131298861;
        updataAge = 2131298869;
        updataIntor = 2131298870;
        updataLevel = 2131298871;
        updataNickName = 2131298872;
        updataPhoneLayout = 2131298873;
        updataRegon = 2131298874;
        updataType = 2131298875;
        updataUserHeader = 2131298876;
        updataVoice = 2131298877;
        userAccountLayout = 2131298882;
        userAudioLayout = 2131298883;
        userBusinessCardLayout = 2131298886;
        userCardId = 2131298887;
        userCardIdLayout = 2131298888;
        userClubHeader = 2131298891;
        userClubName = 2131298892;
        userGender = 2131298897;
        userGenderImg = 2131298898;
        userHeader = 2131298900;
        userHeader1 = 2131298901;
        // userHeader, userHeader1 and userHeader2 take 2131298900 to 2131298902. userHeaderView
        // follows at 2131298904 after a gap, since 'V' sorts after the digits.
        userHeader2 = 2131298902;
        userHeaderView = 2131298904;
        userInfoLayout = 2131298905;
        userIntro = 2131298906;
        userLevel = 2131298909;
        userLikeLayout = 2131298910;
        userList = 2131298911;
        userName = 2131298912;
        userNameLayout = 2131298914;
        userNameView = 2131298916;
        userNotifyLayout = 2131298917;
        userOrderLayout = 2131298920;
        userPhone = 2131298921;
        userPhoneLayout = 2131298922;
        userRegion = 2131298924;
        userSex = 2131298927;
        userShenfen = 2131298928;
        userTips = 2131298932;
        userTitle = 2131298934;
        userType = 2131298936;
        userTypeImage = 2131298937;
        userTypeImageLayout = 2131298938;
        userTypeImg = 2131298939;
        userTypeView = 2131298946;
        userUnReadMessageCount = 2131298947;
        userXianshi = 2131298948;
        // userinfoLayout (2131298950) is 45 above userInfoLayout (2131298905). The lowercase 'i'
        // places it after all user names whose next letter is uppercase, such as userIntro,
        // userLevel and userXianshi.
        userinfoLayout = 2131298950;
        versonTxt = 2131298964;
        view = 2131298979;
        view4 = 2131298985;
        viewPager = 2131298993;
        view_bottom_attentBtn = 2131298998;
        view_bottom_yuetaBtn = 2131298999;
        view_click = 2131299000;
        viewcopyUrl = 2131299015;
        voiceShenhe = 2131299020;
        voucherPrice = 2131299025;
        wanchengTitle = 2131299026;
        wanchengjishi = 2131299027;
        writeOffCodeContent = 2131299042;
        writeOffCodeTitle = 2131299043;
        xcTel = 2131299049;
        xuepiaoContentText = 2131299050;
        xuepiaoOrderState = 2131299051;
        xuepiaoTitleLayout = 2131299052;
        xuepiaoTitleText = 2131299053;
        xuepiaogongyingshang = 2131299055;
        yhxyBtn = 2131299057;
        yiteTitleCut = 2131299058;
        yiteTitleLayout = 2131299059;
        yiteTitleTxt = 2131299060;
        yszcBtn = 2131299061;
        yudaozhang = 2131299064;
        yueta = 2131299065;
        zhaqBtn = 2131299070;
        zhidaojiaTxt = 2131299072;
        zskefu = 2131299077;
        zxkefu = 2131299078;
        // zyTxt, at 2131299079, has the largest value in the class. Like every other value here,
        // it is positive and well under Integer.MAX_VALUE (2147483647), so no assignment overflows
        // int.
        zyTxt = 2131299079;
    }

    /**
     * Private and empty, so code outside the class cannot create an instance. Together with final
     * on the class, this leaves static access as the only way to use it.
     */
    private R$id() {}
}
