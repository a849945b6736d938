/*
 * Combines two no-argument actions into one. Case 0 runs first and then second and returns Unit;
 * any other case returns a Pair of both results.
 */
package app.ui.detail2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedAction implements Function0 {
    // 0: runs both actions, otherwise returns both results as a pair
    public final int caseIndex;
    public final Function0 first;
    public final Function0 second;

    public PairedAction(Function0 first, Function0 second, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                // first is invoked before second, because Java evaluates constructor arguments
                // from left to right.
                return new Pair(this.first.invoke(), this.second.invoke());
        }
    }
}
