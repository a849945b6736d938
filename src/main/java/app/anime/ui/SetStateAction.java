/*
 * Writes a fixed integer into a Compose MutableState when invoked; both kind branches perform the
 * same write.
 */
package app.anime.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStateAction implements Function0 {
    public final int kind;
    public final int value;
    public final MutableState state;

    public SetStateAction(int value, int kind, MutableState state) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The int is boxed to an Integer, so readers of the state receive a Number.
                state.setValue(value);
                return Unit.INSTANCE;
            default:
                state.setValue(value);
                return Unit.INSTANCE;
        }
    }
}
