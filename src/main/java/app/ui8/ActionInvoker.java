/*
 * Adapts a one-argument action into a no-argument callback bound to one LibraryItem. On invoke it
 * passes the stored item to the stored action and returns Unit, and every mode value takes that
 * same path.
 */
package app.ui8;

import app.home.LibraryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int mode;
    public final Function1 action;
    public final LibraryItem item;

    public ActionInvoker(Function1 action, LibraryItem item, int mode) {
        this.mode = mode;
        this.action = action;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
