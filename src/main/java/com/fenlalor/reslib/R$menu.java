/*
 * Holds one compile-time int constant, 0x7f0d0001, inlined into any class that reads it.
 */
package com.fenlalor.reslib;

public final class R$menu {
  public static final int navigation_item = 0x7f0d0001;

  private R$menu() {
  }
}
