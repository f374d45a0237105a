/*
 * Holds five compile-time int constants beginning with 0x7f09. nav_Dailyreport takes the lowest
 * value because uppercase 'D' sorts before every lowercase letter.
 */
package com.fenlalor.reslib;

public final class R$id {
  public static final int nav_Dailyreport = 0x7f0905d2;

  public static final int nav_friend = 0x7f0905d5;

  public static final int nav_measuring = 0x7f0905d6;

  public static final int nav_mine = 0x7f0905d7;

  public static final int nav_shop = 0x7f0905d8;

  private R$id() {
  }
}
