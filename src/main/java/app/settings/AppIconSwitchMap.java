/*
 * Runs once when the class loads and fills a table indexed by ordinal: ORIGINAL gets 1,
 * ARCTIC_BLUE 2, and so on up to GRAPHITE at 6.
 */
package app.settings;

import com.teltavan.tv.domain.model.AppIconOption;

// Ordinal lookup table for switches over AppIconOption.
public abstract class AppIconSwitchMap {
   public static final int[] $SwitchMap$com$teltavan$tv$domain$model$AppIconOption;

   static {
      // Sized from the enum's constant count, so any ordinal not assigned below keeps the value 0.
      int[] table = new int[AppIconOption.values().length];
      // Each write has its own try block, so a NoSuchFieldError on one constant still lets the
      // later entries be filled.
      try {
         table[AppIconOption.ORIGINAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         table[AppIconOption.ARCTIC_BLUE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         table[AppIconOption.EMERALD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         table[AppIconOption.ROSE_GOLD.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         table[AppIconOption.COPPER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         table[AppIconOption.GRAPHITE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$teltavan$tv$domain$model$AppIconOption = table;
   }
}
