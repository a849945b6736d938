/*
 * Builds once at class load a table from SettingsUiStyle ordinal to case number: HORIZON 1,
 * CLASSIC 2, ZEN 3. Any other constant is left at 0, and a constant missing at runtime leaves its
 * entry 0 instead of failing initialization.
 */
package app.settings;

import com.teltavan.tv.domain.model.SettingsUiStyle;

public abstract class SettingsUiStyleEnumMaps {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$SettingsUiStyle;

    static {
        int[] is = new int[SettingsUiStyle.values().length];
        try {
            is[SettingsUiStyle.HORIZON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SettingsUiStyle.CLASSIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SettingsUiStyle.ZEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$SettingsUiStyle = is;
    }
}
