/*
 * Composes an async image again with the stored modifier and colour. invoke ignores the value of
 * its Number argument and passes the stored flags with bit 0 set.
 */
package app.ui8;

import app.image.AsyncImageKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SizedColorLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int flags;
    /**
     * Passed as the last argument without change. Bit 0 is added only to flags.
     */
    public final int defaults;

    public SizedColorLambda(Modifier modifier, long color, int flags, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        AsyncImageKt.AsyncImage(this.modifier, this.color, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
