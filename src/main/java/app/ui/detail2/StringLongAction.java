/*
 * Captures two strings and two longs and, when invoked with a Composer, passes them in constructor
 * order to MediaDetailsKt.InfoItem together with a flag word built from the constant 1. The
 * Integer argument is unboxed and ignored, and Unit.INSTANCE is returned.
 */
package app.ui.detail2;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringLongAction implements Function2 {
    public final String name;
    public final long id;
    public final String label;
    public final long size;

    public StringLongAction(String string, long l, String string2, long l2, int n) {
        this.name = string;
        this.id = l;
        this.label = string2;
        this.size = l2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The flag word does not depend on any field, so every invocation passes the same value.
        int n = ComposerKt.updateChangedFlags((int)1);
        MediaDetailsKt.InfoItem(this.name, this.id, this.label, this.size, composer, n);
        return Unit.INSTANCE;
    }
}
