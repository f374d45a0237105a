/*
 * Maps dimension resource names to fixed int identifiers, one public static final int per name,
 * with no methods and no state beyond these constants. Each value is an identifier that the
 * platform's Resources lookups, such as getDimension or getDimensionPixelSize, take in order to
 * find a size, so no size is stored here. Fields are declared in ASCII order of their names, and
 * the values rise in that same order, so every value in the class is distinct. Because each
 * initializer is a constant expression, the Java compiler copies the number into every class that
 * reads the field. An edit to a value here therefore reaches callers only after they are
 * recompiled.
 */
package com.fenlalor.baseutils;

/**
 * Dimension resources.
 */
public final class R$dimen {
  /**
   * The constructor is private and is never called inside the class, so no instance can be made.
   * Together with final on the class, this leaves the type as a holder of static constants only.
   * Nothing needs an instance, since every member is static.
   */
  private R$dimen() {}

  /**
   * Lowest value in the class. From here through abc_text_size_title_material_toolbar, the values
   * step by exactly one per field, from 2131165198 to 2131165278 across 81 fields. Distinct values
   * matter: two equal constants could not both label cases in one switch, and a lookup by either
   * would reach the same resource.
   */
  public static final int abc_action_bar_content_inset_material = 2131165198;

  public static final int abc_action_bar_content_inset_with_nav = 2131165199;

  public static final int abc_action_bar_default_height_material = 2131165200;

  public static final int abc_action_bar_default_padding_end_material = 2131165201;

  public static final int abc_action_bar_default_padding_start_material = 2131165202;

  public static final int abc_action_bar_elevation_material = 2131165203;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165204;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165205;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165206;

  public static final int abc_action_bar_stacked_max_height = 2131165207;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165208;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165209;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165210;

  public static final int abc_action_button_min_height_material = 2131165211;

  public static final int abc_action_button_min_width_material = 2131165212;

  public static final int abc_action_button_min_width_overflow_material = 2131165213;

  public static final int abc_alert_dialog_button_bar_height = 2131165214;

  public static final int abc_alert_dialog_button_dimen = 2131165215;

  public static final int abc_button_inset_horizontal_material = 2131165216;

  public static final int abc_button_inset_vertical_material = 2131165217;

  public static final int abc_button_padding_horizontal_material = 2131165218;

  public static final int abc_button_padding_vertical_material = 2131165219;

  public static final int abc_cascading_menus_min_smallest_width = 2131165220;

  /**
   * The mixed case in this name is part of the identifier and is used as it stands. Java matches
   * field names exactly, so a change of case here breaks every caller that names the field.
   */
  public static final int abc_config_prefDialogWidth = 2131165221;

  public static final int abc_control_corner_material = 2131165222;

  public static final int abc_control_inset_material = 2131165223;

  public static final int abc_control_padding_material = 2131165224;

  public static final int abc_dialog_corner_radius_material = 2131165225;

  public static final int abc_dialog_fixed_height_major = 2131165226;

  public static final int abc_dialog_fixed_height_minor = 2131165227;

  public static final int abc_dialog_fixed_width_major = 2131165228;

  public static final int abc_dialog_fixed_width_minor = 2131165229;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165230;

  public static final int abc_dialog_list_padding_top_no_title = 2131165231;

  public static final int abc_dialog_min_width_major = 2131165232;

  public static final int abc_dialog_min_width_minor = 2131165233;

  public static final int abc_dialog_padding_material = 2131165234;

  public static final int abc_dialog_padding_top_material = 2131165235;

  public static final int abc_dialog_title_divider_material = 2131165236;

  public static final int abc_disabled_alpha_material_dark = 2131165237;

  public static final int abc_disabled_alpha_material_light = 2131165238;

  public static final int abc_dropdownitem_icon_width = 2131165239;

  public static final int abc_dropdownitem_text_padding_left = 2131165240;

  public static final int abc_dropdownitem_text_padding_right = 2131165241;

  public static final int abc_edit_text_inset_bottom_material = 2131165242;

  public static final int abc_edit_text_inset_horizontal_material = 2131165243;

  public static final int abc_edit_text_inset_top_material = 2131165244;

  public static final int abc_floating_window_z = 2131165245;

  public static final int abc_list_item_height_large_material = 2131165246;

  public static final int abc_list_item_height_material = 2131165247;

  public static final int abc_list_item_height_small_material = 2131165248;

  public static final int abc_list_item_padding_horizontal_material = 2131165249;

  public static final int abc_panel_menu_list_width = 2131165250;

  public static final int abc_progress_bar_height_material = 2131165251;

  public static final int abc_search_view_preferred_height = 2131165252;

  public static final int abc_search_view_preferred_width = 2131165253;

  public static final int abc_seekbar_track_background_height_material = 2131165254;

  public static final int abc_seekbar_track_progress_height_material = 2131165255;

  public static final int abc_select_dialog_padding_start_material = 2131165256;

  public static final int abc_star_big = 2131165257;

  public static final int abc_star_medium = 2131165258;

  public static final int abc_star_small = 2131165259;

  public static final int abc_switch_padding = 2131165260;

  public static final int abc_text_size_body_1_material = 2131165261;

  public static final int abc_text_size_body_2_material = 2131165262;

  public static final int abc_text_size_button_material = 2131165263;

  public static final int abc_text_size_caption_material = 2131165264;

  public static final int abc_text_size_display_1_material = 2131165265;

  public static final int abc_text_size_display_2_material = 2131165266;

  public static final int abc_text_size_display_3_material = 2131165267;

  public static final int abc_text_size_display_4_material = 2131165268;

  public static final int abc_text_size_headline_material = 2131165269;

  public static final int abc_text_size_large_material = 2131165270;

  public static final int abc_text_size_medium_material = 2131165271;

  public static final int abc_text_size_menu_header_material = 2131165272;

  public static final int abc_text_size_menu_material = 2131165273;

  public static final int abc_text_size_small_material = 2131165274;

  public static final int abc_text_size_subhead_material = 2131165275;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165276;

  public static final int abc_text_size_title_material = 2131165277;

  public static final int abc_text_size_title_material_toolbar = 2131165278;

  /**
   * Ends the unbroken run that starts at the first field. 2131165279 is one above the 2131165278
   * of abc_text_size_title_material_toolbar, and this name sorts after every abc_ name because 'c'
   * follows 'b' at the second character.
   */
  public static final int action_bar_size = 2131165279;

  /**
   * The value jumps from 2131165279 to 2131165282, so 2131165280 and 2131165281 belong to no field
   * in this class. A caller holding either number finds no matching name here.
   */
  public static final int appcompat_dialog_background_inset = 2131165282;

  /**
   * A gap from 2131165282 to 2131165300 leaves 17 numbers, 2131165283 through 2131165299, without
   * a field here. The ordering still holds, because cardview_compat_inset_shadow sorts after
   * appcompat_dialog_background_inset and its value is higher.
   */
  public static final int cardview_compat_inset_shadow = 2131165300;

  public static final int cardview_default_elevation = 2131165301;

  public static final int cardview_default_radius = 2131165302;

  /**
   * Skips 2131165303 and 2131165304. From here, seven fields run without a break, from 2131165305
   * to 2131165311, ending at compat_notification_large_icon_max_width.
   */
  public static final int compat_button_inset_horizontal_material = 2131165305;

  public static final int compat_button_inset_vertical_material = 2131165306;

  public static final int compat_button_padding_horizontal_material = 2131165307;

  public static final int compat_button_padding_vertical_material = 2131165308;

  public static final int compat_control_corner_material = 2131165309;

  public static final int compat_notification_large_icon_max_height = 2131165310;

  public static final int compat_notification_large_icon_max_width = 2131165311;

  /**
   * Six numbers, 2131165312 through 2131165317, fall between the previous field and this one. From
   * 2131165318 the values climb by one up to 2131165327 at
   * design_bottom_navigation_item_min_width.
   */
  public static final int default_dimension = 2131165318;

  public static final int design_appbar_elevation = 2131165319;

  public static final int design_bottom_navigation_active_item_max_width = 2131165320;

  public static final int design_bottom_navigation_active_item_min_width = 2131165321;

  public static final int design_bottom_navigation_active_text_size = 2131165322;

  public static final int design_bottom_navigation_elevation = 2131165323;

  public static final int design_bottom_navigation_height = 2131165324;

  public static final int design_bottom_navigation_icon_size = 2131165325;

  public static final int design_bottom_navigation_item_max_width = 2131165326;

  public static final int design_bottom_navigation_item_min_width = 2131165327;

  /**
   * Exactly one number, 2131165328, is skipped between design_bottom_navigation_item_min_width and
   * this field. From here, 39 fields run without a break, from 2131165329 to 2131165367 at
   * disabled_alpha_material_light.
   */
  public static final int design_bottom_navigation_margin = 2131165329;

  public static final int design_bottom_navigation_shadow_height = 2131165330;

  public static final int design_bottom_navigation_text_size = 2131165331;

  public static final int design_bottom_sheet_elevation = 2131165332;

  public static final int design_bottom_sheet_modal_elevation = 2131165333;

  public static final int design_bottom_sheet_peek_height_min = 2131165334;

  public static final int design_fab_border_width = 2131165335;

  public static final int design_fab_elevation = 2131165336;

  public static final int design_fab_image_size = 2131165337;

  public static final int design_fab_size_mini = 2131165338;

  public static final int design_fab_size_normal = 2131165339;

  public static final int design_fab_translation_z_hovered_focused = 2131165340;

  public static final int design_fab_translation_z_pressed = 2131165341;

  public static final int design_navigation_elevation = 2131165342;

  public static final int design_navigation_icon_padding = 2131165343;

  public static final int design_navigation_icon_size = 2131165344;

  public static final int design_navigation_item_horizontal_padding = 2131165345;

  public static final int design_navigation_item_icon_padding = 2131165346;

  public static final int design_navigation_max_width = 2131165347;

  public static final int design_navigation_padding_bottom = 2131165348;

  public static final int design_navigation_separator_vertical_padding = 2131165349;

  public static final int design_snackbar_action_inline_max_width = 2131165350;

  public static final int design_snackbar_action_text_color_alpha = 2131165351;

  public static final int design_snackbar_background_corner_radius = 2131165352;

  public static final int design_snackbar_elevation = 2131165353;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165354;

  public static final int design_snackbar_max_width = 2131165355;

  public static final int design_snackbar_min_width = 2131165356;

  public static final int design_snackbar_padding_horizontal = 2131165357;

  public static final int design_snackbar_padding_vertical = 2131165358;

  public static final int design_snackbar_padding_vertical_2lines = 2131165359;

  public static final int design_snackbar_text_size = 2131165360;

  public static final int design_tab_max_width = 2131165361;

  public static final int design_tab_scrollable_min_width = 2131165362;

  public static final int design_tab_text_size = 2131165363;

  public static final int design_tab_text_size_2line = 2131165364;

  public static final int design_textinput_caption_translate_y = 2131165365;

  public static final int disabled_alpha_material_dark = 2131165366;

  public static final int disabled_alpha_material_light = 2131165367;

  /**
   * Seven numbers, 2131165368 through 2131165374, are skipped before this field. The three
   * fastscroll_ fields then take 2131165375 to 2131165377 in name order.
   */
  public static final int fastscroll_default_thickness = 2131165375;

  public static final int fastscroll_margin = 2131165376;

  public static final int fastscroll_minimum_range = 2131165377;

  /**
   * 2131165378 is skipped. The seven highlight_ and hint_ fields then hold 2131165379 through
   * 2131165385, with the _dark name before the _light name in each pair, matching 'd' before 'l'.
   */
  public static final int highlight_alpha_material_colored = 2131165379;

  public static final int highlight_alpha_material_dark = 2131165380;

  public static final int highlight_alpha_material_light = 2131165381;

  public static final int hint_alpha_material_dark = 2131165382;

  public static final int hint_alpha_material_light = 2131165383;

  public static final int hint_pressed_alpha_material_dark = 2131165384;

  public static final int hint_pressed_alpha_material_light = 2131165385;

  /**
   * Fifteen numbers, 2131165386 through 2131165400, lie between the last hint_ field and this one.
   * The three item_touch_helper_ fields follow on 2131165401 to 2131165403.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165401;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165402;

  public static final int item_touch_helper_swipe_escape_velocity = 2131165403;

  /**
   * Nineteen numbers, 2131165404 through 2131165422, are skipped before this field. The three
   * material_emphasis_ fields hold 2131165423 to 2131165425, and then the next field skips again.
   */
  public static final int material_emphasis_disabled = 2131165423;

  public static final int material_emphasis_high_type = 2131165424;

  public static final int material_emphasis_medium = 2131165425;

  /**
   * Ten numbers, 2131165426 through 2131165435, come between material_emphasis_medium and this
   * field. The shorter name material_text_view_test_line_height gets the lower value of the pair,
   * because a prefix sorts before any longer name that starts with it.
   */
  public static final int material_text_view_test_line_height = 2131165436;

  public static final int material_text_view_test_line_height_override = 2131165437;

  /**
   * 2131165438 is skipped. From here to mtrl_badge_text_size, ten fields run from 2131165439 to
   * 2131165448.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131165439;

  public static final int mtrl_alert_dialog_background_inset_end = 2131165440;

  public static final int mtrl_alert_dialog_background_inset_start = 2131165441;

  public static final int mtrl_alert_dialog_background_inset_top = 2131165442;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131165443;

  public static final int mtrl_badge_horizontal_edge_offset = 2131165444;

  public static final int mtrl_badge_long_text_horizontal_padding = 2131165445;

  public static final int mtrl_badge_radius = 2131165446;

  public static final int mtrl_badge_text_horizontal_edge_offset = 2131165447;

  public static final int mtrl_badge_text_size = 2131165448;

  /**
   * Two numbers, 2131165449 and 2131165450, are skipped. This name follows mtrl_badge_text_size
   * because 'w' comes after 't' in ASCII.
   */
  public static final int mtrl_badge_with_text_radius = 2131165451;

  /**
   * This name sorts before mtrl_bottomappbar_fab_bottom_margin because uppercase 'O' is 79 and
   * underscore is 95 in ASCII. The values keep that order: 2131165452 here, then 2131165453 for
   * the next field.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165452;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165453;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165454;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165455;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165456;

  public static final int mtrl_bottomappbar_height = 2131165457;

  public static final int mtrl_btn_corner_radius = 2131165458;

  public static final int mtrl_btn_dialog_btn_min_width = 2131165459;

  public static final int mtrl_btn_disabled_elevation = 2131165460;

  public static final int mtrl_btn_disabled_z = 2131165461;

  public static final int mtrl_btn_elevation = 2131165462;

  public static final int mtrl_btn_focused_z = 2131165463;

  public static final int mtrl_btn_hovered_z = 2131165464;

  public static final int mtrl_btn_icon_btn_padding_left = 2131165465;

  public static final int mtrl_btn_icon_padding = 2131165466;

  public static final int mtrl_btn_inset = 2131165467;

  public static final int mtrl_btn_letter_spacing = 2131165468;

  public static final int mtrl_btn_padding_bottom = 2131165469;

  public static final int mtrl_btn_padding_left = 2131165470;

  public static final int mtrl_btn_padding_right = 2131165471;

  public static final int mtrl_btn_padding_top = 2131165472;

  public static final int mtrl_btn_pressed_z = 2131165473;

  /**
   * 2131165474 belongs to no field here, so the run from 2131165451 ends at mtrl_btn_pressed_z.
   * The six fields from here to mtrl_btn_z hold 2131165475 through 2131165480.
   */
  public static final int mtrl_btn_stroke_size = 2131165475;

  public static final int mtrl_btn_text_btn_icon_padding = 2131165476;

  public static final int mtrl_btn_text_btn_padding_left = 2131165477;

  public static final int mtrl_btn_text_btn_padding_right = 2131165478;

  public static final int mtrl_btn_text_size = 2131165479;

  public static final int mtrl_btn_z = 2131165480;

  /**
   * 2131165481 is skipped. From here, the values rise by one across 90 fields, reaching 2131165571
   * at mtrl_navigation_item_shape_vertical_margin.
   */
  public static final int mtrl_calendar_action_height = 2131165482;

  public static final int mtrl_calendar_action_padding = 2131165483;

  public static final int mtrl_calendar_bottom_padding = 2131165484;

  public static final int mtrl_calendar_content_padding = 2131165485;

  public static final int mtrl_calendar_day_corner = 2131165486;

  public static final int mtrl_calendar_day_height = 2131165487;

  public static final int mtrl_calendar_day_horizontal_padding = 2131165488;

  public static final int mtrl_calendar_day_today_stroke = 2131165489;

  public static final int mtrl_calendar_day_vertical_padding = 2131165490;

  public static final int mtrl_calendar_day_width = 2131165491;

  public static final int mtrl_calendar_days_of_week_height = 2131165492;

  public static final int mtrl_calendar_dialog_background_inset = 2131165493;

  public static final int mtrl_calendar_header_content_padding = 2131165494;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165495;

  public static final int mtrl_calendar_header_divider_thickness = 2131165496;

  public static final int mtrl_calendar_header_height = 2131165497;

  public static final int mtrl_calendar_header_height_fullscreen = 2131165498;

  public static final int mtrl_calendar_header_selection_line_height = 2131165499;

  public static final int mtrl_calendar_header_text_padding = 2131165500;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165501;

  public static final int mtrl_calendar_header_toggle_margin_top = 2131165502;

  public static final int mtrl_calendar_landscape_header_width = 2131165503;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165504;

  public static final int mtrl_calendar_month_horizontal_padding = 2131165505;

  public static final int mtrl_calendar_month_vertical_padding = 2131165506;

  public static final int mtrl_calendar_navigation_bottom_padding = 2131165507;

  public static final int mtrl_calendar_navigation_height = 2131165508;

  public static final int mtrl_calendar_navigation_top_padding = 2131165509;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165510;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165511;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165512;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165513;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165514;

  public static final int mtrl_calendar_text_input_padding_top = 2131165515;

  public static final int mtrl_calendar_title_baseline_to_top = 2131165516;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165517;

  public static final int mtrl_calendar_year_corner = 2131165518;

  public static final int mtrl_calendar_year_height = 2131165519;

  public static final int mtrl_calendar_year_horizontal_padding = 2131165520;

  public static final int mtrl_calendar_year_vertical_padding = 2131165521;

  public static final int mtrl_calendar_year_width = 2131165522;

  public static final int mtrl_card_checked_icon_margin = 2131165523;

  public static final int mtrl_card_checked_icon_size = 2131165524;

  public static final int mtrl_card_corner_radius = 2131165525;

  public static final int mtrl_card_dragged_z = 2131165526;

  public static final int mtrl_card_elevation = 2131165527;

  public static final int mtrl_card_spacing = 2131165528;

  public static final int mtrl_chip_pressed_translation_z = 2131165529;

  public static final int mtrl_chip_text_size = 2131165530;

  public static final int mtrl_edittext_rectangle_top_offset = 2131165531;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165532;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165533;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165534;

  public static final int mtrl_extended_fab_bottom_padding = 2131165535;

  public static final int mtrl_extended_fab_corner_radius = 2131165536;

  public static final int mtrl_extended_fab_disabled_elevation = 2131165537;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131165538;

  public static final int mtrl_extended_fab_elevation = 2131165539;

  public static final int mtrl_extended_fab_end_padding = 2131165540;

  public static final int mtrl_extended_fab_end_padding_icon = 2131165541;

  public static final int mtrl_extended_fab_icon_size = 2131165542;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131165543;

  public static final int mtrl_extended_fab_min_height = 2131165544;

  public static final int mtrl_extended_fab_min_width = 2131165545;

  public static final int mtrl_extended_fab_start_padding = 2131165546;

  public static final int mtrl_extended_fab_start_padding_icon = 2131165547;

  public static final int mtrl_extended_fab_top_padding = 2131165548;

  public static final int mtrl_extended_fab_translation_z_base = 2131165549;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165550;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131165551;

  public static final int mtrl_fab_elevation = 2131165552;

  public static final int mtrl_fab_min_touch_target = 2131165553;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131165554;

  public static final int mtrl_fab_translation_z_pressed = 2131165555;

  public static final int mtrl_high_ripple_default_alpha = 2131165556;

  public static final int mtrl_high_ripple_focused_alpha = 2131165557;

  public static final int mtrl_high_ripple_hovered_alpha = 2131165558;

  public static final int mtrl_high_ripple_pressed_alpha = 2131165559;

  public static final int mtrl_large_touch_target = 2131165560;

  public static final int mtrl_low_ripple_default_alpha = 2131165561;

  public static final int mtrl_low_ripple_focused_alpha = 2131165562;

  public static final int mtrl_low_ripple_hovered_alpha = 2131165563;

  public static final int mtrl_low_ripple_pressed_alpha = 2131165564;

  public static final int mtrl_min_touch_target_size = 2131165565;

  public static final int mtrl_navigation_elevation = 2131165566;

  public static final int mtrl_navigation_item_horizontal_padding = 2131165567;

  public static final int mtrl_navigation_item_icon_padding = 2131165568;

  public static final int mtrl_navigation_item_icon_size = 2131165569;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165570;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131165571;

  /**
   * Fourteen numbers, 2131165572 through 2131165585, fall between the last mtrl_navigation_ field
   * and this one. From here, 17 fields run from 2131165586 to 2131165602 at mtrl_snackbar_margin.
   */
  public static final int mtrl_shape_corner_size_large_component = 2131165586;

  public static final int mtrl_shape_corner_size_medium_component = 2131165587;

  public static final int mtrl_shape_corner_size_small_component = 2131165588;

  public static final int mtrl_slider_halo_radius = 2131165589;

  public static final int mtrl_slider_label_padding = 2131165590;

  public static final int mtrl_slider_label_radius = 2131165591;

  public static final int mtrl_slider_label_square_side = 2131165592;

  public static final int mtrl_slider_thumb_elevation = 2131165593;

  public static final int mtrl_slider_thumb_radius = 2131165594;

  public static final int mtrl_slider_track_height = 2131165595;

  public static final int mtrl_slider_track_side_padding = 2131165596;

  public static final int mtrl_slider_track_top = 2131165597;

  public static final int mtrl_slider_widget_height = 2131165598;

  public static final int mtrl_snackbar_action_text_color_alpha = 2131165599;

  public static final int mtrl_snackbar_background_corner_radius = 2131165600;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165601;

  public static final int mtrl_snackbar_margin = 2131165602;

  /**
   * 2131165603 and 2131165604 are skipped. The next unbroken run covers 32 fields, from 2131165605
   * here to 2131165636 at notification_top_pad_large_text.
   */
  public static final int mtrl_switch_thumb_elevation = 2131165605;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131165606;

  public static final int mtrl_textinput_box_corner_radius_small = 2131165607;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131165608;

  public static final int mtrl_textinput_box_stroke_width_default = 2131165609;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131165610;

  public static final int mtrl_textinput_counter_margin_start = 2131165611;

  public static final int mtrl_textinput_end_icon_margin_start = 2131165612;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131165613;

  public static final int mtrl_textinput_start_icon_margin_end = 2131165614;

  public static final int mtrl_toolbar_default_height = 2131165615;

  /**
   * Like abc_config_prefDialogWidth, the mtrl_tooltip_ names carry uppercase letters. Those names
   * must be written with the same case wherever they are used.
   */
  public static final int mtrl_tooltip_arrowSize = 2131165616;

  public static final int mtrl_tooltip_cornerSize = 2131165617;

  public static final int mtrl_tooltip_minHeight = 2131165618;

  public static final int mtrl_tooltip_minWidth = 2131165619;

  public static final int mtrl_tooltip_padding = 2131165620;

  public static final int mtrl_transition_shared_axis_slide_distance = 2131165621;

  public static final int notification_action_icon_size = 2131165622;

  public static final int notification_action_text_size = 2131165623;

  public static final int notification_big_circle_margin = 2131165624;

  public static final int notification_content_margin_start = 2131165625;

  public static final int notification_large_icon_height = 2131165626;

  public static final int notification_large_icon_width = 2131165627;

  public static final int notification_main_column_padding_top = 2131165628;

  public static final int notification_media_narrow_margin = 2131165629;

  public static final int notification_right_icon_size = 2131165630;

  public static final int notification_right_side_padding_top = 2131165631;

  public static final int notification_small_icon_background_padding = 2131165632;

  public static final int notification_small_icon_size_as_large = 2131165633;

  public static final int notification_subtext_size = 2131165634;

  public static final int notification_top_pad = 2131165635;

  public static final int notification_top_pad_large_text = 2131165636;

  /**
   * Twelve numbers, 2131165637 through 2131165648, come between notification_top_pad_large_text
   * and this field. Its value is 2131165649, which is the only field between two gaps.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131165649;

  /**
   * 2131165650 and 2131165651 are skipped. The eight tooltip_ fields then take 2131165652 through
   * 2131165659 in name order.
   */
  public static final int tooltip_corner_radius = 2131165652;

  public static final int tooltip_horizontal_padding = 2131165653;

  public static final int tooltip_margin = 2131165654;

  public static final int tooltip_precise_anchor_extra_offset = 2131165655;

  public static final int tooltip_precise_anchor_threshold = 2131165656;

  public static final int tooltip_vertical_padding = 2131165657;

  public static final int tooltip_y_offset_non_touch = 2131165658;

  /**
   * Highest value and last name in ASCII order. A constant added after it keeps both orderings
   * only if its name sorts later and its value is above 2131165659 and unused by any other field.
   */
  public static final int tooltip_y_offset_touch = 2131165659;
}
