/*
 * Holds named int constants that other code reads by name. Each is a compile-time constant, so
 * javac copies its value into every class that uses it, and a changed value reaches those classes
 * only after they are recompiled. Every value here begins with 0x7f06, which keeps this set apart
 * from the 0x7f08, 0x7f09, 0x7f0d and 0x7f11 values in the other classes of this package. The
 * values rise in the same order as the names sort by ASCII code. Because the top byte is 0x7f,
 * every value is a positive int.
 */
package com.fenlalor.reslib;

/**
 * Final with only a private constructor, so the class cannot be subclassed and is never
 * instantiated. It is used only through its static fields, which can also serve as switch case
 * labels because they are constant expressions.
 */
public final class R$color {
  /**
   * From here through app_color_white_transparent the fifteen values run without a gap from
   * 0x7f060028 to 0x7f060036. app_color_53575e sorts and numbers first because digits come before
   * letters in ASCII, and app_color_white is a prefix of app_color_white_transparent, so it takes
   * the value just below it.
   */
  public static final int app_color_53575e = 0x7f060028;

  public static final int app_color_9b = 0x7f060029;

  public static final int app_color_black = 0x7f06002a;

  public static final int app_color_blue = 0x7f06002b;

  public static final int app_color_c51 = 0x7f06002c;

  public static final int app_color_divider = 0x7f06002d;

  public static final int app_color_e0ff6100 = 0x7f06002e;

  public static final int app_color_f6 = 0x7f06002f;

  public static final int app_color_fa = 0x7f060030;

  public static final int app_color_green = 0x7f060031;

  public static final int app_color_grey = 0x7f060032;

  public static final int app_color_red = 0x7f060033;

  public static final int app_color_transparent = 0x7f060034;

  public static final int app_color_white = 0x7f060035;

  public static final int app_color_white_transparent = 0x7f060036;

  /**
   * The value jumps here from 0x7f060036 to 0x7f06003e. No constant in this class can be reached
   * by adding a fixed offset to another across such a step.
   */
  public static final int black = 0x7f06003e;

  public static final int blue = 0x7f060042;

  public static final int blue1 = 0x7f060043;

  /**
   * c0066CC falls between blue1 (0x7f060043) and color_0057ff (0x7f060061) because the character
   * '0' sorts before 'o'.
   */
  public static final int c0066CC = 0x7f060051;

  /**
   * The 66 values from color_0057ff to color_trans80 are consecutive, 0x7f060061 to 0x7f0600a2.
   * Uppercase letters sort before lowercase ones, so color_8B3000 (0x7f060079) precedes
   * color_8b8b8b (0x7f06007a), and color_FFF4EB (0x7f06008b) precedes color_a2a2a2 (0x7f06008c).
   */
  public static final int color_0057ff = 0x7f060061;

  public static final int color_00af66 = 0x7f060062;

  public static final int color_048C5C = 0x7f060063;

  public static final int color_1C1C1C = 0x7f060064;

  public static final int color_20b459 = 0x7f060065;

  public static final int color_282828 = 0x7f060066;

  public static final int color_333333 = 0x7f060067;

  public static final int color_414141 = 0x7f060068;

  public static final int color_429AFF = 0x7f060069;

  public static final int color_4C4AFF = 0x7f06006a;

  public static final int color_574EFF = 0x7f06006b;

  public static final int color_5946ff = 0x7f06006c;

  public static final int color_6363ff = 0x7f06006d;

  public static final int color_656565 = 0x7f06006e;

  public static final int color_666666 = 0x7f06006f;

  public static final int color_717171 = 0x7f060070;

  public static final int color_7400ff = 0x7f060071;

  public static final int color_775cff = 0x7f060072;

  public static final int color_777777 = 0x7f060073;

  public static final int color_777878 = 0x7f060074;

  public static final int color_808080 = 0x7f060075;

  public static final int color_827e94 = 0x7f060076;

  public static final int color_878787 = 0x7f060077;

  public static final int color_8854ff = 0x7f060078;

  public static final int color_8B3000 = 0x7f060079;

  public static final int color_8b8b8b = 0x7f06007a;

  public static final int color_8f8f8f = 0x7f06007b;

  public static final int color_95959E = 0x7f06007c;

  public static final int color_969696 = 0x7f06007d;

  public static final int color_969797 = 0x7f06007e;

  public static final int color_979797 = 0x7f06007f;

  public static final int color_989898 = 0x7f060080;

  public static final int color_999999 = 0x7f060081;

  public static final int color_9A50FF = 0x7f060082;

  public static final int color_9DA7B6 = 0x7f060083;

  public static final int color_A364FF = 0x7f060084;

  public static final int color_E8E9F4 = 0x7f060085;

  public static final int color_F8F9FC = 0x7f060086;

  public static final int color_FE3A3A = 0x7f060087;

  public static final int color_FE7800 = 0x7f060088;

  public static final int color_FE7E00 = 0x7f060089;

  public static final int color_FF40B0 = 0x7f06008a;

  public static final int color_FFF4EB = 0x7f06008b;

  public static final int color_a2a2a2 = 0x7f06008c;

  public static final int color_acacac = 0x7f06008d;

  public static final int color_b0b0b0 = 0x7f06008e;

  public static final int color_bababa = 0x7f06008f;

  public static final int color_bbbbbb = 0x7f060090;

  public static final int color_c3c3c3 = 0x7f060091;

  public static final int color_d4d4d4 = 0x7f060092;

  public static final int color_d6d6d6 = 0x7f060093;

  public static final int color_d8d8d8 = 0x7f060094;

  public static final int color_dadada = 0x7f060095;

  public static final int color_e1e1e1 = 0x7f060096;

  public static final int color_e2e4fd = 0x7f060097;

  public static final int color_e8e8e8 = 0x7f060098;

  public static final int color_eeeeee = 0x7f060099;

  public static final int color_f4f4f4 = 0x7f06009a;

  public static final int color_f5f5f5 = 0x7f06009b;

  public static final int color_f5f6f7 = 0x7f06009c;

  public static final int color_f6f7f8 = 0x7f06009d;

  public static final int color_f8f8f8 = 0x7f06009e;

  public static final int color_fa6400 = 0x7f06009f;

  public static final int color_fafafa = 0x7f0600a0;

  public static final int color_ff3d44 = 0x7f0600a1;

  public static final int color_trans80 = 0x7f0600a2;

  /**
   * The three picture_ names keep name order but not adjacency: after 0x7f06016b the next value is
   * 0x7f06016d.
   */
  public static final int picture_list_blue_text_color = 0x7f06016a;

  public static final int picture_list_sina_text_color = 0x7f06016b;

  public static final int picture_preview_sina_text_color = 0x7f06016d;

  public static final int purple_200 = 0x7f06017a;

  public static final int purple_500 = 0x7f06017b;

  public static final int purple_700 = 0x7f06017c;

  public static final int teal_200 = 0x7f06019f;

  public static final int teal_700 = 0x7f0601a0;

  /**
   * trans is a prefix of trans70, so it takes the next lower value: 0x7f0601b0 against 0x7f0601b1.
   */
  public static final int trans = 0x7f0601b0;

  public static final int trans70 = 0x7f0601b1;

  public static final int white = 0x7f0601d6;

  /**
   * Private, so no instance is ever made; the class only carries its constants.
   */
  private R$color() {
  }
}
