/*
 * Bridges an Android View key listener to a Compose state holding a three-argument handler, so
 * replacing the state's value changes key handling without re-registering the listener.
 */
package app.ui8;

import android.view.KeyEvent;
import android.view.View;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function3;

public final class KeyListenerAdapter implements View.OnKeyListener {
    public final MutableState source;

    public KeyListenerAdapter(MutableState source) {
        this.source = source;
    }

    // Forwards the key code, action and repeat count to the current handler.
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final Function3 keyHandler = (Function3) source.getValue();
        // The view argument is ignored; the handler's Boolean result becomes the consumed flag
        // returned to the view.
        return (boolean) keyHandler.invoke(keyCode, event.getAction(), event.getRepeatCount());
    }
}
