/*
 * Holds integer identifiers for dimension resources as public static final int constants, each
 * marked @DimenRes. A caller reads a field and passes the value to a Resources or Context method
 * such as getDimensionPixelSize, and that method looks it up in the app's packaged resources at
 * run time. The class has no behavior and no state beyond these constants, and callers need no
 * particular call order. Every initializer is a constant expression, so javac copies the number
 * into each class that reads it. Code compiled against an older copy therefore keeps the old
 * numbers until it is recompiled.
 */
package com.king.bubbleview;

import androidx.annotation.DimenRes;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated. It serves as a namespace referenced by the name R$dimen exactly as written, and
 * its fields are read statically.
 */
public final class R$dimen {
  @DimenRes
  public static final int abc_action_bar_content_inset_material = 0x7f07000e;

  /**
   * This value is one above the field before it (0x7f07000f versus 0x7f07000e). Neighbours are
   * adjacent here, but that does not hold across the whole list, so never derive one ID by adding
   * an offset to another.
   */
  @DimenRes
  public static final int abc_action_bar_content_inset_with_nav = 0x7f07000f;

  /**
   * Because this is a compile-time constant, it can serve as a case label in a switch or as an
   * annotation argument in code that uses this class.
   */
  @DimenRes
  public static final int abc_action_bar_default_height_material = 0x7f070010;

  @DimenRes
  public static final int abc_action_bar_default_padding_end_material = 0x7f070011;

  @DimenRes
  public static final int abc_action_bar_default_padding_start_material = 0x7f070012;

  @DimenRes
  public static final int abc_action_bar_elevation_material = 0x7f070013;

  @DimenRes
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070014;

  @DimenRes
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070015;

  @DimenRes
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070016;

  @DimenRes
  public static final int abc_action_bar_stacked_max_height = 0x7f070017;

  @DimenRes
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070018;

  @DimenRes
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070019;

  @DimenRes
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001a;

  /**
   * Values rise down the list, so no two fields here share a number. A switch over these IDs
   * cannot hit duplicate case labels, and one ID maps to one field name.
   */
  @DimenRes
  public static final int abc_action_button_min_height_material = 0x7f07001b;

  @DimenRes
  public static final int abc_action_button_min_width_material = 0x7f07001c;

  @DimenRes
  public static final int abc_action_button_min_width_overflow_material = 0x7f07001d;

  @DimenRes
  public static final int abc_alert_dialog_button_bar_height = 0x7f07001e;

  @DimenRes
  public static final int abc_alert_dialog_button_dimen = 0x7f07001f;

  @DimenRes
  public static final int abc_button_inset_horizontal_material = 0x7f070020;

  @DimenRes
  public static final int abc_button_inset_vertical_material = 0x7f070021;

  @DimenRes
  public static final int abc_button_padding_horizontal_material = 0x7f070022;

  @DimenRes
  public static final int abc_button_padding_vertical_material = 0x7f070023;

  @DimenRes
  public static final int abc_cascading_menus_min_smallest_width = 0x7f070024;

  @DimenRes
  public static final int abc_config_prefDialogWidth = 0x7f070025;

  @DimenRes
  public static final int abc_control_corner_material = 0x7f070026;

  @DimenRes
  public static final int abc_control_inset_material = 0x7f070027;

  @DimenRes
  public static final int abc_control_padding_material = 0x7f070028;

  @DimenRes
  public static final int abc_dialog_corner_radius_material = 0x7f070029;

  @DimenRes
  public static final int abc_dialog_fixed_height_major = 0x7f07002a;

  @DimenRes
  public static final int abc_dialog_fixed_height_minor = 0x7f07002b;

  @DimenRes
  public static final int abc_dialog_fixed_width_major = 0x7f07002c;

  @DimenRes
  public static final int abc_dialog_fixed_width_minor = 0x7f07002d;

  @DimenRes
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07002e;

  @DimenRes
  public static final int abc_dialog_list_padding_top_no_title = 0x7f07002f;

  @DimenRes
  public static final int abc_dialog_min_width_major = 0x7f070030;

  @DimenRes
  public static final int abc_dialog_min_width_minor = 0x7f070031;

  @DimenRes
  public static final int abc_dialog_padding_material = 0x7f070032;

  @DimenRes
  public static final int abc_dialog_padding_top_material = 0x7f070033;

  @DimenRes
  public static final int abc_dialog_title_divider_material = 0x7f070034;

  /**
   * Take the name as it stands. The code marks this ID only as a dimension resource, so read it
   * through a dimension lookup like every other field here.
   */
  @DimenRes
  public static final int abc_disabled_alpha_material_dark = 0x7f070035;

  @DimenRes
  public static final int abc_disabled_alpha_material_light = 0x7f070036;

  @DimenRes
  public static final int abc_dropdownitem_icon_width = 0x7f070037;

  @DimenRes
  public static final int abc_dropdownitem_text_padding_left = 0x7f070038;

  @DimenRes
  public static final int abc_dropdownitem_text_padding_right = 0x7f070039;

  @DimenRes
  public static final int abc_edit_text_inset_bottom_material = 0x7f07003a;

  @DimenRes
  public static final int abc_edit_text_inset_horizontal_material = 0x7f07003b;

  @DimenRes
  public static final int abc_edit_text_inset_top_material = 0x7f07003c;

  @DimenRes
  public static final int abc_floating_window_z = 0x7f07003d;

  @DimenRes
  public static final int abc_list_item_height_large_material = 0x7f07003e;

  @DimenRes
  public static final int abc_list_item_height_material = 0x7f07003f;

  @DimenRes
  public static final int abc_list_item_height_small_material = 0x7f070040;

  @DimenRes
  public static final int abc_list_item_padding_horizontal_material = 0x7f070041;

  @DimenRes
  public static final int abc_panel_menu_list_width = 0x7f070042;

  /**
   * Resources.getDimensionPixelSize rounds the looked-up value to whole pixels, while getDimension
   * returns the unrounded float. The caller picks the rounding by choosing the method, not through
   * this constant.
   */
  @DimenRes
  public static final int abc_progress_bar_height_material = 0x7f070043;

  @DimenRes
  public static final int abc_search_view_preferred_height = 0x7f070044;

  @DimenRes
  public static final int abc_search_view_preferred_width = 0x7f070045;

  @DimenRes
  public static final int abc_seekbar_track_background_height_material = 0x7f070046;

  @DimenRes
  public static final int abc_seekbar_track_progress_height_material = 0x7f070047;

  @DimenRes
  public static final int abc_select_dialog_padding_start_material = 0x7f070048;

  @DimenRes
  public static final int abc_star_big = 0x7f070049;

  @DimenRes
  public static final int abc_star_medium = 0x7f07004a;

  @DimenRes
  public static final int abc_star_small = 0x7f07004b;

  @DimenRes
  public static final int abc_switch_padding = 0x7f07004c;

  @DimenRes
  public static final int abc_text_size_body_1_material = 0x7f07004d;

  @DimenRes
  public static final int abc_text_size_body_2_material = 0x7f07004e;

  @DimenRes
  public static final int abc_text_size_button_material = 0x7f07004f;

  @DimenRes
  public static final int abc_text_size_caption_material = 0x7f070050;

  @DimenRes
  public static final int abc_text_size_display_1_material = 0x7f070051;

  @DimenRes
  public static final int abc_text_size_display_2_material = 0x7f070052;

  @DimenRes
  public static final int abc_text_size_display_3_material = 0x7f070053;

  @DimenRes
  public static final int abc_text_size_display_4_material = 0x7f070054;

  @DimenRes
  public static final int abc_text_size_headline_material = 0x7f070055;

  @DimenRes
  public static final int abc_text_size_large_material = 0x7f070056;

  @DimenRes
  public static final int abc_text_size_medium_material = 0x7f070057;

  @DimenRes
  public static final int abc_text_size_menu_header_material = 0x7f070058;

  @DimenRes
  public static final int abc_text_size_menu_material = 0x7f070059;

  @DimenRes
  public static final int abc_text_size_small_material = 0x7f07005a;

  @DimenRes
  public static final int abc_text_size_subhead_material = 0x7f07005b;

  @DimenRes
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f07005c;

  @DimenRes
  public static final int abc_text_size_title_material = 0x7f07005d;

  @DimenRes
  public static final int abc_text_size_title_material_toolbar = 0x7f07005e;

  /**
   * This is the last value in an unbroken run starting at 0x7f07000e. The next field, at
   * 0x7f070062, skips two values.
   */
  @DimenRes
  public static final int action_bar_size = 0x7f07005f;

  /**
   * The values jump from 0x7f07005f on the field above to 0x7f070062. Holes like this occur in
   * several places, so the number of fields cannot be worked out from the first and last IDs.
   * 0x7f0701db minus 0x7f07000e is 461, so the range spans 462 values, while only 347 fields are
   * declared.
   */
  @DimenRes
  public static final int appcompat_dialog_background_inset = 0x7f070062;

  /**
   * The sequence skips seventeen values here, 0x7f070063 through 0x7f070073, after
   * appcompat_dialog_background_inset.
   */
  @DimenRes
  public static final int cardview_compat_inset_shadow = 0x7f070074;

  @DimenRes
  public static final int cardview_default_elevation = 0x7f070075;

  @DimenRes
  public static final int cardview_default_radius = 0x7f070076;

  /**
   * Two values, 0x7f070077 and 0x7f070078, are absent between the field above and this one.
   */
  @DimenRes
  public static final int compat_button_inset_horizontal_material = 0x7f070079;

  @DimenRes
  public static final int compat_button_inset_vertical_material = 0x7f07007a;

  @DimenRes
  public static final int compat_button_padding_horizontal_material = 0x7f07007b;

  @DimenRes
  public static final int compat_button_padding_vertical_material = 0x7f07007c;

  @DimenRes
  public static final int compat_control_corner_material = 0x7f07007d;

  @DimenRes
  public static final int compat_notification_large_icon_max_height = 0x7f07007e;

  @DimenRes
  public static final int compat_notification_large_icon_max_width = 0x7f07007f;

  /**
   * 0x7f070086 is 2131165318 in decimal. Six values, 0x7f070080 through 0x7f070085, are skipped
   * before it.
   */
  @DimenRes
  public static final int default_dimension = 0x7f070086;

  @DimenRes
  public static final int design_appbar_elevation = 0x7f070087;

  @DimenRes
  public static final int design_bottom_navigation_active_item_max_width = 0x7f070088;

  @DimenRes
  public static final int design_bottom_navigation_active_item_min_width = 0x7f070089;

  @DimenRes
  public static final int design_bottom_navigation_active_text_size = 0x7f07008a;

  @DimenRes
  public static final int design_bottom_navigation_elevation = 0x7f07008b;

  @DimenRes
  public static final int design_bottom_navigation_height = 0x7f07008c;

  @DimenRes
  public static final int design_bottom_navigation_icon_size = 0x7f07008d;

  @DimenRes
  public static final int design_bottom_navigation_item_max_width = 0x7f07008e;

  @DimenRes
  public static final int design_bottom_navigation_item_min_width = 0x7f07008f;

  /**
   * 0x7f070090 does not appear. This field follows 0x7f07008f directly in the list even though its
   * value is two higher.
   */
  @DimenRes
  public static final int design_bottom_navigation_margin = 0x7f070091;

  @DimenRes
  public static final int design_bottom_navigation_shadow_height = 0x7f070092;

  @DimenRes
  public static final int design_bottom_navigation_text_size = 0x7f070093;

  @DimenRes
  public static final int design_bottom_sheet_elevation = 0x7f070094;

  @DimenRes
  public static final int design_bottom_sheet_modal_elevation = 0x7f070095;

  @DimenRes
  public static final int design_bottom_sheet_peek_height_min = 0x7f070096;

  @DimenRes
  public static final int design_fab_border_width = 0x7f070097;

  @DimenRes
  public static final int design_fab_elevation = 0x7f070098;

  @DimenRes
  public static final int design_fab_image_size = 0x7f070099;

  @DimenRes
  public static final int design_fab_size_mini = 0x7f07009a;

  @DimenRes
  public static final int design_fab_size_normal = 0x7f07009b;

  @DimenRes
  public static final int design_fab_translation_z_hovered_focused = 0x7f07009c;

  @DimenRes
  public static final int design_fab_translation_z_pressed = 0x7f07009d;

  @DimenRes
  public static final int design_navigation_elevation = 0x7f07009e;

  @DimenRes
  public static final int design_navigation_icon_padding = 0x7f07009f;

  @DimenRes
  public static final int design_navigation_icon_size = 0x7f0700a0;

  @DimenRes
  public static final int design_navigation_item_horizontal_padding = 0x7f0700a1;

  @DimenRes
  public static final int design_navigation_item_icon_padding = 0x7f0700a2;

  @DimenRes
  public static final int design_navigation_max_width = 0x7f0700a3;

  @DimenRes
  public static final int design_navigation_padding_bottom = 0x7f0700a4;

  @DimenRes
  public static final int design_navigation_separator_vertical_padding = 0x7f0700a5;

  @DimenRes
  public static final int design_snackbar_action_inline_max_width = 0x7f0700a6;

  @DimenRes
  public static final int design_snackbar_action_text_color_alpha = 0x7f0700a7;

  @DimenRes
  public static final int design_snackbar_background_corner_radius = 0x7f0700a8;

  @DimenRes
  public static final int design_snackbar_elevation = 0x7f0700a9;

  @DimenRes
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700aa;

  @DimenRes
  public static final int design_snackbar_max_width = 0x7f0700ab;

  @DimenRes
  public static final int design_snackbar_min_width = 0x7f0700ac;

  @DimenRes
  public static final int design_snackbar_padding_horizontal = 0x7f0700ad;

  @DimenRes
  public static final int design_snackbar_padding_vertical = 0x7f0700ae;

  @DimenRes
  public static final int design_snackbar_padding_vertical_2lines = 0x7f0700af;

  @DimenRes
  public static final int design_snackbar_text_size = 0x7f0700b0;

  @DimenRes
  public static final int design_tab_max_width = 0x7f0700b1;

  @DimenRes
  public static final int design_tab_scrollable_min_width = 0x7f0700b2;

  @DimenRes
  public static final int design_tab_text_size = 0x7f0700b3;

  @DimenRes
  public static final int design_tab_text_size_2line = 0x7f0700b4;

  @DimenRes
  public static final int design_textinput_caption_translate_y = 0x7f0700b5;

  @DimenRes
  public static final int disabled_alpha_material_dark = 0x7f0700b6;

  @DimenRes
  public static final int disabled_alpha_material_light = 0x7f0700b7;

  /**
   * Seven values, 0x7f0700b8 through 0x7f0700be, are skipped before this field.
   */
  @DimenRes
  public static final int fastscroll_default_thickness = 0x7f0700bf;

  @DimenRes
  public static final int fastscroll_margin = 0x7f0700c0;

  @DimenRes
  public static final int fastscroll_minimum_range = 0x7f0700c1;

  /**
   * The sequence steps over 0x7f0700c2 between fastscroll_minimum_range and this field.
   */
  @DimenRes
  public static final int highlight_alpha_material_colored = 0x7f0700c3;

  @DimenRes
  public static final int highlight_alpha_material_dark = 0x7f0700c4;

  @DimenRes
  public static final int highlight_alpha_material_light = 0x7f0700c5;

  @DimenRes
  public static final int hint_alpha_material_dark = 0x7f0700c6;

  @DimenRes
  public static final int hint_alpha_material_light = 0x7f0700c7;

  @DimenRes
  public static final int hint_pressed_alpha_material_dark = 0x7f0700c8;

  @DimenRes
  public static final int hint_pressed_alpha_material_light = 0x7f0700c9;

  /**
   * Fifteen values, 0x7f0700ca through 0x7f0700d8, are absent before this field.
   */
  @DimenRes
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700d9;

  @DimenRes
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700da;

  @DimenRes
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700db;

  /**
   * Nineteen values, 0x7f0700dc through 0x7f0700ee, are skipped before this field.
   */
  @DimenRes
  public static final int material_emphasis_disabled = 0x7f0700ef;

  @DimenRes
  public static final int material_emphasis_high_type = 0x7f0700f0;

  @DimenRes
  public static final int material_emphasis_medium = 0x7f0700f1;

  /**
   * Ten values, 0x7f0700f2 through 0x7f0700fb, are skipped before this field.
   */
  @DimenRes
  public static final int material_text_view_test_line_height = 0x7f0700fc;

  @DimenRes
  public static final int material_text_view_test_line_height_override = 0x7f0700fd;

  /**
   * 0x7f0700fe is skipped. This field holds 0x7f0700ff, the last value before the low bytes carry
   * into 0x7f070100.
   */
  @DimenRes
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0700ff;

  /**
   * 0x7f070100 is 2131165440 in decimal. Compare IDs as whole ints rather than by their last two
   * hex digits, because those digits restart at 00 here.
   */
  @DimenRes
  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070100;

  @DimenRes
  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070101;

  @DimenRes
  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070102;

  @DimenRes
  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070103;

  @DimenRes
  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070104;

  @DimenRes
  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070105;

  @DimenRes
  public static final int mtrl_badge_radius = 0x7f070106;

  @DimenRes
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070107;

  @DimenRes
  public static final int mtrl_badge_text_size = 0x7f070108;

  /**
   * Two values, 0x7f070109 and 0x7f07010a, are missing between mtrl_badge_text_size and this
   * field.
   */
  @DimenRes
  public static final int mtrl_badge_with_text_radius = 0x7f07010b;

  @DimenRes
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07010c;

  @DimenRes
  public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07010d;

  @DimenRes
  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07010e;

  @DimenRes
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07010f;

  @DimenRes
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070110;

  @DimenRes
  public static final int mtrl_bottomappbar_height = 0x7f070111;

  @DimenRes
  public static final int mtrl_btn_corner_radius = 0x7f070112;

  @DimenRes
  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070113;

  @DimenRes
  public static final int mtrl_btn_disabled_elevation = 0x7f070114;

  @DimenRes
  public static final int mtrl_btn_disabled_z = 0x7f070115;

  @DimenRes
  public static final int mtrl_btn_elevation = 0x7f070116;

  @DimenRes
  public static final int mtrl_btn_focused_z = 0x7f070117;

  @DimenRes
  public static final int mtrl_btn_hovered_z = 0x7f070118;

  @DimenRes
  public static final int mtrl_btn_icon_btn_padding_left = 0x7f070119;

  @DimenRes
  public static final int mtrl_btn_icon_padding = 0x7f07011a;

  @DimenRes
  public static final int mtrl_btn_inset = 0x7f07011b;

  @DimenRes
  public static final int mtrl_btn_letter_spacing = 0x7f07011c;

  @DimenRes
  public static final int mtrl_btn_padding_bottom = 0x7f07011d;

  @DimenRes
  public static final int mtrl_btn_padding_left = 0x7f07011e;

  @DimenRes
  public static final int mtrl_btn_padding_right = 0x7f07011f;

  @DimenRes
  public static final int mtrl_btn_padding_top = 0x7f070120;

  @DimenRes
  public static final int mtrl_btn_pressed_z = 0x7f070121;

  /**
   * 0x7f070122 is not declared, so this field sits two above mtrl_btn_pressed_z.
   */
  @DimenRes
  public static final int mtrl_btn_stroke_size = 0x7f070123;

  @DimenRes
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070124;

  @DimenRes
  public static final int mtrl_btn_text_btn_padding_left = 0x7f070125;

  @DimenRes
  public static final int mtrl_btn_text_btn_padding_right = 0x7f070126;

  @DimenRes
  public static final int mtrl_btn_text_size = 0x7f070127;

  @DimenRes
  public static final int mtrl_btn_z = 0x7f070128;

  /**
   * 0x7f070129 is skipped between mtrl_btn_z and this field.
   */
  @DimenRes
  public static final int mtrl_calendar_action_height = 0x7f07012a;

  @DimenRes
  public static final int mtrl_calendar_action_padding = 0x7f07012b;

  @DimenRes
  public static final int mtrl_calendar_bottom_padding = 0x7f07012c;

  @DimenRes
  public static final int mtrl_calendar_content_padding = 0x7f07012d;

  @DimenRes
  public static final int mtrl_calendar_day_corner = 0x7f07012e;

  @DimenRes
  public static final int mtrl_calendar_day_height = 0x7f07012f;

  @DimenRes
  public static final int mtrl_calendar_day_horizontal_padding = 0x7f070130;

  @DimenRes
  public static final int mtrl_calendar_day_today_stroke = 0x7f070131;

  @DimenRes
  public static final int mtrl_calendar_day_vertical_padding = 0x7f070132;

  @DimenRes
  public static final int mtrl_calendar_day_width = 0x7f070133;

  @DimenRes
  public static final int mtrl_calendar_days_of_week_height = 0x7f070134;

  @DimenRes
  public static final int mtrl_calendar_dialog_background_inset = 0x7f070135;

  @DimenRes
  public static final int mtrl_calendar_header_content_padding = 0x7f070136;

  @DimenRes
  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070137;

  @DimenRes
  public static final int mtrl_calendar_header_divider_thickness = 0x7f070138;

  @DimenRes
  public static final int mtrl_calendar_header_height = 0x7f070139;

  @DimenRes
  public static final int mtrl_calendar_header_height_fullscreen = 0x7f07013a;

  @DimenRes
  public static final int mtrl_calendar_header_selection_line_height = 0x7f07013b;

  @DimenRes
  public static final int mtrl_calendar_header_text_padding = 0x7f07013c;

  @DimenRes
  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07013d;

  @DimenRes
  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07013e;

  @DimenRes
  public static final int mtrl_calendar_landscape_header_width = 0x7f07013f;

  @DimenRes
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070140;

  @DimenRes
  public static final int mtrl_calendar_month_horizontal_padding = 0x7f070141;

  @DimenRes
  public static final int mtrl_calendar_month_vertical_padding = 0x7f070142;

  @DimenRes
  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070143;

  @DimenRes
  public static final int mtrl_calendar_navigation_height = 0x7f070144;

  @DimenRes
  public static final int mtrl_calendar_navigation_top_padding = 0x7f070145;

  @DimenRes
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070146;

  @DimenRes
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070147;

  @DimenRes
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070148;

  @DimenRes
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070149;

  @DimenRes
  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07014a;

  @DimenRes
  public static final int mtrl_calendar_text_input_padding_top = 0x7f07014b;

  @DimenRes
  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07014c;

  @DimenRes
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07014d;

  @DimenRes
  public static final int mtrl_calendar_year_corner = 0x7f07014e;

  @DimenRes
  public static final int mtrl_calendar_year_height = 0x7f07014f;

  @DimenRes
  public static final int mtrl_calendar_year_horizontal_padding = 0x7f070150;

  @DimenRes
  public static final int mtrl_calendar_year_vertical_padding = 0x7f070151;

  @DimenRes
  public static final int mtrl_calendar_year_width = 0x7f070152;

  @DimenRes
  public static final int mtrl_card_checked_icon_margin = 0x7f070153;

  @DimenRes
  public static final int mtrl_card_checked_icon_size = 0x7f070154;

  @DimenRes
  public static final int mtrl_card_corner_radius = 0x7f070155;

  @DimenRes
  public static final int mtrl_card_dragged_z = 0x7f070156;

  @DimenRes
  public static final int mtrl_card_elevation = 0x7f070157;

  @DimenRes
  public static final int mtrl_card_spacing = 0x7f070158;

  @DimenRes
  public static final int mtrl_chip_pressed_translation_z = 0x7f070159;

  @DimenRes
  public static final int mtrl_chip_text_size = 0x7f07015a;

  @DimenRes
  public static final int mtrl_edittext_rectangle_top_offset = 0x7f07015b;

  @DimenRes
  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07015c;

  @DimenRes
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07015d;

  @DimenRes
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07015e;

  @DimenRes
  public static final int mtrl_extended_fab_bottom_padding = 0x7f07015f;

  @DimenRes
  public static final int mtrl_extended_fab_corner_radius = 0x7f070160;

  @DimenRes
  public static final int mtrl_extended_fab_disabled_elevation = 0x7f070161;

  @DimenRes
  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070162;

  @DimenRes
  public static final int mtrl_extended_fab_elevation = 0x7f070163;

  @DimenRes
  public static final int mtrl_extended_fab_end_padding = 0x7f070164;

  @DimenRes
  public static final int mtrl_extended_fab_end_padding_icon = 0x7f070165;

  @DimenRes
  public static final int mtrl_extended_fab_icon_size = 0x7f070166;

  @DimenRes
  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070167;

  @DimenRes
  public static final int mtrl_extended_fab_min_height = 0x7f070168;

  @DimenRes
  public static final int mtrl_extended_fab_min_width = 0x7f070169;

  @DimenRes
  public static final int mtrl_extended_fab_start_padding = 0x7f07016a;

  @DimenRes
  public static final int mtrl_extended_fab_start_padding_icon = 0x7f07016b;

  @DimenRes
  public static final int mtrl_extended_fab_top_padding = 0x7f07016c;

  @DimenRes
  public static final int mtrl_extended_fab_translation_z_base = 0x7f07016d;

  @DimenRes
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07016e;

  @DimenRes
  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07016f;

  @DimenRes
  public static final int mtrl_fab_elevation = 0x7f070170;

  @DimenRes
  public static final int mtrl_fab_min_touch_target = 0x7f070171;

  @DimenRes
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070172;

  @DimenRes
  public static final int mtrl_fab_translation_z_pressed = 0x7f070173;

  @DimenRes
  public static final int mtrl_high_ripple_default_alpha = 0x7f070174;

  @DimenRes
  public static final int mtrl_high_ripple_focused_alpha = 0x7f070175;

  @DimenRes
  public static final int mtrl_high_ripple_hovered_alpha = 0x7f070176;

  @DimenRes
  public static final int mtrl_high_ripple_pressed_alpha = 0x7f070177;

  @DimenRes
  public static final int mtrl_large_touch_target = 0x7f070178;

  @DimenRes
  public static final int mtrl_low_ripple_default_alpha = 0x7f070179;

  @DimenRes
  public static final int mtrl_low_ripple_focused_alpha = 0x7f07017a;

  @DimenRes
  public static final int mtrl_low_ripple_hovered_alpha = 0x7f07017b;

  @DimenRes
  public static final int mtrl_low_ripple_pressed_alpha = 0x7f07017c;

  @DimenRes
  public static final int mtrl_min_touch_target_size = 0x7f07017d;

  @DimenRes
  public static final int mtrl_navigation_elevation = 0x7f07017e;

  @DimenRes
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f07017f;

  @DimenRes
  public static final int mtrl_navigation_item_icon_padding = 0x7f070180;

  @DimenRes
  public static final int mtrl_navigation_item_icon_size = 0x7f070181;

  @DimenRes
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070182;

  @DimenRes
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070183;

  /**
   * Fourteen values, 0x7f070184 through 0x7f070191, are skipped before this field.
   */
  @DimenRes
  public static final int mtrl_shape_corner_size_large_component = 0x7f070192;

  @DimenRes
  public static final int mtrl_shape_corner_size_medium_component = 0x7f070193;

  @DimenRes
  public static final int mtrl_shape_corner_size_small_component = 0x7f070194;

  @DimenRes
  public static final int mtrl_slider_halo_radius = 0x7f070195;

  @DimenRes
  public static final int mtrl_slider_label_padding = 0x7f070196;

  @DimenRes
  public static final int mtrl_slider_label_radius = 0x7f070197;

  @DimenRes
  public static final int mtrl_slider_label_square_side = 0x7f070198;

  @DimenRes
  public static final int mtrl_slider_thumb_elevation = 0x7f070199;

  @DimenRes
  public static final int mtrl_slider_thumb_radius = 0x7f07019a;

  @DimenRes
  public static final int mtrl_slider_track_height = 0x7f07019b;

  @DimenRes
  public static final int mtrl_slider_track_side_padding = 0x7f07019c;

  @DimenRes
  public static final int mtrl_slider_track_top = 0x7f07019d;

  @DimenRes
  public static final int mtrl_slider_widget_height = 0x7f07019e;

  @DimenRes
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07019f;

  @DimenRes
  public static final int mtrl_snackbar_background_corner_radius = 0x7f0701a0;

  @DimenRes
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0701a1;

  @DimenRes
  public static final int mtrl_snackbar_margin = 0x7f0701a2;

  /**
   * Two values, 0x7f0701a3 and 0x7f0701a4, are skipped before this field.
   */
  @DimenRes
  public static final int mtrl_switch_thumb_elevation = 0x7f0701a5;

  @DimenRes
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0701a6;

  @DimenRes
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0701a7;

  @DimenRes
  public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0701a8;

  @DimenRes
  public static final int mtrl_textinput_box_stroke_width_default = 0x7f0701a9;

  @DimenRes
  public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0701aa;

  @DimenRes
  public static final int mtrl_textinput_counter_margin_start = 0x7f0701ab;

  @DimenRes
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0701ac;

  @DimenRes
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0701ad;

  @DimenRes
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0701ae;

  @DimenRes
  public static final int mtrl_toolbar_default_height = 0x7f0701af;

  @DimenRes
  public static final int mtrl_tooltip_arrowSize = 0x7f0701b0;

  @DimenRes
  public static final int mtrl_tooltip_cornerSize = 0x7f0701b1;

  @DimenRes
  public static final int mtrl_tooltip_minHeight = 0x7f0701b2;

  @DimenRes
  public static final int mtrl_tooltip_minWidth = 0x7f0701b3;

  @DimenRes
  public static final int mtrl_tooltip_padding = 0x7f0701b4;

  @DimenRes
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0701b5;

  @DimenRes
  public static final int notification_action_icon_size = 0x7f0701b6;

  @DimenRes
  public static final int notification_action_text_size = 0x7f0701b7;

  @DimenRes
  public static final int notification_big_circle_margin = 0x7f0701b8;

  @DimenRes
  public static final int notification_content_margin_start = 0x7f0701b9;

  @DimenRes
  public static final int notification_large_icon_height = 0x7f0701ba;

  @DimenRes
  public static final int notification_large_icon_width = 0x7f0701bb;

  @DimenRes
  public static final int notification_main_column_padding_top = 0x7f0701bc;

  @DimenRes
  public static final int notification_media_narrow_margin = 0x7f0701bd;

  @DimenRes
  public static final int notification_right_icon_size = 0x7f0701be;

  @DimenRes
  public static final int notification_right_side_padding_top = 0x7f0701bf;

  @DimenRes
  public static final int notification_small_icon_background_padding = 0x7f0701c0;

  @DimenRes
  public static final int notification_small_icon_size_as_large = 0x7f0701c1;

  @DimenRes
  public static final int notification_subtext_size = 0x7f0701c2;

  @DimenRes
  public static final int notification_top_pad = 0x7f0701c3;

  @DimenRes
  public static final int notification_top_pad_large_text = 0x7f0701c4;

  /**
   * Twelve values, 0x7f0701c5 through 0x7f0701d0, are skipped before this field. Take its name as
   * it stands, like the rest.
   */
  @DimenRes
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0701d1;

  /**
   * Two values, 0x7f0701d2 and 0x7f0701d3, are skipped before this field.
   */
  @DimenRes
  public static final int tooltip_corner_radius = 0x7f0701d4;

  @DimenRes
  public static final int tooltip_horizontal_padding = 0x7f0701d5;

  @DimenRes
  public static final int tooltip_margin = 0x7f0701d6;

  @DimenRes
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0701d7;

  @DimenRes
  public static final int tooltip_precise_anchor_threshold = 0x7f0701d8;

  @DimenRes
  public static final int tooltip_vertical_padding = 0x7f0701d9;

  @DimenRes
  public static final int tooltip_y_offset_non_touch = 0x7f0701da;

  /**
   * 0x7f0701db is 2131165659 in decimal, the highest value declared in this class. Any range check
   * over these IDs must include it as the upper bound.
   */
  @DimenRes
  public static final int tooltip_y_offset_touch = 0x7f0701db;

  /**
   * The constructor is empty and private, so no instance can be created from outside. Nothing
   * needs an instance, because all the fields are static.
   */
  private R$dimen() {
  }
}
