/*
 * Captures the arguments of DetailScreenKt.SectionHeader and calls it when invoked with a
 * Composer, returning Unit. The title, selected state, three focus requesters and click callback
 * are stored at construction and passed in the same order on every call.
 */
package app.ui.detail2;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleActionLambda implements Function2 {
    public final String title;
    public final boolean selected;
    public final FocusRequester focusRequester;
    /**
     * upFocus and downFocus are the fourth and fifth SectionHeader arguments; swapping them still
     * compiles but reverses the wiring.
     */
    public final FocusRequester upFocus;
    public final FocusRequester downFocus;
    public final Function0 onClick;

    public ToggleActionLambda(
            String title,
            boolean selected,
            FocusRequester focusRequester,
            FocusRequester upFocus,
            FocusRequester downFocus,
            Function0 onClick,
            int changed) {
        this.title = title;
        this.selected = selected;
        this.focusRequester = focusRequester;
        this.upFocus = upFocus;
        this.downFocus = downFocus;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        Composer composer = (Composer) composerRaw;

        // changedRaw is not consulted; the flags always start from 1 through updateChangedFlags.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        DetailScreenKt.SectionHeader(
                title,
                selected,
                focusRequester,
                upFocus,
                downFocus,
                onClick,
                composer,
                newChanged);
        return Unit.INSTANCE;
    }
}
