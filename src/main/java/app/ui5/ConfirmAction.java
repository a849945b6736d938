/*
 * Runs two callbacks in order, onConfirm then onDismiss, but only while the captured state reads
 * true. When it reads false the call does nothing. Both switch branches are identical, so
 * caseIndex does not change the result.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {
    public final int caseIndex;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final androidx.compose.runtime.MutableState visibleState;

    public ConfirmAction(Function0 onConfirm, Function0 onDismiss, androidx.compose.runtime.MutableState visibleState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // The state value is unboxed, so it must hold a non-null Boolean.
                if ((Boolean) this.visibleState.getValue()) {
                    onConfirm.invoke();
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            default:
                if ((Boolean) this.visibleState.getValue()) {
                    onConfirm.invoke();
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
