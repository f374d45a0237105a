/*
 * Collects named int constants, all beginning with 0x7f08, that callers refer to by name. Being
 * compile-time constants, they are inlined into each class that reads them and may serve as switch
 * case labels. The values grow in the order the names sort by ASCII code, so a base name and its
 * suffixed variants take neighbouring values. With a top byte of 0x7f every value is a positive
 * int, so signed comparison orders them the same way as their hex form.
 */
package com.fenlalor.reslib;

/**
 * Final with only a private constructor, so the constants are reached only as static fields and
 * the class is never instantiated or extended.
 */
public final class R$drawable {
  /**
   * activite_chakan_fapiao sorts before the activite_getcode_able group because 'c' precedes 'g'.
   * The four values 0x7f080059 to 0x7f08005c are consecutive, and activite_getcode_able, a prefix
   * of its _n and _y variants, takes the value just below them.
   */
  public static final int activite_chakan_fapiao = 0x7f080059;

  public static final int activite_getcode_able = 0x7f08005a;

  public static final int activite_getcode_able_n = 0x7f08005b;

  public static final int activite_getcode_able_y = 0x7f08005c;

  /**
   * After 0x7f08005c the values jump to 0x7f080062, so this constant cannot be derived from the
   * previous group by an offset.
   */
  public static final int app_switch_button_style = 0x7f080062;

  /**
   * audio_nan_bg and audio_nv_bg are adjacent (0x7f08006f, 0x7f080070) because "na" sorts before
   * "nv".
   */
  public static final int audio_nan_bg = 0x7f08006f;

  public static final int audio_nv_bg = 0x7f080070;

  public static final int back = 0x7f08007b;

  public static final int bg_bottom_option = 0x7f08008f;

  public static final int bg_photo_delete_dialog = 0x7f080090;

  public static final int bg_photo_delete_dialog_cancel = 0x7f080091;

  public static final int bg_photo_delete_dialog_confirm = 0x7f080092;

  public static final int bg_title_option = 0x7f080094;

  public static final int bg_update_white_all_corner_4 = 0x7f080095;

  /**
   * The off names sort before the on names because 'f' precedes 'n'. The values are 0x7f0800a5 and
   * 0x7f0800a6 for the two off constants, then 0x7f0800a9 and 0x7f0800aa for the two on constants.
   */
  public static final int btn_radio_off = 0x7f0800a5;

  public static final int btn_radio_off_holo_light = 0x7f0800a6;

  public static final int btn_radio_on = 0x7f0800a9;

  public static final int btn_radio_on_holo_light = 0x7f0800aa;

  /**
   * cdf_selecotr is a prefix of its _banxing and _un variants, so the three take 0x7f0800b3,
   * 0x7f0800b4 and 0x7f0800b5 in that order.
   */
  public static final int cdf_selecotr = 0x7f0800b3;

  public static final int cdf_selecotr_banxing = 0x7f0800b4;

  public static final int cdf_selecotr_un = 0x7f0800b5;

  public static final int chat_new_message_bg = 0x7f0800ba;

  public static final int chat_user_online_tip = 0x7f0800be;

  public static final int checkbox_button = 0x7f0800c3;

  public static final int checkbox_selector = 0x7f0800c4;

  public static final int cursor_color = 0x7f0800c7;

  public static final int custom_qq_cb = 0x7f0800c9;

  /**
   * default_head and default_user_icon are separate constants with different values, 0x7f0800ca
   * and 0x7f0800cb. Swapping one for the other silently changes which value a caller passes on.
   */
  public static final int default_head = 0x7f0800ca;

  public static final int default_user_icon = 0x7f0800cb;

  public static final int deleteblack = 0x7f0800cd;

  /**
   * divider, divider_d2d2d2 and divider_white are consecutive, 0x7f0800d4 to 0x7f0800d6. The
   * digit-led suffix sorts ahead of the letter-led one.
   */
  public static final int divider = 0x7f0800d4;

  public static final int divider_d2d2d2 = 0x7f0800d5;

  public static final int divider_white = 0x7f0800d6;

  public static final int first_order_bg = 0x7f0800f9;

  public static final int friend_team_layout_bg = 0x7f0800fd;

  public static final int getcode = 0x7f0800fe;

  public static final int gouwuchecount = 0x7f0800ff;

  /**
   * The three gradient_ names come before gradientredtowhite (0x7f080103) because '_' (0x5f) sorts
   * below 'r' (0x72). Their values run 0x7f080100 to 0x7f080102.
   */
  public static final int gradient_8_bg_white = 0x7f080100;

  public static final int gradient_course_sku_count = 0x7f080101;

  public static final int gradient_course_team_type_bg = 0x7f080102;

  public static final int gradientredtowhite = 0x7f080103;

  /**
   * home_partner_tips is a prefix of both home_partner_tips_selector and
   * home_partner_tips_selector_un, giving the values 0x7f08010b, 0x7f08010c and 0x7f08010d in that
   * order.
   */
  public static final int home_partner_tips = 0x7f08010b;

  public static final int home_partner_tips_selector = 0x7f08010c;

  public static final int home_partner_tips_selector_un = 0x7f08010d;

  public static final int hpl_y_bg = 0x7f08010e;

  /**
   * The ic_ constants before the ic_v2_ block are not contiguous. For example, ic_add_image is
   * 0x7f080112 and ic_back_arrow is 0x7f080115, so neighbouring names cannot be assumed to differ
   * by one.
   */
  public static final int ic_add_image = 0x7f080112;

  public static final int ic_back_arrow = 0x7f080115;

  public static final int ic_check = 0x7f080118;

  public static final int ic_delete_menu = 0x7f08011a;

  public static final int ic_id_card_back = 0x7f08011c;

  public static final int ic_id_card_front = 0x7f08011d;

  public static final int ic_jz_click_play_selector = 0x7f080127;

  public static final int ic_jz_enlarge = 0x7f080128;

  public static final int ic_let_go_delete = 0x7f08012b;

  public static final int ic_minus = 0x7f08012c;

  /**
   * ic_orange_arrow_down (0x7f080135) precedes ic_orange_arrow_up (0x7f080136) only because 'd'
   * sorts before 'u'.
   */
  public static final int ic_orange_arrow_down = 0x7f080135;

  public static final int ic_orange_arrow_up = 0x7f080136;

  public static final int ic_personal_member1 = 0x7f080138;

  /**
   * ic_photo_add, ic_photo_null and ic_photo_selected hold the consecutive values 0x7f08013a to
   * 0x7f08013c. ic_un_photo_selected is a different constant at 0x7f080141.
   */
  public static final int ic_photo_add = 0x7f08013a;

  public static final int ic_photo_null = 0x7f08013b;

  public static final int ic_photo_selected = 0x7f08013c;

  public static final int ic_play = 0x7f08013d;

  public static final int ic_plus = 0x7f08013e;

  public static final int ic_un_photo_selected = 0x7f080141;

  public static final int ic_use_carams = 0x7f080142;

  /**
   * From here to ic_v3_team_type_close, 153 constants take every value from 0x7f080143 to
   * 0x7f0801db without a gap. Within this block, a constant's value is 0x7f080143 plus its
   * position counted from zero; for example, the 75th entry, ic_v2_location_raw_dowm, is
   * 0x7f080143 + 74 = 0x7f08018d.
   */
  public static final int ic_v2_action_black = 0x7f080143;

  public static final int ic_v2_action_trast = 0x7f080144;

  public static final int ic_v2_action_white = 0x7f080145;

  public static final int ic_v2_activite_order_state_tuikuanwancheng = 0x7f080146;

  public static final int ic_v2_activite_order_state_tuikuanzhong = 0x7f080147;

  public static final int ic_v2_activite_order_state_yibaoming = 0x7f080148;

  public static final int ic_v2_activite_order_state_yijianpiao = 0x7f080149;

  public static final int ic_v2_activite_share = 0x7f08014a;

  public static final int ic_v2_add_at = 0x7f08014b;

  public static final int ic_v2_add_image = 0x7f08014c;

  public static final int ic_v2_add_sku = 0x7f08014d;

  public static final int ic_v2_add_track = 0x7f08014e;

  /**
   * ic_v2_back_black is a prefix of ic_v2_back_black_trast, so the two take 0x7f08014f and
   * 0x7f080150, with ic_v2_back_white following at 0x7f080151.
   */
  public static final int ic_v2_back_black = 0x7f08014f;

  public static final int ic_v2_back_black_trast = 0x7f080150;

  public static final int ic_v2_back_white = 0x7f080151;

  public static final int ic_v2_baoxian = 0x7f080152;

  /**
   * The two ic_v2_baozhengjin_ constants differ only in their final word, and the values
   * 0x7f080153 and 0x7f080154 follow that word's order, "bg" before "icon".
   */
  public static final int ic_v2_baozhengjin_bg = 0x7f080153;

  public static final int ic_v2_baozhengjin_icon = 0x7f080154;

  public static final int ic_v2_cdf_sm = 0x7f080155;

  public static final int ic_v2_check_select = 0x7f080156;

  public static final int ic_v2_check_select_un = 0x7f080157;

  public static final int ic_v2_close_service = 0x7f080158;

  public static final int ic_v2_club_img = 0x7f080159;

  /**
   * ic_v2_club_nodata (0x7f08015a) and ic_v2_club_online_bg (0x7f08015b) order on their fourth
   * character: 'd' sorts before 'l'.
   */
  public static final int ic_v2_club_nodata = 0x7f08015a;

  public static final int ic_v2_club_online_bg = 0x7f08015b;

  public static final int ic_v2_club_renzheng_img = 0x7f08015c;

  public static final int ic_v2_club_rezheng_btn = 0x7f08015d;

  public static final int ic_v2_club_vip = 0x7f08015e;

  public static final int ic_v2_coach_add_img = 0x7f08015f;

  public static final int ic_v2_coach_addimg_del = 0x7f080160;

  public static final int ic_v2_coach_certification_img = 0x7f080161;

  public static final int ic_v2_community_comm = 0x7f080162;

  public static final int ic_v2_community_copyurl = 0x7f080163;

  public static final int ic_v2_community_delete = 0x7f080164;

  public static final int ic_v2_community_edit = 0x7f080165;

  /**
   * ic_v2_community_like and ic_v2_community_like_un are adjacent, 0x7f080166 and 0x7f080167. The
   * base name always precedes the longer name it prefixes.
   */
  public static final int ic_v2_community_like = 0x7f080166;

  public static final int ic_v2_community_like_un = 0x7f080167;

  public static final int ic_v2_community_reprot = 0x7f080168;

  public static final int ic_v2_community_title_jubao = 0x7f080169;

  public static final int ic_v2_community_title_share = 0x7f08016a;

  public static final int ic_v2_community_top_add = 0x7f08016b;

  public static final int ic_v2_community_top_add_gray = 0x7f08016c;

  public static final int ic_v2_community_top_logo = 0x7f08016d;

  public static final int ic_v2_community_top_search = 0x7f08016e;

  public static final int ic_v2_community_xiaohuangche = 0x7f08016f;

  public static final int ic_v2_confirm_order_wenhao = 0x7f080170;

  /**
   * The four count constants interleave base and suffixed names: add 0x7f080171, add_un
   * 0x7f080172, minus 0x7f080173, minus_un 0x7f080174. The value of ic_v2_count_minus is therefore
   * ic_v2_count_add plus two, not plus one.
   */
  public static final int ic_v2_count_add = 0x7f080171;

  public static final int ic_v2_count_add_un = 0x7f080172;

  public static final int ic_v2_count_minus = 0x7f080173;

  public static final int ic_v2_count_minus_un = 0x7f080174;

  public static final int ic_v2_course_order_more_btn = 0x7f080175;

  /**
   * The ic_v2_dalibao2022 group runs 0x7f080176 (base), 0x7f080177 (_bottom), 0x7f080178 (_top),
   * following 'b' before 't'.
   */
  public static final int ic_v2_dalibao2022 = 0x7f080176;

  public static final int ic_v2_dalibao2022_bottom = 0x7f080177;

  public static final int ic_v2_dalibao2022_top = 0x7f080178;

  public static final int ic_v2_dope_crew_bg = 0x7f080179;

  public static final int ic_v2_dope_crew_logo = 0x7f08017a;

  public static final int ic_v2_dope_crew_top = 0x7f08017b;

  public static final int ic_v2_fuwurenzheng_yirenzheng = 0x7f08017c;

  public static final int ic_v2_home_item_has_jnbzj = 0x7f08017d;

  public static final int ic_v2_home_page_more_btn = 0x7f08017e;

  public static final int ic_v2_home_page_search_btn = 0x7f08017f;

  public static final int ic_v2_home_page_top_bg = 0x7f080180;

  public static final int ic_v2_home_page_top_logo = 0x7f080181;

  /**
   * The four partner type constants run danban_left, danban_right, shuangban_left,
   * shuangban_right, at 0x7f080182 to 0x7f080185, because "d" sorts before "s" and "left" before
   * "right".
   */
  public static final int ic_v2_home_partner_type_danban_left = 0x7f080182;

  public static final int ic_v2_home_partner_type_danban_right = 0x7f080183;

  public static final int ic_v2_home_partner_type_shuangban_left = 0x7f080184;

  public static final int ic_v2_home_partner_type_shuangban_right = 0x7f080185;

  public static final int ic_v2_home_saixuan = 0x7f080186;

  public static final int ic_v2_is_coach_service = 0x7f080187;

  public static final int ic_v2_is_partner_service = 0x7f080188;

  public static final int ic_v2_is_photographer_service = 0x7f080189;

  public static final int ic_v2_kefu_header = 0x7f08018a;

  public static final int ic_v2_kefu_weixin = 0x7f08018b;

  public static final int ic_v2_loading_img = 0x7f08018c;

  /**
   * ic_v2_location_raw_dowm, ic_v2_location_red and ic_v2_locationb_black take 0x7f08018d,
   * 0x7f08018e and 0x7f08018f. The last comes third because '_' (0x5f) sorts below 'b' (0x62).
   */
  public static final int ic_v2_location_raw_dowm = 0x7f08018d;

  public static final int ic_v2_location_red = 0x7f08018e;

  public static final int ic_v2_locationb_black = 0x7f08018f;

  public static final int ic_v2_logincancle = 0x7f080190;

  public static final int ic_v2_lxkf = 0x7f080191;

  public static final int ic_v2_lxkf_im = 0x7f080192;

  public static final int ic_v2_lxkf_tel = 0x7f080193;

  public static final int ic_v2_lxkf_white = 0x7f080194;

  /**
   * The ic_v2_mine_ constants from fwrz to jnzcf_icon take the ten values 0x7f080195 to
   * 0x7f08019e, with ic_v2_mine_jnbzj's five variants grouped because "jnb" precedes "jnx" and
   * "jnz".
   */
  public static final int ic_v2_mine_fwrz = 0x7f080195;

  public static final int ic_v2_mine_fwrz_icon = 0x7f080196;

  public static final int ic_v2_mine_has_new_order = 0x7f080197;

  public static final int ic_v2_mine_jnbzj = 0x7f080198;

  public static final int ic_v2_mine_jnbzj_icon = 0x7f080199;

  public static final int ic_v2_mine_jnbzj_logo = 0x7f08019a;

  public static final int ic_v2_mine_jnbzj_mlqm = 0x7f08019b;

  public static final int ic_v2_mine_jnbzj_sstk = 0x7f08019c;

  public static final int ic_v2_mine_jnxcf = 0x7f08019d;

  public static final int ic_v2_mine_jnzcf_icon = 0x7f08019e;

  /**
   * ic_v2_mine_right_add (0x7f08019f) sorts before ic_v2_mine_rigth (0x7f0801a0) since "righ"
   * precedes "rigt". icon_mine_rigth, further down, is a separate constant at 0x7f0801e9.
   */
  public static final int ic_v2_mine_right_add = 0x7f08019f;

  public static final int ic_v2_mine_rigth = 0x7f0801a0;

  public static final int ic_v2_mine_send_activite = 0x7f0801a1;

  public static final int ic_v2_mine_zxing = 0x7f0801a2;

  public static final int ic_v2_navigate = 0x7f0801a3;

  public static final int ic_v2_open_service = 0x7f0801a4;

  public static final int ic_v2_order_next = 0x7f0801a5;

  public static final int ic_v2_page_delete = 0x7f0801a6;

  public static final int ic_v2_paretner_order_to_xuepiao = 0x7f0801a7;

  public static final int ic_v2_partent_order_action_img1 = 0x7f0801a8;

  public static final int ic_v2_partent_order_action_img2 = 0x7f0801a9;

  public static final int ic_v2_partner_channel_top_img = 0x7f0801aa;

  public static final int ic_v2_photographer_img = 0x7f0801ab;

  public static final int ic_v2_pinke_burton_left_icon = 0x7f0801ac;

  public static final int ic_v2_pinke_burton_right_icon = 0x7f0801ad;

  public static final int ic_v2_pinke_location_black = 0x7f0801ae;

  public static final int ic_v2_pinke_location_white = 0x7f0801af;

  public static final int ic_v2_pinke_time_black = 0x7f0801b0;

  public static final int ic_v2_pinke_time_white = 0x7f0801b1;

  public static final int ic_v2_pinke_xcgfk = 0x7f0801b2;

  public static final int ic_v2_pop_top_img = 0x7f0801b3;

  public static final int ic_v2_qrcode_img = 0x7f0801b4;

  public static final int ic_v2_real_name_img = 0x7f0801b5;

  public static final int ic_v2_renzhengzhong = 0x7f0801b6;

  public static final int ic_v2_search_history_clear = 0x7f0801b7;

  public static final int ic_v2_select_right = 0x7f0801b8;

  public static final int ic_v2_send_my_qrcode = 0x7f0801b9;

  public static final int ic_v2_send_saoyisao = 0x7f0801ba;

  public static final int ic_v2_sendtype_activite = 0x7f0801bb;

  public static final int ic_v2_sendtype_community = 0x7f0801bc;

  public static final int ic_v2_sendtype_dynamic = 0x7f0801bd;

  public static final int ic_v2_sendtype_track = 0x7f0801be;

  public static final int ic_v2_service_page_is_attent = 0x7f0801bf;

  public static final int ic_v2_service_page_to_presnolpage = 0x7f0801c0;

  public static final int ic_v2_service_type_danban = 0x7f0801c1;

  public static final int ic_v2_service_type_shuangban = 0x7f0801c2;

  public static final int ic_v2_setprice_selector = 0x7f0801c3;

  /**
   * ic_v2_setprice_selector and ic_v2_setprice_selectorun hold 0x7f0801c3 and 0x7f0801c4. The
   * shorter setprice_selector near the end of the class is a third constant, 0x7f0804ee, and is
   * not interchangeable with either.
   */
  public static final int ic_v2_setprice_selectorun = 0x7f0801c4;

  public static final int ic_v2_sitefee_state_cancle = 0x7f0801c5;

  public static final int ic_v2_sitefee_state_use = 0x7f0801c6;

  public static final int ic_v2_sitefee_state_used = 0x7f0801c7;

  public static final int ic_v2_split_line_gray = 0x7f0801c8;

  public static final int ic_v2_split_line_white = 0x7f0801c9;

  public static final int ic_v2_surety_quest_img = 0x7f0801ca;

  public static final int ic_v2_text_delete = 0x7f0801cb;

  public static final int ic_v2_tochat_btn_img = 0x7f0801cc;

  public static final int ic_v2_training_partner_img = 0x7f0801cd;

  public static final int ic_v2_wenhao_jinse = 0x7f0801ce;

  public static final int ic_v2_xuepiao_goumai_bg = 0x7f0801cf;

  public static final int ic_v2_zhongyao_tishi = 0x7f0801d0;

  /**
   * The ic_v3_ names follow ic_v2_ ones because '3' sorts after '2'. The block closes at
   * ic_v3_team_type_close, 0x7f0801db.
   */
  public static final int ic_v3_course_add_user = 0x7f0801d1;

  public static final int ic_v3_course_dialog_tishi_icon = 0x7f0801d2;

  public static final int ic_v3_course_order_systemteam = 0x7f0801d3;

  public static final int ic_v3_friendtype = 0x7f0801d4;

  public static final int ic_v3_kefu_header = 0x7f0801d5;

  public static final int ic_v3_kefu_weixin = 0x7f0801d6;

  public static final int ic_v3_sku_count_small_sanjiao = 0x7f0801d7;

  public static final int ic_v3_spell_lessons_bg = 0x7f0801d8;

  public static final int ic_v3_spell_lessons_close = 0x7f0801d9;

  public static final int ic_v3_systemtype = 0x7f0801da;

  public static final int ic_v3_team_type_close = 0x7f0801db;

  /**
   * icon_first_dynamic_del sorts after every ic_ name because "ic_" precedes "ico" ('_' below
   * 'o'). Its 0x7f0801e8 opens a run of 48 consecutive values ending at icon_v1_callpolice,
   * 0x7f080217.
   */
  public static final int icon_first_dynamic_del = 0x7f0801e8;

  public static final int icon_mine_rigth = 0x7f0801e9;

  public static final int icon_v1_about_logo = 0x7f0801ea;

  public static final int icon_v1_account_dingdantuikuan = 0x7f0801eb;

  public static final int icon_v1_account_img1 = 0x7f0801ec;

  public static final int icon_v1_account_img2 = 0x7f0801ed;

  public static final int icon_v1_account_img3 = 0x7f0801ee;

  public static final int icon_v1_account_peilianshouru = 0x7f0801ef;

  public static final int icon_v1_account_tixianchenggong = 0x7f0801f0;

  public static final int icon_v1_account_tixianshibai = 0x7f0801f1;

  public static final int icon_v1_account_tixianzhong = 0x7f0801f2;

  public static final int icon_v1_account_tixianzhong_fail = 0x7f0801f3;

  public static final int icon_v1_action_send = 0x7f0801f4;

  public static final int icon_v1_add_shopcar = 0x7f0801f5;

  public static final int icon_v1_add_shouchang = 0x7f0801f6;

  public static final int icon_v1_add_time = 0x7f0801f7;

  public static final int icon_v1_add_time_un = 0x7f0801f8;

  public static final int icon_v1_addimg = 0x7f0801f9;

  public static final int icon_v1_apply_duizhang_bg = 0x7f0801fa;

  public static final int icon_v1_apply_getcode = 0x7f0801fb;

  public static final int icon_v1_apply_kefuwx = 0x7f0801fc;

  public static final int icon_v1_apply_partner = 0x7f0801fd;

  public static final int icon_v1_apply_partner_bg = 0x7f0801fe;

  public static final int icon_v1_apply_selector = 0x7f0801ff;

  public static final int icon_v1_apply_un_selector = 0x7f080200;

  public static final int icon_v1_apply_wenhao = 0x7f080201;

  /**
   * icon_v1_arraw_left (0x7f080202) precedes icon_v1_arrows_right3 (0x7f080203) because 'a' sorts
   * before 'o' in the fifth letter of the last word.
   */
  public static final int icon_v1_arraw_left = 0x7f080202;

  public static final int icon_v1_arrows_right3 = 0x7f080203;

  public static final int icon_v1_arrows_right_black = 0x7f080204;

  public static final int icon_v1_arrows_top = 0x7f080205;

  public static final int icon_v1_audio = 0x7f080206;

  public static final int icon_v1_audio_pause = 0x7f080207;

  public static final int icon_v1_audio_play = 0x7f080208;

  public static final int icon_v1_back = 0x7f080209;

  public static final int icon_v1_back_white = 0x7f08020a;

  public static final int icon_v1_big_shengchenghaibao = 0x7f08020b;

  public static final int icon_v1_binding_new_phone = 0x7f08020c;

  public static final int icon_v1_binding_new_pwd = 0x7f08020d;

  public static final int icon_v1_binding_phone_new = 0x7f08020e;

  public static final int icon_v1_bottom_line = 0x7f08020f;

  public static final int icon_v1_btn_lijishiyong = 0x7f080210;

  public static final int icon_v1_call_close = 0x7f080211;

  /**
   * icon_v1_call_police (0x7f080212) and icon_v1_callpolice (0x7f080217) are distinct constants
   * with different values. The underscored name sorts first because '_' is below 'p'.
   */
  public static final int icon_v1_call_police = 0x7f080212;

  public static final int icon_v1_call_police_img = 0x7f080213;

  public static final int icon_v1_call_we = 0x7f080214;

  public static final int icon_v1_call_we_img = 0x7f080215;

  public static final int icon_v1_call_wenhao = 0x7f080216;

  public static final int icon_v1_callpolice = 0x7f080217;

  /**
   * The value steps from 0x7f080217 to 0x7f080219 here, then stays consecutive through
   * icon_v1_dalibao_top at 0x7f080233.
   */
  public static final int icon_v1_change_phone = 0x7f080219;

  public static final int icon_v1_chat_empty = 0x7f08021a;

  public static final int icon_v1_chat_f_orderlist_empty = 0x7f08021b;

  public static final int icon_v1_chat_liked = 0x7f08021c;

  public static final int icon_v1_chat_likelist_empty = 0x7f08021d;

  public static final int icon_v1_chat_likelist_play = 0x7f08021e;

  /**
   * icon_v1_chat_n (0x7f08021f) and icon_v1_chat_y (0x7f080229) are ten apart, because every chat_
   * name sorting between "n" and "y" takes a value in between.
   */
  public static final int icon_v1_chat_n = 0x7f08021f;

  public static final int icon_v1_chat_notify = 0x7f080220;

  public static final int icon_v1_chat_notifylist_empty = 0x7f080221;

  public static final int icon_v1_chat_order = 0x7f080222;

  public static final int icon_v1_chat_order_next = 0x7f080223;

  public static final int icon_v1_chat_orderlist_empty = 0x7f080224;

  public static final int icon_v1_chat_page_viewpager_ic = 0x7f080225;

  public static final int icon_v1_chat_wallet = 0x7f080226;

  public static final int icon_v1_chat_withdrawal_fail = 0x7f080227;

  public static final int icon_v1_chat_withdrawal_suc = 0x7f080228;

  public static final int icon_v1_chat_y = 0x7f080229;

  public static final int icon_v1_close_white_x = 0x7f08022a;

  public static final int icon_v1_copy_img = 0x7f08022b;

  public static final int icon_v1_counp_selector = 0x7f08022c;

  public static final int icon_v1_coupon_canused = 0x7f08022d;

  public static final int icon_v1_coupon_tips_unuse = 0x7f08022e;

  public static final int icon_v1_coupon_tips_used = 0x7f08022f;

  public static final int icon_v1_coupon_unused = 0x7f080230;

  public static final int icon_v1_coupon_yiguoqi = 0x7f080231;

  public static final int icon_v1_coupon_yishiyong = 0x7f080232;

  public static final int icon_v1_dalibao_top = 0x7f080233;

  /**
   * A run of 280 consecutive values starts here at 0x7f080236 and ends at icon_voice_big_9,
   * 0x7f08034d.
   */
  public static final int icon_v1_default_touxiang = 0x7f080236;

  public static final int icon_v1_dialog_close = 0x7f080237;

  public static final int icon_v1_dialog_close_circle = 0x7f080238;

  public static final int icon_v1_dialog_close_gray_x = 0x7f080239;

  public static final int icon_v1_dialog_close_x = 0x7f08023a;

  public static final int icon_v1_dialog_for_partner_close = 0x7f08023b;

  public static final int icon_v1_dialog_for_partner_enter = 0x7f08023c;

  public static final int icon_v1_dialog_for_partnerbg = 0x7f08023d;

  public static final int icon_v1_discover_n = 0x7f08023e;

  public static final int icon_v1_discover_y = 0x7f08023f;

  public static final int icon_v1_doubleplate = 0x7f080240;

  public static final int icon_v1_drop_gray_down = 0x7f080241;

  public static final int icon_v1_drop_gray_up = 0x7f080242;

  public static final int icon_v1_drop_group = 0x7f080243;

  public static final int icon_v1_dynamic_empty = 0x7f080244;

  public static final int icon_v1_dynamic_liked = 0x7f080245;

  public static final int icon_v1_dynamic_unliked = 0x7f080246;

  public static final int icon_v1_edit_clear = 0x7f080247;

  public static final int icon_v1_edit_clear_black = 0x7f080248;

  public static final int icon_v1_empty_coupon = 0x7f080249;

  public static final int icon_v1_empty_service_time_list = 0x7f08024a;

  public static final int icon_v1_equity_coupon = 0x7f08024b;

  public static final int icon_v1_equity_empty = 0x7f08024c;

  public static final int icon_v1_equity_more = 0x7f08024d;

  public static final int icon_v1_found_moment = 0x7f08024e;

  public static final int icon_v1_found_selected = 0x7f08024f;

  public static final int icon_v1_getcode_bg = 0x7f080250;

  public static final int icon_v1_goski_bg = 0x7f080251;

  public static final int icon_v1_goski_liked = 0x7f080252;

  public static final int icon_v1_goski_looked = 0x7f080253;

  public static final int icon_v1_goski_unlike = 0x7f080254;

  public static final int icon_v1_goski_unlook = 0x7f080255;

  public static final int icon_v1_gouwuche = 0x7f080256;

  public static final int icon_v1_invitation_bg = 0x7f080257;

  public static final int icon_v1_invitation_btn = 0x7f080258;

  public static final int icon_v1_invitation_liucheng = 0x7f080259;

  public static final int icon_v1_invitation_rule = 0x7f08025a;

  public static final int icon_v1_invite_captain_bg = 0x7f08025b;

  public static final int icon_v1_invite_content_bg = 0x7f08025c;

  public static final int icon_v1_invite_page_top_bg = 0x7f08025d;

  public static final int icon_v1_list_pause = 0x7f08025e;

  public static final int icon_v1_location_blue = 0x7f08025f;

  public static final int icon_v1_location_in_map = 0x7f080260;

  public static final int icon_v1_location_refresh_blue = 0x7f080261;

  public static final int icon_v1_location_selector = 0x7f080262;

  public static final int icon_v1_login_by_phone = 0x7f080263;

  public static final int icon_v1_login_by_wx = 0x7f080264;

  public static final int icon_v1_login_selector = 0x7f080265;

  public static final int icon_v1_login_unselector = 0x7f080266;

  public static final int icon_v1_login_wx_img = 0x7f080267;

  public static final int icon_v1_logo = 0x7f080268;

  public static final int icon_v1_logout_ic = 0x7f080269;

  /**
   * icon_v1_mail_ ends with an underscore and is a prefix of icon_v1_mail_banner, so it takes the
   * lower value, 0x7f08026a against 0x7f08026b.
   */
  public static final int icon_v1_mail_ = 0x7f08026a;

  public static final int icon_v1_mail_banner = 0x7f08026b;

  public static final int icon_v1_mail_confrim_order_select_yhq = 0x7f08026c;

  public static final int icon_v1_mail_right_white = 0x7f08026d;

  public static final int icon_v1_mail_ruller = 0x7f08026e;

  public static final int icon_v1_mail_sellout = 0x7f08026f;

  public static final int icon_v1_mail_title_logo = 0x7f080270;

  public static final int icon_v1_manjian_bg = 0x7f080271;

  public static final int icon_v1_mine_bg = 0x7f080272;

  public static final int icon_v1_mine_camera = 0x7f080273;

  public static final int icon_v1_mine_coupon = 0x7f080274;

  /**
   * The mine images order by characters, not by number. img1 is 0x7f080275, img11 is 0x7f080276
   * and img2 is 0x7f080277, so img1 plus one gives img11 rather than img2.
   */
  public static final int icon_v1_mine_img1 = 0x7f080275;

  public static final int icon_v1_mine_img11 = 0x7f080276;

  public static final int icon_v1_mine_img2 = 0x7f080277;

  public static final int icon_v1_mine_img3 = 0x7f080278;

  public static final int icon_v1_mine_img4 = 0x7f080279;

  public static final int icon_v1_mine_img5 = 0x7f08027a;

  public static final int icon_v1_mine_n = 0x7f08027b;

  public static final int icon_v1_mine_next = 0x7f08027c;

  public static final int icon_v1_mine_order = 0x7f08027d;

  public static final int icon_v1_mine_user_gender_nan = 0x7f08027e;

  public static final int icon_v1_mine_user_gender_nv = 0x7f08027f;

  public static final int icon_v1_mine_y = 0x7f080280;

  public static final int icon_v1_nonuse_coupon = 0x7f080281;

  public static final int icon_v1_not_has_location_permissions = 0x7f080282;

  public static final int icon_v1_order_agree = 0x7f080283;

  public static final int icon_v1_order_agree_un = 0x7f080284;

  public static final int icon_v1_order_set_complete = 0x7f080285;

  public static final int icon_v1_order_set_fuwuzhong = 0x7f080286;

  /**
   * Because all five suffixes here are single digits, order_state_n equals 0x7f080287 + (n − 1)
   * for n from 1 to 5. For example, order_state_5 is 0x7f080287 + 4 = 0x7f08028b, and
   * order_state_canle follows at 0x7f08028c.
   */
  public static final int icon_v1_order_state_1 = 0x7f080287;

  public static final int icon_v1_order_state_2 = 0x7f080288;

  public static final int icon_v1_order_state_3 = 0x7f080289;

  public static final int icon_v1_order_state_4 = 0x7f08028a;

  public static final int icon_v1_order_state_5 = 0x7f08028b;

  public static final int icon_v1_order_state_canle = 0x7f08028c;

  public static final int icon_v1_order_state_complete = 0x7f08028d;

  public static final int icon_v1_order_state_faqiwancheng = 0x7f08028e;

  public static final int icon_v1_order_state_jinxingzhong = 0x7f08028f;

  public static final int icon_v1_order_state_waiting = 0x7f080290;

  public static final int icon_v1_order_state_yichufa = 0x7f080291;

  public static final int icon_v1_order_state_yidaoda = 0x7f080292;

  public static final int icon_v1_order_state_yijiedan = 0x7f080293;

  public static final int icon_v1_p_mine_fuwuguanli = 0x7f080294;

  public static final int icon_v1_p_mine_jiedanjilu = 0x7f080295;

  public static final int icon_v1_p_mine_peilianxinxi = 0x7f080296;

  public static final int icon_v1_p_mine_peilianyindao = 0x7f080297;

  public static final int icon_v1_p_mine_shijianguanli = 0x7f080298;

  public static final int icon_v1_p_mine_wodedongtai = 0x7f080299;

  public static final int icon_v1_p_mine_wodezhanghu = 0x7f08029a;

  public static final int icon_v1_p_mine_yonghupingjia = 0x7f08029b;

  public static final int icon_v1_partner_chat = 0x7f08029c;

  public static final int icon_v1_partner_dynamic_liked = 0x7f08029d;

  public static final int icon_v1_partner_evaluate_img = 0x7f08029e;

  public static final int icon_v1_partner_intor_bg = 0x7f08029f;

  public static final int icon_v1_partner_moment_img = 0x7f0802a0;

  public static final int icon_v1_partner_service_img = 0x7f0802a1;

  /**
   * icon_v1_pay_ali is a prefix of icon_v1_pay_ali_txt, giving 0x7f0802a2 and 0x7f0802a3. The same
   * pattern holds for pay_wx and pay_wx_txt at 0x7f0802a9 and 0x7f0802aa.
   */
  public static final int icon_v1_pay_ali = 0x7f0802a2;

  public static final int icon_v1_pay_ali_txt = 0x7f0802a3;

  public static final int icon_v1_pay_result_fail = 0x7f0802a4;

  public static final int icon_v1_pay_result_suc = 0x7f0802a5;

  public static final int icon_v1_pay_selector = 0x7f0802a6;

  public static final int icon_v1_pay_selectun = 0x7f0802a7;

  public static final int icon_v1_pay_way_select = 0x7f0802a8;

  public static final int icon_v1_pay_wx = 0x7f0802a9;

  public static final int icon_v1_pay_wx_txt = 0x7f0802aa;

  public static final int icon_v1_peiliianyindao = 0x7f0802ab;

  public static final int icon_v1_personal_edit = 0x7f0802ac;

  public static final int icon_v1_personal_share = 0x7f0802ad;

  public static final int icon_v1_point_normal = 0x7f0802ae;

  public static final int icon_v1_point_press = 0x7f0802af;

  public static final int icon_v1_practice_empt = 0x7f0802b0;

  public static final int icon_v1_price_content_more = 0x7f0802b1;

  public static final int icon_v1_product_num_jia = 0x7f0802b2;

  public static final int icon_v1_product_num_jian = 0x7f0802b3;

  public static final int icon_v1_prodyct_order_ic = 0x7f0802b4;

  public static final int icon_v1_question = 0x7f0802b5;

  /**
   * icon_v1_re_record (0x7f0802b6) and icon_v1_record_re_record (0x7f0802ba) are different
   * constants. "re_" sorts before "rec" because '_' is below 'c'.
   */
  public static final int icon_v1_re_record = 0x7f0802b6;

  public static final int icon_v1_record_audio_pause = 0x7f0802b7;

  public static final int icon_v1_record_audio_play = 0x7f0802b8;

  public static final int icon_v1_record_complete = 0x7f0802b9;

  public static final int icon_v1_record_re_record = 0x7f0802ba;

  public static final int icon_v1_record_record_complete = 0x7f0802bb;

  public static final int icon_v1_record_record_start = 0x7f0802bc;

  public static final int icon_v1_record_record_stop = 0x7f0802bd;

  public static final int icon_v1_record_start = 0x7f0802be;

  public static final int icon_v1_record_stop = 0x7f0802bf;

  public static final int icon_v1_regist_bg = 0x7f0802c0;

  public static final int icon_v1_remove_image = 0x7f0802c1;

  public static final int icon_v1_remove_time = 0x7f0802c2;

  public static final int icon_v1_remove_time_un = 0x7f0802c3;

  public static final int icon_v1_report = 0x7f0802c4;

  public static final int icon_v1_rquity_fuzhi = 0x7f0802c5;

  public static final int icon_v1_screenging = 0x7f0802c6;

  public static final int icon_v1_search = 0x7f0802c7;

  public static final int icon_v1_search_empt = 0x7f0802c8;

  public static final int icon_v1_search_page_search = 0x7f0802c9;

  public static final int icon_v1_search_refresh = 0x7f0802ca;

  public static final int icon_v1_select_gender_nan = 0x7f0802cb;

  public static final int icon_v1_select_gender_nv = 0x7f0802cc;

  public static final int icon_v1_select_nan_bg = 0x7f0802cd;

  public static final int icon_v1_select_nv_bg = 0x7f0802ce;

  public static final int icon_v1_selector_location = 0x7f0802cf;

  public static final int icon_v1_send_delete = 0x7f0802d0;

  public static final int icon_v1_send_location_ic = 0x7f0802d1;

  public static final int icon_v1_send_video = 0x7f0802d2;

  public static final int icon_v1_service_edit_manager = 0x7f0802d3;

  public static final int icon_v1_service_time_list = 0x7f0802d4;

  public static final int icon_v1_service_time_wenhao = 0x7f0802d5;

  /**
   * setting_img1 through setting_img8 are consecutive, 0x7f0802d6 to 0x7f0802dd, so setting_imgN
   * is 0x7f0802d6 + (N − 1). For example, img5 is 0x7f0802d6 + 4 = 0x7f0802da.
   */
  public static final int icon_v1_setting_img1 = 0x7f0802d6;

  public static final int icon_v1_setting_img2 = 0x7f0802d7;

  public static final int icon_v1_setting_img3 = 0x7f0802d8;

  public static final int icon_v1_setting_img4 = 0x7f0802d9;

  public static final int icon_v1_setting_img5 = 0x7f0802da;

  public static final int icon_v1_setting_img6 = 0x7f0802db;

  public static final int icon_v1_setting_img7 = 0x7f0802dc;

  public static final int icon_v1_setting_img8 = 0x7f0802dd;

  public static final int icon_v1_setting_phone = 0x7f0802de;

  public static final int icon_v1_setting_qq = 0x7f0802df;

  public static final int icon_v1_setting_wx = 0x7f0802e0;

  public static final int icon_v1_sex_man = 0x7f0802e1;

  public static final int icon_v1_sex_women = 0x7f0802e2;

  public static final int icon_v1_share = 0x7f0802e3;

  public static final int icon_v1_share_copyurl = 0x7f0802e4;

  public static final int icon_v1_share_qq = 0x7f0802e5;

  public static final int icon_v1_share_wb = 0x7f0802e6;

  public static final int icon_v1_share_wm = 0x7f0802e7;

  public static final int icon_v1_share_wx = 0x7f0802e8;

  public static final int icon_v1_shengchenghaibao = 0x7f0802e9;

  public static final int icon_v1_shopcart_delect = 0x7f0802ea;

  public static final int icon_v1_shurucode = 0x7f0802eb;

  public static final int icon_v1_skate_type_b = 0x7f0802ec;

  public static final int icon_v1_skate_type_y = 0x7f0802ed;

  public static final int icon_v1_slider = 0x7f0802ee;

  public static final int icon_v1_ss = 0x7f0802ef;

  public static final int icon_v1_star_empty = 0x7f0802f0;

  public static final int icon_v1_star_full = 0x7f0802f1;

  /**
   * icon_v1_switch_off and icon_v1_switch_on differ by one, 0x7f0802f2 and 0x7f0802f3, following
   * 'f' before 'n'.
   */
  public static final int icon_v1_switch_off = 0x7f0802f2;

  public static final int icon_v1_switch_on = 0x7f0802f3;

  public static final int icon_v1_tixian_complete = 0x7f0802f4;

  public static final int icon_v1_tixian_message_header = 0x7f0802f5;

  public static final int icon_v1_tixian_stop = 0x7f0802f6;

  /**
   * icon_v1_tochinabank_n and _y (0x7f0802f7, 0x7f0802f8) are separate from selector_tochinabank,
   * 0x7f0804e9, further down.
   */
  public static final int icon_v1_tochinabank_n = 0x7f0802f7;

  public static final int icon_v1_tochinabank_y = 0x7f0802f8;

  public static final int icon_v1_together_location = 0x7f0802f9;

  public static final int icon_v1_together_location_white = 0x7f0802fa;

  public static final int icon_v1_together_n = 0x7f0802fb;

  public static final int icon_v1_together_select_fenlei = 0x7f0802fc;

  public static final int icon_v1_together_y = 0x7f0802fd;

  public static final int icon_v1_together_yueta = 0x7f0802fe;

  public static final int icon_v1_tosetting = 0x7f0802ff;

  public static final int icon_v1_toyite_n = 0x7f080300;

  public static final int icon_v1_toyite_y = 0x7f080301;

  public static final int icon_v1_training_n = 0x7f080302;

  public static final int icon_v1_training_page_bg = 0x7f080303;

  public static final int icon_v1_training_y = 0x7f080304;

  public static final int icon_v1_transition_b_1 = 0x7f080305;

  public static final int icon_v1_transition_b_2 = 0x7f080306;

  public static final int icon_v1_transition_w = 0x7f080307;

  public static final int icon_v1_trumpet = 0x7f080308;

  public static final int icon_v1_userlist_select_field = 0x7f080309;

  public static final int icon_v1_veneer = 0x7f08030a;

  public static final int icon_v1_verificationcode_top_bg = 0x7f08030b;

  public static final int icon_v1_view_fans_empty = 0x7f08030c;

  public static final int icon_v1_white_close = 0x7f08030d;

  public static final int icon_v1_yueta = 0x7f08030e;

  /**
   * icon_v2_ names follow all icon_v1_ names because '2' sorts after '1', starting at 0x7f08030f.
   */
  public static final int icon_v2_community_ic = 0x7f08030f;

  public static final int icon_v2_community_ic_b = 0x7f080310;

  public static final int icon_v2_coupon_canuse = 0x7f080311;

  public static final int icon_v2_coupon_tips_un_use = 0x7f080312;

  public static final int icon_v2_coupon_tips_used = 0x7f080313;

  public static final int icon_v2_coupon_unuse = 0x7f080314;

  public static final int icon_v2_coupon_unuse1 = 0x7f080315;

  public static final int icon_v2_daijiedingdan = 0x7f080316;

  public static final int icon_v2_dialog_for_partnerbg = 0x7f080317;

  public static final int icon_v2_home_raw_dowm = 0x7f080318;

  public static final int icon_v2_home_search = 0x7f080319;

  public static final int icon_v2_homepage_bg = 0x7f08031a;

  public static final int icon_v2_jiedafuwu = 0x7f08031b;

  public static final int icon_v2_jiedanshijian = 0x7f08031c;

  public static final int icon_v2_jingao = 0x7f08031d;

  public static final int icon_v2_jinxingzhong = 0x7f08031e;

  public static final int icon_v2_mine_coupon = 0x7f08031f;

  public static final int icon_v2_mine_order = 0x7f080320;

  /**
   * The two new_type constants sit at 0x7f080321 and 0x7f080322. They are distinct from
   * ic_v2_service_type_danban and ic_v2_service_type_shuangban, at 0x7f0801c1 and 0x7f0801c2.
   */
  public static final int icon_v2_new_type_danban = 0x7f080321;

  public static final int icon_v2_new_type_shuangban = 0x7f080322;

  public static final int icon_v2_peilianxingxi = 0x7f080323;

  public static final int icon_v2_peilianyindao = 0x7f080324;

  public static final int icon_v2_prodyct_order_ic = 0x7f080325;

  public static final int icon_v2_select_xc = 0x7f080326;

  public static final int icon_v2_sex_women = 0x7f080327;

  public static final int icon_v2_shang = 0x7f080328;

  public static final int icon_v2_usergender_man = 0x7f080329;

  public static final int icon_v2_usergender_women = 0x7f08032a;

  public static final int icon_v2_useronline = 0x7f08032b;

  public static final int icon_v2_wodedongtai = 0x7f08032c;

  public static final int icon_v2_yonghupingjia = 0x7f08032d;

  /**
   * icon_v3_ follows icon_v2_ ('3' after '2') and precedes icon_voice_ ('3' before 'o'), taking
   * 0x7f08032e and 0x7f08032f.
   */
  public static final int icon_v3_homepage_bg = 0x7f08032e;

  public static final int icon_v3_order_state_waiting = 0x7f08032f;

  /**
   * The 30 icon_voice_big_ constants take 0x7f080330 to 0x7f08034d in character order: 0, 1, 10 to
   * 19, 2, 20 to 29, then 3 to 9. A value cannot be computed as 0x7f080330 + n. For n = 2 that sum
   * is 0x7f080332, which is icon_voice_big_10; icon_voice_big_2 is 0x7f08033c.
   */
  public static final int icon_voice_big_0 = 0x7f080330;

  public static final int icon_voice_big_1 = 0x7f080331;

  public static final int icon_voice_big_10 = 0x7f080332;

  public static final int icon_voice_big_11 = 0x7f080333;

  public static final int icon_voice_big_12 = 0x7f080334;

  public static final int icon_voice_big_13 = 0x7f080335;

  public static final int icon_voice_big_14 = 0x7f080336;

  public static final int icon_voice_big_15 = 0x7f080337;

  public static final int icon_voice_big_16 = 0x7f080338;

  public static final int icon_voice_big_17 = 0x7f080339;

  public static final int icon_voice_big_18 = 0x7f08033a;

  public static final int icon_voice_big_19 = 0x7f08033b;

  public static final int icon_voice_big_2 = 0x7f08033c;

  public static final int icon_voice_big_20 = 0x7f08033d;

  public static final int icon_voice_big_21 = 0x7f08033e;

  public static final int icon_voice_big_22 = 0x7f08033f;

  public static final int icon_voice_big_23 = 0x7f080340;

  public static final int icon_voice_big_24 = 0x7f080341;

  public static final int icon_voice_big_25 = 0x7f080342;

  public static final int icon_voice_big_26 = 0x7f080343;

  public static final int icon_voice_big_27 = 0x7f080344;

  public static final int icon_voice_big_28 = 0x7f080345;

  public static final int icon_voice_big_29 = 0x7f080346;

  public static final int icon_voice_big_3 = 0x7f080347;

  public static final int icon_voice_big_4 = 0x7f080348;

  public static final int icon_voice_big_5 = 0x7f080349;

  public static final int icon_voice_big_6 = 0x7f08034a;

  public static final int icon_voice_big_7 = 0x7f08034b;

  public static final int icon_voice_big_8 = 0x7f08034c;

  public static final int icon_voice_big_9 = 0x7f08034d;

  /**
   * After 0x7f08034d the values jump to 0x7f080356 at indicator_xml.
   */
  public static final int indicator_xml = 0x7f080356;

  /**
   * iocn_v1_praise (0x7f080357) precedes iocn_vi_tixian_shibai (0x7f080358) because the digit '1'
   * sorts before the letter 'i'. Both follow indicator_xml since "in" precedes "io".
   */
  public static final int iocn_v1_praise = 0x7f080357;

  public static final int iocn_vi_tixian_shibai = 0x7f080358;

  public static final int iocn_vi_tixian_start = 0x7f080359;

  public static final int item_yuyin_bg = 0x7f08035b;

  public static final int jnbzj_bg = 0x7f08035c;

  public static final int jnbzj_bg_bg = 0x7f08035d;

  public static final int jnbzj_bg_eable = 0x7f08035e;

  /**
   * keyue jumps to 0x7f080394. left_semicircle and left_semicircle_canotuse follow at 0x7f080395
   * and 0x7f080396.
   */
  public static final int keyue = 0x7f080394;

  public static final int left_semicircle = 0x7f080395;

  public static final int left_semicircle_canotuse = 0x7f080396;

  public static final int level_bg_b = 0x7f080397;

  public static final int level_bg_y = 0x7f080398;

  public static final int loading_bg = 0x7f08039f;

  public static final int login_bg = 0x7f0803a2;

  public static final int login_wx = 0x7f0803a3;

  public static final int login_wx_bg = 0x7f0803a4;

  public static final int mail_bottom_layou_top_bg = 0x7f0803a5;

  public static final int mail_manjian_bg = 0x7f0803a6;

  public static final int mail_miidle_layou_top = 0x7f0803a7;

  public static final int mail_miidle_layou_top_bg = 0x7f0803a8;

  public static final int message_oval_orange = 0x7f0803b3;

  public static final int message_oval_white = 0x7f0803b4;

  /**
   * mywebview_progress_dialog_img is a prefix of the _drawable name, so the two hold 0x7f0803c5
   * and 0x7f0803c6. webview_progress_drawable is another constant, at 0x7f080591.
   */
  public static final int mywebview_progress_dialog_img = 0x7f0803c5;

  public static final int mywebview_progress_dialog_img_drawable = 0x7f0803c6;

  public static final int num_oval_orange = 0x7f0803da;

  public static final int online_green_spot = 0x7f0803db;

  public static final int order_state_daijiedan_btn = 0x7f0803dc;

  public static final int order_state_yichufa_btn = 0x7f0803dd;

  public static final int partner_user_type_left = 0x7f0803e0;

  public static final int partner_user_type_right = 0x7f0803e1;

  public static final int picture_new_item_select_bg = 0x7f08041e;

  public static final int pinke_banxing_bg = 0x7f080434;

  public static final int pinke_date_select = 0x7f080435;

  public static final int pinke_date_select_un = 0x7f080436;

  public static final int pinke_date_selector = 0x7f080437;

  public static final int pinke_dsban_selector = 0x7f080438;

  public static final int pinke_dsban_selector_un = 0x7f080439;

  /**
   * pinke_sku_select, pinke_sku_select_un and pinke_sku_selector take 0x7f08043a, 0x7f08043b and
   * 0x7f08043c, because '_' (0x5f) sorts below 'o' (0x6f).
   */
  public static final int pinke_sku_select = 0x7f08043a;

  public static final int pinke_sku_select_un = 0x7f08043b;

  public static final int pinke_sku_selector = 0x7f08043c;

  public static final int product_selll_out = 0x7f080440;

  /**
   * From radius10_bgf8 to radius_top8_bgwhite, 145 constants take every value from 0x7f080446 to
   * 0x7f0804d6. Names are ordered character by character, not by the number after "radius".
   */
  public static final int radius10_bgf8 = 0x7f080446;

  public static final int radius10_bgred = 0x7f080447;

  public static final int radius10_bgwhite = 0x7f080448;

  public static final int radius10_bgwhite_border_dfdfdf = 0x7f080449;

  public static final int radius11_bgtrans_borderfff = 0x7f08044a;

  public static final int radius11_bgwhite_borderddd = 0x7f08044b;

  public static final int radius12_bg_429aff = 0x7f08044c;

  public static final int radius12_bg_ff40b0 = 0x7f08044d;

  public static final int radius12_bg_fff = 0x7f08044e;

  public static final int radius12_bg_gradient = 0x7f08044f;

  public static final int radius13_bgf8f9fc = 0x7f080450;

  public static final int radius13_bgfff_border969696 = 0x7f080451;

  public static final int radius13_bgfff_bordercacaaca = 0x7f080452;

  public static final int radius14_bg_white_border_1 = 0x7f080453;

  public static final int radius15_bgblack = 0x7f080454;

  public static final int radius15_bgf8f9fc = 0x7f080455;

  public static final int radius15_bgred = 0x7f080456;

  public static final int radius15_bgtopwhite = 0x7f080457;

  public static final int radius15_bgwhite = 0x7f080458;

  public static final int radius15_bgwihte = 0x7f080459;

  public static final int radius16_bgf4f4f4 = 0x7f08045a;

  public static final int radius16_gradien = 0x7f08045b;

  public static final int radius17_bg_b6b6b6 = 0x7f08045c;

  public static final int radius17_bg_black = 0x7f08045d;

  public static final int radius17_bg_f6f7f9_border_1_e0e1e4 = 0x7f08045e;

  public static final int radius17_bgf5f5f5 = 0x7f08045f;

  public static final int radius18_bg_f4f5f6 = 0x7f080460;

  public static final int radius18_bged = 0x7f080461;

  public static final int radius18_bgf4f5f6 = 0x7f080462;

  public static final int radius18_bgff3d44 = 0x7f080463;

  public static final int radius19_gradien = 0x7f080464;

  /**
   * radius1_red_gradien (0x7f080465) comes after radius19_gradien (0x7f080464), since every digit
   * sorts below '_'. radius10 through radius19 therefore all precede radius1_.
   */
  public static final int radius1_red_gradien = 0x7f080465;

  public static final int radius20_bgblack = 0x7f080466;

  public static final int radius20_bgred = 0x7f080467;

  /**
   * radius2288_bgfff (0x7f080468) sits between radius20_bgred (0x7f080467) and radius22_bg_black
   * (0x7f080469). Comparing "radius2288" with "radius22_", '8' sorts below '_'.
   */
  public static final int radius2288_bgfff = 0x7f080468;

  public static final int radius22_bg_black = 0x7f080469;

  public static final int radius22_bg_red = 0x7f08046a;

  public static final int radius23_gradient_nv = 0x7f08046b;

  public static final int radius26_bg_b6b6b6 = 0x7f08046c;

  public static final int radius26_gradien = 0x7f08046d;

  /**
   * radius2_bg_f5f6f7 (0x7f08046e) follows radius26_gradien (0x7f08046d), because '6' sorts below
   * '_'.
   */
  public static final int radius2_bg_f5f6f7 = 0x7f08046e;

  public static final int radius2_bg_fff6c7 = 0x7f08046f;

  public static final int radius2_bg_trans = 0x7f080470;

  public static final int radius2_bg_white = 0x7f080471;

  public static final int radius2_bgf1f1f1 = 0x7f080472;

  public static final int radius2_bgf8f9f4 = 0x7f080473;

  /**
   * radius2_border97 (0x7f080474) and radius2_border_97 (0x7f080475) are two distinct constants
   * whose names differ by one underscore. The digit sorts before '_', so the form without the
   * underscore comes first.
   */
  public static final int radius2_border97 = 0x7f080474;

  public static final int radius2_border_97 = 0x7f080475;

  /**
   * radius2bgd7bd2 (0x7f080476) follows every radius2_ name, because '_' (0x5f) sorts below 'b'
   * (0x62).
   */
  public static final int radius2bgd7bd2 = 0x7f080476;

  public static final int radius37_bg_f4f4f4 = 0x7f080477;

  public static final int radius3_bgededed = 0x7f080478;

  public static final int radius3_bgfff0f0 = 0x7f080479;

  public static final int radius3_bgwhite_bordergray = 0x7f08047a;

  public static final int radius3_bgwhite_borderred = 0x7f08047b;

  public static final int radius4_bg_8d56ff = 0x7f08047c;

  public static final int radius4_bg_black = 0x7f08047d;

  public static final int radius4_bgcdcdcd = 0x7f08047e;

  public static final int radius4_bgf3eefe = 0x7f08047f;

  public static final int radius4_bgf3eeff = 0x7f080480;

  public static final int radius4_bgf6f7f9 = 0x7f080481;

  public static final int radius4_bgf6f7f9_bordere0e1e4 = 0x7f080482;

  public static final int radius5_bgf4f4f4 = 0x7f080483;

  public static final int radius5_bgf4f4f4_noborder = 0x7f080484;

  public static final int radius5_bgf5f4ff = 0x7f080485;

  public static final int radius5_bgffeaea = 0x7f080486;

  /**
   * radius6080bg50black (0x7f080487) precedes radius6_bg333333 (0x7f080488), because '0' sorts
   * below '_'.
   */
  public static final int radius6080bg50black = 0x7f080487;

  public static final int radius6_bg333333 = 0x7f080488;

  public static final int radius6_bg514bfff = 0x7f080489;

  public static final int radius6_bgf1 = 0x7f08048a;

  public static final int radius6_gradien_red = 0x7f08048b;

  public static final int radius8_bg9balck = 0x7f08048c;

  public static final int radius8_bg_6006de3 = 0x7f08048d;

  public static final int radius8_bg_60a2a2a2 = 0x7f08048e;

  public static final int radius8_bg_f5f5f5 = 0x7f08048f;

  public static final int radius8_bg_f6f7f9 = 0x7f080490;

  public static final int radius8_bg_f8f9fc = 0x7f080491;

  public static final int radius8_bga7a4a4_border12 = 0x7f080492;

  public static final int radius8_bgfff = 0x7f080493;

  public static final int radius8gradient = 0x7f080494;

  public static final int radius9_bg_f5f5f5 = 0x7f080495;

  public static final int radius9_bg_gradient = 0x7f080496;

  /**
   * radius_0_bg_gradient (0x7f080497) follows radius9_bg_gradient (0x7f080496), because digits
   * sort below '_'. radius_22_bg_black (0x7f080498) is a different constant from radius22_bg_black
   * (0x7f080469).
   */
  public static final int radius_0_bg_gradient = 0x7f080497;

  public static final int radius_22_bg_black = 0x7f080498;

  public static final int radius_22_bg_f5f5f7 = 0x7f080499;

  public static final int radius_22_bg_fff0f0 = 0x7f08049a;

  public static final int radius_22_bg_gradient = 0x7f08049b;

  public static final int radius_22_bg_white = 0x7f08049c;

  public static final int radius_22_bgred = 0x7f08049d;

  public static final int radius_25_bg_gradient = 0x7f08049e;

  public static final int radius_2_bg_f5f5f7 = 0x7f08049f;

  public static final int radius_2_bg_f6f6f6 = 0x7f0804a0;

  public static final int radius_2_bg_gradient = 0x7f0804a1;

  public static final int radius_4_bg_524bff = 0x7f0804a2;

  public static final int radius_4_bg_eeeeff = 0x7f0804a3;

  public static final int radius_4_bg_f5f5f7 = 0x7f0804a4;

  public static final int radius_4_bg_f5f6f7 = 0x7f0804a5;

  public static final int radius_4_bg_fef8e1 = 0x7f0804a6;

  public static final int radius_4_bg_fff4eb = 0x7f0804a7;

  public static final int radius_4_bg_gradient = 0x7f0804a8;

  public static final int radius_4_bg_red = 0x7f0804a9;

  public static final int radius_4_bg_white = 0x7f0804aa;

  public static final int radius_4_bg_white_border_e8e8e8 = 0x7f0804ab;

  public static final int radius_5_bg_f5f4ff_broder_775cff = 0x7f0804ac;

  public static final int radius_5_bg_f6f6f6 = 0x7f0804ad;

  public static final int radius_5_bg_white = 0x7f0804ae;

  public static final int radius_5_bg_white_broder_e5e5e5 = 0x7f0804af;

  public static final int radius_5_bg_white_broder_e8e8e8 = 0x7f0804b0;

  public static final int radius_5_bg_white_broder_efefef = 0x7f0804b1;

  public static final int radius_5_bg_white_noborder = 0x7f0804b2;

  /**
   * radius_6080_coach, at 0x7f0804b3, is separate from radius6080bg50black at 0x7f080487, despite
   * the shared digits.
   */
  public static final int radius_6080_coach = 0x7f0804b3;

  public static final int radius_6_bg_7f73ff_border_8d56ff = 0x7f0804b4;

  public static final int radius_6_bg_black = 0x7f0804b5;

  public static final int radius_6_bg_ccc = 0x7f0804b6;

  public static final int radius_6_bg_eeeef2 = 0x7f0804b7;

  public static final int radius_6_bg_f4f4f4 = 0x7f0804b8;

  public static final int radius_6_bg_f5f5f7 = 0x7f0804b9;

  public static final int radius_6_bg_f8f9fc = 0x7f0804ba;

  public static final int radius_6_bg_fe7e00 = 0x7f0804bb;

  public static final int radius_6_bg_gradient = 0x7f0804bc;

  public static final int radius_6_bg_gradient_red = 0x7f0804bd;

  public static final int radius_6_bg_gray = 0x7f0804be;

  public static final int radius_6_bg_white = 0x7f0804bf;

  public static final int radius_6_bg_white_border_1 = 0x7f0804c0;

  public static final int radius_6_bg_white_border_gradient = 0x7f0804c1;

  public static final int radius_8_bg_e0e1e4 = 0x7f0804c2;

  public static final int radius_8_bg_f6f7f9_border_e0e1e4 = 0x7f0804c3;

  public static final int radius_8_bg_gradient = 0x7f0804c4;

  public static final int radius_8_bg_gradient_c296ff_8e71ff = 0x7f0804c5;

  public static final int radius_8_bg_gradient_vertical = 0x7f0804c6;

  public static final int radius_8_bg_trans = 0x7f0804c7;

  /**
   * The radius_bottom names follow the radius_8 names because digits sort below 'b'.
   * radius_bottom8 is a prefix of radius_bottom8_bg_red and radius_bottom8_bgwhite, so it takes
   * the lowest of the three values, 0x7f0804ca.
   */
  public static final int radius_bottom4_bgwhite = 0x7f0804c8;

  public static final int radius_bottom6_bgwhite = 0x7f0804c9;

  public static final int radius_bottom8 = 0x7f0804ca;

  public static final int radius_bottom8_bg_red = 0x7f0804cb;

  public static final int radius_bottom8_bgwhite = 0x7f0804cc;

  /**
   * The radius_top names follow radius_bottom ('t' after 'b'). radius_top10 and radius_top10_e1
   * sit at 0x7f0804cd and 0x7f0804ce, and the run ends at radius_top8_bgwhite, 0x7f0804d6.
   */
  public static final int radius_top10 = 0x7f0804cd;

  public static final int radius_top10_e1 = 0x7f0804ce;

  public static final int radius_top14 = 0x7f0804cf;

  public static final int radius_top24 = 0x7f0804d0;

  public static final int radius_top4_bg_fafafa = 0x7f0804d1;

  public static final int radius_top4_bg_white = 0x7f0804d2;

  public static final int radius_top7 = 0x7f0804d3;

  public static final int radius_top8 = 0x7f0804d4;

  public static final int radius_top8_bg_80000000 = 0x7f0804d5;

  public static final int radius_top8_bgwhite = 0x7f0804d6;

  /**
   * resendbtn steps from 0x7f0804d6 to 0x7f0804d8. right_semicircle and right_semicircle_canotuse
   * follow at 0x7f0804da and 0x7f0804db.
   */
  public static final int resendbtn = 0x7f0804d8;

  public static final int right_semicircle = 0x7f0804da;

  public static final int right_semicircle_canotuse = 0x7f0804db;

  public static final int right_top_jinse_bg = 0x7f0804dc;

  /**
   * select_niming and select_send_type (0x7f0804df, 0x7f0804e0) precede every selector_ name,
   * because "select_" has '_' where "selecto" has 'o'.
   */
  public static final int select_niming = 0x7f0804df;

  public static final int select_send_type = 0x7f0804e0;

  public static final int selector_btn_radio = 0x7f0804e1;

  public static final int selector_chat = 0x7f0804e2;

  public static final int selector_coach_sku = 0x7f0804e3;

  public static final int selector_colors = 0x7f0804e4;

  public static final int selector_condition = 0x7f0804e5;

  public static final int selector_discover = 0x7f0804e6;

  /**
   * selector_mine is 0x7f0804e8, two above selector_discover at 0x7f0804e6, so the selector_
   * values cannot be stepped through by ones.
   */
  public static final int selector_mine = 0x7f0804e8;

  public static final int selector_tochinabank = 0x7f0804e9;

  public static final int selector_together = 0x7f0804ea;

  public static final int selector_toyite = 0x7f0804eb;

  public static final int selector_training = 0x7f0804ec;

  public static final int sellouttipsbg = 0x7f0804ed;

  public static final int setprice_selector = 0x7f0804ee;

  public static final int shape_bg_19191f_corner_top_lr_dp12 = 0x7f0804ef;

  public static final int shape_comment_input_bg = 0x7f0804f0;

  public static final int shenhebg = 0x7f0804f5;

  public static final int shouqi = 0x7f0804f6;

  /**
   * sign_registered (0x7f0804f7) precedes signbtn (0x7f0804f8), because '_' sorts below 'b'.
   */
  public static final int sign_registered = 0x7f0804f7;

  public static final int signbtn = 0x7f0804f8;

  public static final int splash_skip = 0x7f0804f9;

  /**
   * stie_fee_shuoming jumps to 0x7f080552, and surety_top_bg to 0x7f080556.
   */
  public static final int stie_fee_shuoming = 0x7f080552;

  public static final int surety_top_bg = 0x7f080556;

  public static final int system_team_layout_bg = 0x7f08055d;

  public static final int team_suoming = 0x7f08055e;

  public static final int user_sex_bg_nan = 0x7f080583;

  public static final int user_sex_bg_nv = 0x7f080584;

  public static final int verification_edit_bg_focus = 0x7f080585;

  public static final int verification_edit_bg_normal = 0x7f080586;

  public static final int vertical_imaginary_line = 0x7f080587;

  /**
   * video_attent_btn and video_attent_btn_un are adjacent at 0x7f080589 and 0x7f08058a. videotime
   * (0x7f08058b) follows them because '_' sorts below 't'.
   */
  public static final int video_attent_btn = 0x7f080589;

  public static final int video_attent_btn_un = 0x7f08058a;

  public static final int videotime = 0x7f08058b;

  public static final int webview_progress_drawable = 0x7f080591;

  /**
   * xiaohuangche_bg holds 0x7f0805d6, the largest value in this class.
   */
  public static final int xiaohuangche_bg = 0x7f0805d6;

  /**
   * Private, so no instance exists; callers read the static constants directly.
   */
  private R$drawable() {
  }
}
