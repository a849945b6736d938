/*
 * Wraps two no-argument actions as one Function0 that runs the first, then the second, and returns
 * Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChainedAction implements Function0 {
    /**
     * This value only picks a switch branch in invoke. Values other than 0 and 1 fall to the
     * default branch, and all branches behave the same.
     */
    public final int kind;
    public final Function0 $first;
    public final Function0 $second;

    public ChainedAction(Function0 function0, Function0 function02, int kind) {
        this.kind = kind;
        this.$first = function0;
        this.$second = function02;
    }

    @Override
    public final Object invoke() {
        // Every variant runs both actions in order.
        switch (this.kind) {
            case 0:
                {
                    // The second action starts only after the first returns. If the first throws,
                    // the second never runs.
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.$first.invoke();
                    this.$second.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
