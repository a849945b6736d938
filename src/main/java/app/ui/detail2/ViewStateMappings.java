/*
 * Builds switch lookup tables: each array is indexed by the ordinal of an enum and holds a case
 * number, with 0 for any constant not listed. The Lifecycle table maps ON_PAUSE to 1 and ON_RESUME
 * to 2, so every other event yields 0.
 */
package app.ui.detail2;

import androidx.lifecycle.Lifecycle;

public abstract class ViewStateMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    public static final int[] $SwitchMap$app$ui$detail2$MetadataSource;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
        // This table is filled by literal position: ordinal 0 gets 1 and ordinal 1 gets 2, so
        // reordering MetadataSource changes which constant each case matches.
        int[] iArr2 = new int[MetadataSource.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the constant here is what can raise NoSuchFieldError, which the catch
            // absorbs, leaving slot 1 at 0.
            MetadataSource source = MetadataSource.TMDB;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$detail2$MetadataSource = iArr2;
        // the section mapping is built but never stored
        int[] iArr3 = new int[DetailSection.values().length];
        try {
            iArr3[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailSection section = DetailSection.CAST;
            iArr3[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailSection section = DetailSection.CAST;
            iArr3[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DetailSection section = DetailSection.CAST;
            iArr3[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DetailSection section = DetailSection.CAST;
            iArr3[5] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DetailSection section = DetailSection.CAST;
            iArr3[1] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
