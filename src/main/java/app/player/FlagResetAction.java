/*
 * A no-argument callback that clears two boolean MutableState flags and may then call a completion
 * callback; the constructor's last argument picks which behaviour invoke uses.
 */
package app.player;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
    public final int kind;


    public final Function0 onDone;
    public final MutableState flagA;
    public final MutableState flagB;


    public FlagResetAction(Function0 function0, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.onDone = function0;
        this.flagA = mutableState;
        this.flagB = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and every value other than 2 do the same thing: set both flags to false, then
        // call onDone.
        switch (this.kind) {
            case 0:
                Boolean bool = Boolean.FALSE;
                MutableState mutableState = this.flagA;
                // Flags are cleared before onDone runs, so anything onDone reads already sees
                // false.
                mutableState.setValue(bool);
                this.flagB.setValue(bool);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                Boolean bool2 = Boolean.FALSE;
                MutableState mutableState2 = this.flagA;
                mutableState2.setValue(bool2);
                this.flagB.setValue(bool2);
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                // Kind 2 is a two-step close: if flagA is true, both flags are cleared and onDone
                // is skipped; only a call made while flagA is already false reaches onDone.
                // Example: with flagA true, the first call resets the flags and a second call runs
                // onDone.
                if (((Boolean) this.flagA.getValue()).booleanValue()) {
                    Boolean bool3 = Boolean.FALSE;
                    MutableState mutableState3 = this.flagA;
                    this.flagB.setValue(bool3);
                    mutableState3.setValue(bool3);
                } else {
                    this.onDone.invoke();
                }
                return Unit.INSTANCE;
            default:
                Boolean bool4 = Boolean.FALSE;
                MutableState mutableState4 = this.flagA;
                mutableState4.setValue(bool4);
                this.flagB.setValue(bool4);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
