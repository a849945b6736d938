/*
 * Runs one of two click behaviors around a Boolean MutableState and an onConfirm callback. Kinds
 * 0, 1 and 3 act as a two-step dismiss: when visible is true they only set it false, and when it
 * is false they call onConfirm. Kinds 2, 4, 5 and any other value set visible to true and then
 * call onConfirm, in that order, so the callback already sees true.
 */
package app.ui.detail2;

import app.anim.MotionSpec;
import app.cards.CardShapes;
import app.home.HomeLocals;
import app.motion.MotionTokens;
import app.shape.CornerShape;
import androidx.compose.runtime.MutableState;
import app.state.StaticLocal;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int kind;
    public final Function0 onConfirm;
    public final MutableState visible;

    public ToggleStateAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.onConfirm = function0;
        this.visible = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 function0 = this.onConfirm;
        MutableState mutableState = this.visible;
        switch (i) {
            case 0: {
                // visible must hold a non-null Boolean, because the cast and unboxing throw on
                // anything else. For example, with true the first call sets false and returns, and
                // a second call then reaches onConfirm.
                boolean zBooleanValue = ((Boolean) mutableState.getValue()).booleanValue();
                Unit unit = Unit.INSTANCE;
                if (zBooleanValue) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function0.invoke();
                }
                return unit;
            }
            case 1: {
                boolean zBooleanValue1 = ((Boolean) mutableState.getValue()).booleanValue();
                if (zBooleanValue1) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Setting the state first means onConfirm observes true. If onConfirm throws, the
                // state stays true.
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return Unit.INSTANCE;
            case 3: {
                boolean zBooleanValue2 = ((Boolean) mutableState.getValue()).booleanValue();
                Unit unit2 = Unit.INSTANCE;
                if (zBooleanValue2) {
                    mutableState.setValue(Boolean.FALSE);
                } else {
                    function0.invoke();
                }
                return unit2;
            }
            case 4: {
                StaticLocal local = HomeLocals.LOCAL;
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                MotionSpec motion = MotionTokens.standard;
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return Unit.INSTANCE;
            }
            default: {
                CornerShape shape = CardShapes.shape;
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
