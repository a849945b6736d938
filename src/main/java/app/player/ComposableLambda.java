/*
 * Wraps one of three composable calls as a function of a composer and change flags, so a stored
 * weight and two stored objects can be replayed later. The mode fixed at construction picks
 * ScaleSelector, LanguageSelection.Section or CardComponents.Label. Every call passes the weight
 * first and then the two objects in their stored order.
 */
package app.player;

import app.ui8.CardComponents;
import composables.ComposableContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import androidx.compose.ui.Modifier;
public final class ComposableLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 and 1 are named cases, and every other value takes the Label
     * branch.
     */
    public final int mode;
    public final float weight;
    /**
     * argument and callback are held as Object because the class each must have depends on mode.
     */
    public final Object argument;
    public final Object callback;

    public ComposableLambda(float weight, Object argument, Object callback, int flags, int mode) {
        this.mode = mode;
        this.weight = weight;
        this.argument = argument;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Mode 0 expects a Function1 and a Function0. Mode 1 expects a String and a
        // ComposableContent. Otherwise it expects a Modifier and a String. A mismatch throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                Function1 function1 = (Function1) this.argument;
                Function0 function0 = (Function0) this.callback;
                PlayerComponents.ScaleSelector(this.weight, function1, function0, (Composer) composerArg, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                LanguageSelection.Section(this.weight, (String) this.argument, (ComposableContent) this.callback, (Composer) composerArg, ComposerKt.updateChangedFlags(391));
                return Unit.INSTANCE;
            default:
                // Here the stored argument is the Modifier and the stored callback is the String,
                // the reverse of mode 1, where the String comes first and the content second.
                CardComponents.Label(this.weight, (Modifier) this.argument, (String) this.callback, (Composer) composerArg, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
