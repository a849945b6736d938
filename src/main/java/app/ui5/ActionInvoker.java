/*
 * Wraps a one-argument callback and a QuickChannel into a no-argument Function0 that, when
 * invoked, hands the stored channel to the callback and returns Unit.
 */
package app.ui5;

import iptv.QuickChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final QuickChannel item;

    public ActionInvoker(Function1 function1, QuickChannel quickChannel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = function1;
        this.item = quickChannel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            // Only non-zero caseIndex values guard against a null callback; case 0 calls it
            // directly and needs a non-null one.
            default:
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.item);
                }
                return Unit.INSTANCE;
        }
    }
}
