/*
 * Holds seven compile-time int constants beginning with 0x7f11, ordered by name. notifyMsg and
 * notifyTitle take adjacent values because 'M' sorts before 'T'.
 */
package com.fenlalor.reslib;

public final class R$string {
  public static final int app_name = 0x7f11006b;

  public static final int apply_partner_qa = 0x7f11006d;

  public static final int cancel = 0x7f1100a2;

  public static final int notifyMsg = 0x7f110233;

  public static final int notifyTitle = 0x7f110234;

  public static final int setting = 0x7f1102db;

  public static final int verification_msg = 0x7f1103f6;

  private R$string() {
  }
}
