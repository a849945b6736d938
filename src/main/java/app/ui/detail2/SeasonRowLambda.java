/*
 * Stores the inputs of CommentsEvent.RenderSeasonRow and renders it when invoked with a Composer.
 * The constructor records mode from modeFlag. All three branches of invoke make the same call with
 * the same fields and the same flag constant, so every mode value produces identical output. The
 * changed argument of invoke is never read, and the method returns Unit after the switch.
 */
package app.ui.detail2;

import java.util.List;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.Composer;
import app.state.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SeasonRowLambda implements Function2 {
    /**
     * The three cases are separate copies of the same call, so changing what one mode renders
     * means editing only its own case.
     */
    public final int mode;
    public final List items;
    public final float size;
    public final FocusRequester focusRequester;
    public final FocusRequester nextFocusRequester;
    public final String name;
    public final int tag;
    public final Function0 action;
    public final Function1 onSelected;
    public final Function1 onFocused;

    public SeasonRowLambda(
            List items,
            float size,
            FocusRequester focusRequester,
            FocusRequester nextFocusRequester,
            String name,
            int tag,
            Function0 action,
            Function1 onSelected,
            Function1 onFocused,
            int changed,
            int modeFlag) {
        this.mode = modeFlag;
        this.items = items;
        this.size = size;
        this.focusRequester = focusRequester;
        this.nextFocusRequester = nextFocusRequester;
        this.name = name;
        this.tag = tag;
        this.action = action;
        this.onSelected = onSelected;
        this.onFocused = onFocused;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The cast happens before the switch, so an argument that is not a Composer fails whatever
        // the mode.
        Composer composer = (Composer) composerObj;
        switch (mode) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                CommentsEvent.RenderSeasonRow(
                        items,
                        size,
                        focusRequester,
                        nextFocusRequester,
                        name,
                        tag,
                        action,
                        onSelected,
                        onFocused,
                        composer,
                        flags);
                // break leaves the switch and reaches the single return after it; the cases do not
                // return on their own.
                break;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                CommentsEvent.RenderSeasonRow(
                        items,
                        size,
                        focusRequester,
                        nextFocusRequester,
                        name,
                        tag,
                        action,
                        onSelected,
                        onFocused,
                        composer,
                        flags);
                break;
            }
            // Covers every mode other than 0 and 1, including negative values.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(3073);
                CommentsEvent.RenderSeasonRow(
                        items,
                        size,
                        focusRequester,
                        nextFocusRequester,
                        name,
                        tag,
                        action,
                        onSelected,
                        onFocused,
                        composer,
                        flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
