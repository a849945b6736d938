/*
 * Builds three tables at class load, mapping the constants of FolderViewMode, PosterShape and
 * HomeLayout, by ordinal, to case numbers 1 to 3 in the order listed; any constant not listed, or
 * missing at run time, keeps 0.
 */
package app.catalog;

import com.teltavan.tv.domain.model.FolderViewMode;
import com.teltavan.tv.domain.model.HomeLayout;
import com.teltavan.tv.domain.model.PosterShape;

public abstract class FolderSwitchMaps {
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$FolderViewMode;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$PosterShape;
    public static final int[] $SwitchMap$com$teltavan$tv$domain$model$HomeLayout;

    static {
        int[] iArr = new int[FolderViewMode.values().length];
        // Each write has its own try, so a NoSuchFieldError for one constant leaves only that slot
        // at 0; e.g. if ROWS had ordinal 2, iArr[2] would become 2, and FOLLOW_LAYOUT would still
        // get 3.
        try {
            iArr[FolderViewMode.TABBED_GRID.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[FolderViewMode.ROWS.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[FolderViewMode.FOLLOW_LAYOUT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$FolderViewMode = iArr;
        // Same mapping as PosterShapeSwitchMap: POSTER 1, LANDSCAPE 2, SQUARE 3.
        int[] iArr2 = new int[PosterShape.values().length];
        try {
            iArr2[PosterShape.POSTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[PosterShape.LANDSCAPE.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[PosterShape.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$PosterShape = iArr2;
        // HomeLayout follows the same rule: CLASSIC 1, GRID 2, MODERN 3, each stored at its
        // ordinal.
        int[] iArr3 = new int[HomeLayout.values().length];
        try {
            iArr3[HomeLayout.CLASSIC.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr3[HomeLayout.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[HomeLayout.MODERN.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        $SwitchMap$com$teltavan$tv$domain$model$HomeLayout = iArr3;
    }
}
