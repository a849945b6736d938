/*
 * Comparator whose order comes from a captured two-argument function returning a Number, read with
 * intValue. Kind 0 expects a Function2Dispatcher and every other kind expects a DispatchLambda.
 * Any other function type fails the cast on the first compare.
 */
package app.update;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import app.settings.Function2Dispatcher;
import app.ui.detail.DispatchLambda;

public final class FunctionComparator implements Comparator {
    public final int kind;
    public final Function2 comparison;
    public FunctionComparator(int kind, Function2 function2) {
        this.kind = kind;
        this.comparison = function2;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        switch (kind) {
            case 0:
                int result = ((Number)((Function2Dispatcher)comparison).invoke(lhs, rhs)).intValue();
                return result;
            default:
                return ((Number)((DispatchLambda)comparison).invoke(lhs, rhs)).intValue();
        }
    }
}
