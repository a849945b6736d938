/*
 * Restart callback for AuthRepository.sizedRow. It keeps a modifier, a width, a height and
 * defaultFlags and, on invoke, calls sizedRow again with them and the fixed mask 1.
 */
package app.ui8;

import androidx.compose.ui.Modifier;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowContentInvoker implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final int defaultFlags;

    public RowContentInvoker(Modifier modifier, float width, float height, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposeFlags.updateChangedFlags(1);
        // width and height are adjacent floats, so their order here must match sizedRow's
        // parameters.
        AuthRepository.sizedRow(this.modifier, this.width, this.height, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
