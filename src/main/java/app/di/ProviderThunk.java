/*
 * Wraps an AnimatedValueHolder as a Kotlin Function0 whose invoke() returns one of two readings of
 * it, chosen by kind: the value of its state, or its currentValue().
 */
package app.di;

import kotlin.jvm.functions.Function0;

import animation.AnimatedValueHolder;

public final class ProviderThunk implements Function0 {
    /**
     * Fixed at construction, so each thunk returns the same kind of reading on every call.
     */
    public final int kind;
    public final AnimatedValueHolder holder;

    public ProviderThunk(AnimatedValueHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    // Even kinds read the held state, odd kinds ask the holder for its current value.
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return holder.state.getValue();
            case 1:
                return holder.currentValue();
            case 2:
                return holder.state.getValue();
            case 3:
                return holder.currentValue();
            case 4:
                return holder.state.getValue();
            case 5:
                return holder.currentValue();
            case 6:
                return holder.state.getValue();
            case 7:
                return holder.currentValue();
            case 8:
                return holder.state.getValue();
            case 9:
                return holder.currentValue();
            case 10:
                return holder.state.getValue();
            // Kind 11 and every kind outside 0 to 10, even or negative ones included, end up here.
            default:
                return holder.currentValue();
        }
    }
}
