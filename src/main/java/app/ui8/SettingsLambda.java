/*
 * Captures the arguments of CardComponents.SettingsItem (a Modifier, a String, an IconSpec and a
 * float) plus two ints, and replays the call when invoked with a Composer as the first argument.
 * The second argument is ignored.
 */
package app.ui8;

import app.graphics.IconSpec;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.state.SingleValueAnimationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    public final Modifier id;
    public final String filePath;
    public final IconSpec startDestination;
    public final float sourceProvider;
    public final int contentType;
    public final int episodeId;

    public SettingsLambda(final Modifier id, final String filePath, final IconSpec startDestination, final float sourceProvider, final int contentType, final int episodeId) {
        this.id = id;
        this.filePath = filePath;
        this.startDestination = startDestination;
        this.sourceProvider = sourceProvider;
        this.contentType = contentType;
        this.episodeId = episodeId;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer22 = (Composer) o;
        final int internal = this.contentType;
        final int n2 = 1;
        // contentType is OR-ed with 1 before conversion, so 0 becomes 1. episodeId goes through
        // unchanged as the final argument.
        final int composed = SingleValueAnimationKt.composed(n2 | internal);
        CardComponents.SettingsItem(this.id, this.filePath, this.startDestination, this.sourceProvider, composer22, composed, this.episodeId);
        return Unit.INSTANCE;
    }
}
