/*
 * Deferred call to ContentKeys.drawPlaceholder that captures a content callback, two flags and a
 * click handler and replays them when invoked with a Composer.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class ComposableLambda4 implements Function2 {
    /**
     * Taken from the constructor's last parameter, mode. Both branches of invoke make the same
     * call, so its value does not change behaviour.
     */
    public final int kind;
    public final Function0 content;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int changedBits;

    public ComposableLambda4(Function0 content, boolean enabled, boolean visible,
                             Function0 onClick, int changedBits, int mode) {
        this.kind = mode;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();

        switch (kind) {
            case 0:
                // Forces the low bit of the captured changed bits before updateChangedFlags; for
                // example, 4 becomes 5 and 5 stays 5.
                int i = ComposerKt.updateChangedFlags(changedBits | 1);
                ContentKeys.drawPlaceholder(content, enabled, visible, onClick, composer, i);
                return Unit.INSTANCE;
            default:
                int j = ComposerKt.updateChangedFlags(changedBits | 1);
                ContentKeys.drawPlaceholder(content, enabled, visible, onClick, composer, j);
                return Unit.INSTANCE;
        }
    }
}
