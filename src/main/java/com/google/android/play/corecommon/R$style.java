/*
 * Holds one integer resource ID for a style, and cannot be instantiated.
 */
package com.google.android.play.corecommon;

public final class R$style {
  private R$style() {}
  public static final int Theme_PlayCore_Transparent = 2132017830;
}
