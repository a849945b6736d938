/*
 * Turns a boxed Boolean from a toggle callback into a call on the collection view model, with kind
 * choosing which setting is changed.
 */
package app.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a boolean value to one of two setters on the collection view model.
 */
public final class BooleanSetterAction implements Function1 {
    public final int kind;
    public final CollectionViewModel target;

    public BooleanSetterAction(CollectionViewModel target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object checked) {
        // Kind 0 sets search enabled and any other kind sets auto play; the argument must be a
        // non-null Boolean, or the cast or unboxing throws.
        switch (this.kind) {
            case 0: {
                boolean it$129 = ((Boolean) checked).booleanValue();
                target.setSearchEnabled(it$129);
                return Unit.INSTANCE;
            }
            default: {
                boolean it$130 = ((Boolean) checked).booleanValue();
                target.setAutoPlay(it$130);
                return Unit.INSTANCE;
            }
        }
    }
}
