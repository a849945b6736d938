/*
 * Handles pointer input by wrapping the captured action, target and MutableState in a
 * SwitchLambda. That lambda goes to AppPreferencesKeys.detectGestures together with the pointer
 * scope and the coroutine continuation. Kind 0 needs an Audiobook target and builds the
 * SwitchLambda with kind 3. Every other kind needs a SettingsItem target and uses kind 15. Both
 * branches follow the Kotlin suspend-function convention for the value they return.
 */
package app.audiobook.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.animation.AppPreferencesKeys;
import app.audiobook.Audiobook;
import app.backgroundtasks.SettingsItem;
import androidx.compose.runtime.MutableState;
import app.ui2.SwitchLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import pointer.ClassifierHolder;

public final class PointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Function1 action;
    public final Object target;
    public final MutableState callback;
    public PointerHandler(Function1 action, Object target, MutableState callback, int kind) {
        this.kind = kind;
        this.action = action;
        this.target = target;
        this.callback = callback;
    }
    @Override
    public Object invoke(ClassifierHolder scope, Continuation continuation) {
        switch (kind) {
            case 0: {
                Audiobook target = (Audiobook) this.target;
                SwitchLambda gestureHandler = new SwitchLambda(action, target, callback, 3);
                // Both branches pass the same null and 13 to detectGestures. Only the gesture
                // handler differs between them.
                Object result = AppPreferencesKeys.detectGestures(scope, gestureHandler, null, continuation, 13);
                // Returning the COROUTINE_SUSPENDED marker tells the calling coroutine that
                // detectGestures has suspended and will resume through the continuation. Any other
                // result means it finished, so Unit is returned.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            // Reached by every kind other than 0.
            default: {
                SettingsItem target = (SettingsItem) this.target;
                SwitchLambda gestureHandler = new SwitchLambda(action, target, callback, 15);
                Object result = AppPreferencesKeys.detectGestures(scope, gestureHandler, null, continuation, 13);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
