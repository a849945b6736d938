/*
 * Builds a lookup array from AppTheme ordinals to the case numbers 1 to 12, the standard helper
 * Java uses to switch on an enum. Each entry sits in its own try block, so a constant absent at
 * run time raises NoSuchFieldError, which is swallowed; its slot stays 0 and the remaining entries
 * are still filled.
 */
package app.theme2;

import com.teltavan.tv.domain.model.AppTheme;

public abstract class ThemeOrdinalMap {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$AppTheme;

    static {
        // The array is sized from the runtime values() count, so any AppTheme constant not listed
        // below keeps 0 and falls to a switch's default branch.
        int[] ordinals = new int[AppTheme.values().length];
        try {
            ordinals[AppTheme.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.JADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.ROSE_GOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.ARCTIC_BLUE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.GRAPHITE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.CRIMSON.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.OCEAN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.VIOLET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.EMERALD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.AMBER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.ROSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AppTheme.WHITE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$AppTheme = ordinals;
    }
}
