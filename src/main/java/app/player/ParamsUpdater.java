/*
 * Replays LanguageSelection.render with ten stored values when invoked with a Composer, forwarding
 * them in the order the constructor takes them and adding the Composer after the last one. The
 * constructor's trailing int is not kept. Instead, invoke always sends the constant 113246209
 * through updateChangedFlags, and the Number passed to invoke is unboxed and ignored.
 */
package app.player;

import androidx.compose.runtime.Composer;
import app.state.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusRequester;
public final class ParamsUpdater implements Function2 {
    public final String title;
    public final Function0 onFirst;
    public final Function0 onSecond;
    /**
     * The only float argument, forwarded fourth between onSecond and onThird.
     */
    public final float amount;
    public final Function0 onThird;
    public final FocusRequester firstFocus;
    public final FocusRequester secondFocus;
    public final String firstLabel;
    public final String secondLabel;
    /**
     * The only Function1, forwarded last before the Composer.
     */
    public final Function1 onSelect;

    public ParamsUpdater(String title, Function0 onFirst, Function0 onSecond, float amount, Function0 onThird, FocusRequester firstFocus, FocusRequester secondFocus, String firstLabel, String secondLabel, Function1 onSelect, int flags) {
        this.title = title;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.amount = amount;
        this.onThird = onThird;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int flags = ComposerKt.updateChangedFlags(113246209);
        LanguageSelection.render(this.title, this.onFirst, this.onSecond, this.amount, this.onThird, this.firstFocus, this.secondFocus, this.firstLabel, this.secondLabel, this.onSelect, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
