/*
 * On recomposition, redraws HomeScreen when mode is 0, or BookDetailScreen for any other mode. It
 * passes the stored action and view model, and takes the Composer from arg0 while ignoring the
 * second argument.
 */
package app.audiobook.ui;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchInvoker implements Function2 {
    public final int mode;
    public final Function0 action;
    public final AudiobookViewModel owner;

    /**
     * Mode is taken from the width parameter. The mapping parameter is not stored.
     */
    public DispatchInvoker(Function0 action, AudiobookViewModel owner, int mapping, int width) {
        this.mode = width;
        this.action = action;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        int mode = this.mode;
        Composer composer = (Composer) arg0;

        switch (mode) {
            case 0: {
                // Both branches use the constant 1, since no changed flags are captured.
                int key = ComposerKt.updateChangedFlags(1);
                AudiobookScreenKt.HomeScreen(action, owner, composer, key);
                return Unit.INSTANCE;
            }
            default: {
                int key = ComposerKt.updateChangedFlags(1);
                AudiobookScreenKt.BookDetailScreen(action, owner, composer, key);
                return Unit.INSTANCE;
            }
        }
    }
}
