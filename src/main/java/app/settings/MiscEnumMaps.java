/*
 * Builds, once at class load, a table from SettingsCategory position to a 1-based case number and
 * stores it in the only public field; entries that are not written stay 0. Positions are written
 * directly rather than through ordinal(), in a fixed scattered order. Ordinal 0 gets 1, 10 gets 2
 * and 1 gets 3. Ordinals 3 through 7 get 4 through 8, 9 gets 9, 8 gets 10 and 2 gets 11.
 */
package app.settings;

public abstract class MiscEnumMaps {
    public static final int[] $SwitchMap$app$settings$SettingsCategory;

    static {
        // The highest index written is 10, so SettingsCategory needs at least eleven constants.
        // Otherwise that write throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // handlers do not catch.
        int[] is = new int[SettingsCategory.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            // Example: the category at ordinal 10 maps to case 2, ahead of the one at ordinal 1,
            // which gets 3.
            is[10] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SettingsCategory category = SettingsCategory.EXPERIENCE;
            is[2] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$settings$SettingsCategory = is;
        int[] is1 = new int[HubPage.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            HubPage page = HubPage.Hub;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            HubPage page = HubPage.Hub;
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            HubPage page = HubPage.Hub;
            is1[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            HubPage page = HubPage.Hub;
            is1[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
