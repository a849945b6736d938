/*
 * Builds, once when the class loads, tables that turn an enum constant's position into a case
 * number starting at 1. The LocalDataKind table sets positions 0 and 1 to 1 and 2. The
 * LibrarySourceMode table maps LOCAL, TRAKT and IXRIVO to 1, 2 and 3, and any entry not set stays
 * 0. Each write sits in its own try, so a NoSuchFieldError for one constant leaves the others
 * filled.
 */
package tracking;

import com.teltavan.tv.data.local.LocalDataKind;
import com.teltavan.tv.domain.model.LibrarySourceMode;

// Ordinal lookup tables for switch statements over the source enums
public abstract class SourceModeMapping {
    public static final int[] $SwitchMap$com$teltavan$tv$data$local$LocalDataKind;

    static {
        int[] kindMap = new int[LocalDataKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            LocalDataKind secondary = LocalDataKind.SECONDARY;
            kindMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        int[] modeMap = new int[LibrarySourceMode.values().length];
        try {
            modeMap[LibrarySourceMode.LOCAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[LibrarySourceMode.TRAKT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[LibrarySourceMode.IXRIVO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$teltavan$tv$data$local$LocalDataKind = kindMap;
    }
}
