/*
 * Collects a flow of Unit signals and, for every emitted item, shows the stored message as a toast
 * in the given Context.
 */
package app.settings;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ToastMessageCollector implements FlowCollector {

    // Both variants show the message as a short toast.
    public final int kind;

    public final String message;

    public final Context context;

    public ToastMessageCollector(Context context, int kind, String message) {
        this.kind = kind;
        this.context = context;
        this.message = message;
    }

    /**
     * Each emitted value is cast to Unit, so a flow that emits anything else throws
     * ClassCastException. The method shows the toast and returns Unit.INSTANCE without suspending.
     * Toast.makeText needs a thread with a Looper, so collection must run on such a thread,
     * usually the main one.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Unit unit = (Unit) value;
                Toast.makeText(this.context, this.message, 0).show();
                return Unit.INSTANCE;
            default:
                Unit emittedUnit = (Unit) value;
                Toast.makeText(this.context, this.message, 0).show();
                return Unit.INSTANCE;
        }
    }
}
