/*
 * Restart callback for ComponentsKt.sectionWithSpacing. On invoke it passes the stored spacing and
 * brush to that section composable with the fixed mask 7.
 */
package app.ui8;

import app.browse.ComponentsKt;
import app.lambda.FillBrush;
import app.state.ComposeFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatContentInvoker implements Function2 {
    public final float spacing;
    public final FillBrush brush;

    public FloatContentInvoker(float spacing, FillBrush brush, int changedFlags) {
        this.spacing = spacing;
        this.brush = brush;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = ComposeFlags.updateChangedFlags(7);
        ComponentsKt.sectionWithSpacing(this.spacing, this.brush, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
