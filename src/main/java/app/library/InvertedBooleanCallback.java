/*
 * When invoked, passes the negation of a captured boolean to a one-argument callback, so a control
 * currently showing value asks for the opposite.
 */
package app.library;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvertedBooleanCallback implements Function0 {
    public final int kind;
    public final Function1 onToggle;
    public final boolean value;

    public InvertedBooleanCallback(Function1 onToggle, boolean value, int kind) {
        this.kind = kind;
        this.onToggle = onToggle;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All four branches behave identically, so kind has no effect on the result. With value
        // true, onToggle receives false, and with value false it receives true.
        switch (kind) {
            case 0:
                Boolean newValue0 = !value;
                onToggle.invoke(newValue0);
                return Unit.INSTANCE;
            case 1:
                Boolean newValue1 = !value;
                onToggle.invoke(newValue1);
                return Unit.INSTANCE;
            case 2:
                Boolean newValue2 = !value;
                onToggle.invoke(newValue2);
                return Unit.INSTANCE;
            default:
                Boolean newValue3 = !value;
                onToggle.invoke(newValue3);
                return Unit.INSTANCE;
        }
    }
}
