/*
 * Replays a confirmation-style dialog from a captured flag and two callbacks. Kind 0 calls the
 * library delete dialog, and any other kind calls the settings toggle dialog.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.settings.SettingsAction;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class ToggleContentInvoker implements Function2 {
    public final int kind;
    public final boolean flag;
    public final Function0 onConfirm;
    public final Function0 onDismiss;

    /**
     * kind picks the dialog in invoke. flag, onConfirm and onDismiss are passed through unchanged
     * in both cases.
     */
    public ToggleContentInvoker(boolean flag, Function0 onConfirm, Function0 onDismiss, int marker, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object receiver, Object a1) {
        Composer composer = (Composer) receiver;
        ((Number) a1).intValue();

        switch (this.kind) {
            case 0: {
                // Both branches pass the same base value to updateChangedFlags, so the target
                // dialog is the only difference between kinds.
                int changed = ComposerKt.updateChangedFlags(385);
                LibraryComponentsKt.deleteLibraryDialog(this.flag, this.onConfirm, this.onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.updateChangedFlags(385);
                SettingsAction.toggleDialog(this.flag, this.onConfirm, this.onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
