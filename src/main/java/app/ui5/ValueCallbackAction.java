/*
 * Binds a QuickChannel to a one-argument callback, so invoking this Function0 passes the channel
 * along and returns Unit.
 */
package app.ui5;

import iptv.QuickChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final QuickChannel item;

    public ValueCallbackAction(Function1 function1, QuickChannel quickChannel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = function1;
        this.item = quickChannel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every caseIndex value calls the callback the same way and without a null check, so
        // callback must be non-null.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
