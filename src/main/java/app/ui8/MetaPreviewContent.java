/*
 * Restart callback for AddonComposables.metaPreview. It keeps one MetaPreview with its focused and
 * expanded flags and, when invoked with a Composer, calls metaPreview with them again.
 */
package app.ui8;

import com.teltavan.tv.domain.model.MetaPreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetaPreviewContent implements Function2 {
    public final MetaPreview preview;
    public final boolean isFocused;
    public final boolean isExpanded;

    public MetaPreviewContent(MetaPreview preview, boolean isFocused, boolean isExpanded, int changedFlags) {
        this.preview = preview;
        this.isFocused = isFocused;
        this.isExpanded = isExpanded;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The incoming mask is ignored in favour of the fixed mask 1, so every restart call gets
        // the same flags.
        int updateChangedFlags = app.state.ComposeFlags.updateChangedFlags(1);
        AddonComposables.metaPreview(this.preview, this.isFocused, this.isExpanded, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
