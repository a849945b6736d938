/*
 * Holds the arguments for PlayerComponents.reportIssueContent and passes them again each time it
 * is invoked with a Composer. The same content can then be composed again without the caller
 * rebuilding the argument list.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
public final class PendingItem implements Function2 {
    public final long seed;
    public final LoadState config;
    public final String title;
    public final String subtitle;
    public final Function0 onDismiss;
    public final Modifier provider;

    public PendingItem(long seed, LoadState config, String title, String subtitle, Function0 function0, Modifier modifier2, int i) {
        this.seed = seed;
        this.config = config;
        this.title = title;
        this.subtitle = subtitle;
        this.onDismiss = function0;
        this.provider = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Forces the second argument to be non-null, throwing NullPointerException otherwise. Its
        // value is not used beyond that check.
        obj2.getClass();
        // The changed mask is always built from 1 rather than taken from the caller.
        PlayerComponents.reportIssueContent(this.seed, this.config, this.title, this.subtitle, this.onDismiss, this.provider, (Composer) obj, ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
