/*
 * Binds a long to a one-argument callback: invoke converts it with Color.toArgb, which reads it as
 * a packed color long and yields an ARGB int, then passes that int to the callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongToIntCallback implements Function0 {
    public final Function1 callback;
    public final long timeoutMs;

    public LongToIntCallback(long j, Function1 function1) {
        this.callback = function1;
        this.timeoutMs = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Integer value = android.graphics.Color.toArgb(this.timeoutMs);
        this.callback.invoke(value);
        return Unit.INSTANCE;
    }
}
