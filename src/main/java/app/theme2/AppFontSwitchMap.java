/*
 * Builds a lookup table from AppFont ordinal to a case number: INTER maps to 1, DM_SANS to 2,
 * OPEN_SANS to 3, and any other font stays 0. Each entry sits in its own try block, so a constant
 * missing at runtime leaves only its slot at 0.
 */
package app.theme2;

import com.teltavan.tv.domain.model.AppFont;

public abstract class AppFontSwitchMap {
  public static final int[] $SwitchMap$com$teltavan$tv$domain$model$AppFont;

  static {
    int[] mapping = new int[AppFont.values().length];
    try {
      mapping[AppFont.INTER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[AppFont.DM_SANS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[AppFont.OPEN_SANS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$teltavan$tv$domain$model$AppFont = mapping;
  }
}
