/*
 * A single Function2 class serves two composable call sites. Kind 0 renders the about dialog, and
 * any other kind renders the source choice dialog. Both branches pass the same three stored
 * callbacks, the composer from the first argument, and a fixed flag word run through
 * updateChangedFlags.
 */
package app.settings;

import app.playback.StreamListKt;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

import kotlin.Unit;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final kotlin.jvm.functions.Function0 onThird;

    /**
     * Only kind affects behaviour; x is not stored, and kind picks the branch in invoke.
     */
    public ActionLambda(kotlin.jvm.functions.Function0 lambda1, kotlin.jvm.functions.Function0 lambda2, kotlin.jvm.functions.Function0 lambda3, int x, int kind) {
        this.kind = kind;
        this.onFirst = lambda1;
        this.onSecond = lambda2;
        this.onThird = lambda3;
    }

    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        kotlin.jvm.functions.Function0 first = this.onFirst;
        kotlin.jvm.functions.Function0 second = this.onSecond;
        kotlin.jvm.functions.Function0 third = this.onThird;
        switch (i) {
            // The cast and getClass call throw when p2 is null or not an Integer; apart from that
            // check its value is unused.
            case 0:
                ((Integer) p2).getClass();
                int flags = ComposerKt.updateChangedFlags(1);
                SettingsScreens.AboutDialog(first, second, third, (Composer) p1, flags);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).getClass();
                int flags2 = ComposerKt.updateChangedFlags(385);
                StreamListKt.showSourceChoiceDialog(first, second, third, (Composer) p1, flags2);
                return Unit.INSTANCE;
        }
    }
}
