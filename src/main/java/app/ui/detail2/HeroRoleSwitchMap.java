/*
 * Builds an int table once, at class load, indexed by DetailRowType ordinal. Slots 3, 4 and 2 hold
 * 1, 2 and 3, and all other slots stay 0.
 */
package app.ui.detail2;

/** Lookup table from {@link DetailRowType} ordinals to switch case labels. */
public abstract class HeroRoleSwitchMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[DetailRowType.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError from reading the enum
        // constant skips only that slot.
        try {
            DetailRowType hero = DetailRowType.HERO;
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailRowType hero = DetailRowType.HERO;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailRowType hero = DetailRowType.HERO;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = map;
    }
}
