/*
 * Builds a static table from HomeLayout ordinals to the small numbers 1, 2 and 3, so that switch
 * statements can branch on a layout through a plain int.
 */
package app.ui3;

import com.teltavan.tv.domain.model.HomeLayout;

public abstract class HomeLayoutSwitchMap {
    /**
     * Indexed by HomeLayout.ordinal(): CLASSIC gives 1, GRID gives 2 and MODERN gives 3. Any other
     * constant keeps the default 0.
     */
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$HomeLayout;

    static {
        int[] is = new int[HomeLayout.values().length];
        // Each entry is set in its own try, so a constant missing at runtime throws
        // NoSuchFieldError that is caught. Only that entry stays 0, and the rest of the table is
        // still built.
        try {
            is[HomeLayout.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HomeLayout.MODERN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$teltavan$tv$domain$model$HomeLayout = is;
    }
}
