/*
 * A Function2 that draws either an error banner (kind 0) or a language header (any other kind).
 * Both use the captured message and active flag. The changed flags are always derived from 1, not
 * taken from the caller.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player.LanguageSelection;
import runtime.ComposeContext;
import runtime.ComposeFlags;

public final class SwitchableLambda implements Function2 {
    public final int kind;
    public final String message;
    public final boolean active;

    public SwitchableLambda(String message, int i, int kind, boolean active) {
        this.kind = kind;
        this.message = message;
        this.active = active;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        ComposeContext composer = (ComposeContext) o;
        ((Integer) o1).getClass();
        switch (kind) {
            case 0:
                {
                    int flags = ComposeFlags.updateChangedFlags(1);
                    AddonComposables.ErrorBanner(message, active, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = ComposeFlags.updateChangedFlags(1);
                    LanguageSelection.LanguageHeader(message, active, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
