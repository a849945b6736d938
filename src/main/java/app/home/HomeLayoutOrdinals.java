/*
 * Builds lookup tables, once in the static initializer, that turn enum ordinals into consecutive
 * case numbers starting at 1, so a switch can branch on HomeLayout values.
 */
package app.home;

import com.teltavan.tv.data.local.MediaType;
import com.teltavan.tv.domain.model.HomeLayout;

public abstract class HomeLayoutOrdinals {

  public static final int[] $SwitchMap$com$teltavan$tv$domain$model$HomeLayout;

  static {
    int[] layoutOrdinals = new int[HomeLayout.values().length];
    // Each write has its own try, so a constant missing from the enum at run time leaves its slot
    // at 0 instead of failing class initialization.
    try {
      layoutOrdinals[HomeLayout.CLASSIC.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      layoutOrdinals[HomeLayout.GRID.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      layoutOrdinals[HomeLayout.MODERN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$com$teltavan$tv$domain$model$HomeLayout = layoutOrdinals;
    int[] mediaTypeOrdinals = new int[MediaType.values().length];
    try {
      mediaTypeOrdinals[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      MediaType entry = MediaType.TELTAVAN;
      mediaTypeOrdinals[1] = 2;
    } catch (NoSuchFieldError e) {
    }
  }
}
