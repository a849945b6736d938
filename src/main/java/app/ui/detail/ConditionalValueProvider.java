/*
 * Supplies one of two FocusRequesters on demand: whenTrue while the Boolean in the MutableState is
 * true, whenFalse otherwise. Both kind branches behave the same.
 */
package app.ui.detail;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusRequester;
public final class ConditionalValueProvider implements Function0 {
    public final MutableState state;
    public final FocusRequester whenTrue;
    public final FocusRequester whenFalse;
    public final int kind;

    public ConditionalValueProvider(FocusRequester whenTrue, FocusRequester whenFalse, MutableState state, int kind) {
        this.kind = kind;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read on every call, so the answer follows later changes to it. A
                // null value fails on unboxing, and a non-Boolean value fails the cast.
                return ((Boolean) this.state.getValue()).booleanValue() ? this.whenTrue : this.whenFalse;
            default:
                return ((Boolean) this.state.getValue()).booleanValue() ? this.whenTrue : this.whenFalse;
        }
    }
}
