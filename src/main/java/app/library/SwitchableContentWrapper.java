/*
 * Re-invokable holder for switchableContent: it keeps the card-size variant, enabled flag, content
 * lambda and dismiss callback, and on invoke passes them with the supplied composer to that
 * function, returning Unit.
 */
package app.library;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SwitchableContentWrapper implements Function2 {
    public final int mode;
    public final CardSizes variant;
    public final boolean enabled;
    public final Function3 content;
    public final Function1 onDismiss;

    public SwitchableContentWrapper(CardSizes cardSizes, boolean z, Function3 function3, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.variant = cardSizes;
        this.enabled = z;
        this.content = function3;
        this.onDismiss = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is unboxed but ignored; the flags passed on come from
                // updateChangedFlags applied to a constant.
                int flags = ComposerKt.updateChangedFlags(1);
                AddonSyncSuspendLambda.switchableContent(this.variant, this.enabled, this.content, this.onDismiss, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = ComposerKt.updateChangedFlags(1);
                AddonSyncSuspendLambda.switchableContent(this.variant, this.enabled, this.content, this.onDismiss, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
