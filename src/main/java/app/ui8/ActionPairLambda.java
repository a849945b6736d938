/*
 * Holds a pair of callbacks and a changed mask so that a composable can be called again later with
 * the same arguments. With kind 0 it calls the card header, and with any other kind it calls the
 * pair-code dialog.
 */
package app.ui8;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import app.update.dialog.UpdateDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionPairLambda implements Function2 {
    public final int kind;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int flags;

    public ActionPairLambda(int flags, int kind, Function0 onConfirm, Function0 onDismiss) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Any kind other than 0 goes to the dialog, not only 1. Both branches set bit 0 of the
        // stored flags before passing them on. The second argument must be a Number, but its value
        // is not read.
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                CardComponents.cardHeader(this.onConfirm, this.onDismiss, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                UpdateDialogs.PairCodeDialog(this.onConfirm, this.onDismiss, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
