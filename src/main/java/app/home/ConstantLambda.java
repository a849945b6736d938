/*
 * Wraps a boolean in a no-argument callback. Variant 0 returns the boxed value, and any other
 * variant returns a new mutable state holding it.
 */
package app.home;

import app.state.ComposerKt;

import kotlin.jvm.functions.Function0;

public final class ConstantLambda implements Function0 {
    public final int variant;
    public final boolean value;

    public ConstantLambda(boolean value, int i) {
        this.variant = i;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.value);
            default:
                // A new state object is built on every call, so a caller that needs one shared
                // state must keep the first result.
                return ComposerKt.mutableStateOf(this.value);
        }
    }
}
