/*
 * Stores the arguments for a progressWithLabel call and replays them as a function of a composer
 * and flags. It passes the three booleans, the label and the weight in their stored order.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;

public final class ParamsLambda implements Function2 {
    /**
     * Picks the branch in invoke; any value other than 0 takes the default branch, which here
     * makes exactly the same call as branch 0.
     */
    public final int mode;
    public final boolean selected;
    public final boolean enabled;
    public final boolean checked;
    public final String label;
    public final float weight;

    public ParamsLambda(boolean selected, boolean enabled, boolean checked, String label, float weight, int flags, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.enabled = enabled;
        this.checked = checked;
        this.label = label;
        this.weight = weight;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.mode) {
            case 0:
                PlayerComponents.progressWithLabel(this.selected, this.enabled, this.checked, this.label, this.weight, (Composer) composerArg, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // The result is identical whichever branch runs: the same five stored values go to
                // progressWithLabel with the same updated flags.
                PlayerComponents.progressWithLabel(this.selected, this.enabled, this.checked, this.label, this.weight, (Composer) composerArg, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
