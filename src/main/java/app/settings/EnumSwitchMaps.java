/*
 * Fills, at class load, a table that turns each SettingsOption ordinal into a case number one
 * higher than the ordinal, so ordinal 0 maps to 1 and ordinal 27 to 28, and publishes it in a
 * static field. A second table of the same shape maps IconStyle ordinals 0 to 5 onto 1 to 6. Both
 * tables are written by literal position rather than by reading a constant's ordinal, so entry i
 * stands for the i-th declared constant.
 */
package app.settings;

// Ordinal lookup tables for switches over SettingsOption and IconStyle; the IconStyle table is built but not stored.
public abstract class EnumSwitchMaps {
   /**
    * Indexed by SettingsOption ordinal; holds 1 to 28 for ordinals 0 to 27, and 0 for any higher
    * ordinal.
    */
   public static final int[] $SwitchMap$app$settings$SettingsOption;

   static {
      // The writes below reach index 27, so SettingsOption must have at least 28 constants; a
      // shorter array would throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
      // handlers do not catch, and class initialization would fail.
      int[] table = new int[SettingsOption.values().length];
      try {
         // Each write sits in its own try block catching NoSuchFieldError, so an error in one step
         // does not stop the later ones.
         table[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[5] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[6] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[7] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[8] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[9] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[10] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[11] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[12] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[13] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[14] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[15] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[16] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[17] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[18] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[19] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[20] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[21] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[22] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[23] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[24] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[25] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         table[26] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         SettingsOption option = SettingsOption.MAX_RESULTS;
         // Last entry: ordinal 27 maps to 28, the highest case number in this table.
         table[27] = 28;
      } catch (NoSuchFieldError e) {}
      // Assigned after all 28 writes, so the static field is set only once the table is filled.
      $SwitchMap$app$settings$SettingsOption = table;
      // Sized from IconStyle.values(); the writes reach index 5, so IconStyle needs at least six
      // constants, and ordinals 0 to 5 map to 1 to 6.
      int[] iconTable = new int[IconStyle.values().length];
      try {
         // Same pattern as the first table: one try block per entry, and each value is its index
         // plus one.
         iconTable[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         IconStyle style = IconStyle.ORIGINAL;
         iconTable[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         IconStyle style = IconStyle.ORIGINAL;
         iconTable[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         IconStyle style = IconStyle.ORIGINAL;
         iconTable[3] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         IconStyle style = IconStyle.ORIGINAL;
         iconTable[4] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         IconStyle style = IconStyle.ORIGINAL;
         iconTable[5] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
