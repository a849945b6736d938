/*
 * Holds one int and performs a single deferred action with it when invoked. Kind 0 calls the view
 * model's playerController.seekTo with the value and 0L. Kind 1 writes the value into a
 * MutableIntState. The two constructors are told apart by parameter order: view model first for
 * kind 0, int first for kind 1.
 */
package app.audiobook.ui;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0 {
    public final int kind;
    public final int value;
    public final Object target;

    public DeferredCall(AudiobookViewModel target, int value) {
        this.kind = 0;
        this.target = target;
        this.value = value;
    }

    public DeferredCall(int value, MutableIntState target) {
        this.kind = 1;
        this.value = value;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                AudiobookViewModel viewModel = (AudiobookViewModel) this.target;
                // The stored int is the first seekTo argument, and the second is always 0L.
                viewModel.playerController.seekTo(this.value, 0L);
                return Unit.INSTANCE;
            }
            default: {
                MutableIntState state = (MutableIntState) this.target;
                state.setIntValue(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
