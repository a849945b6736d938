/*
 * Draws one IndexMapper.PlayerPanel from stored values. The constructor keeps a
 * PostPlayRecommendationUiState, a title, an expanded flag, two z1.x_2 values, nine callbacks (six
 * Function0 and three Function1) and a modifier. invoke passes all fifteen to PlayerPanel, in the
 * order they were given to the constructor, followed by the Composer. The caller's changed mask is
 * unboxed only, so a non-Number changedArg throws ClassCastException before the panel is drawn.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerPanelContent implements Function2 {
    /**
     * Every field is final, so each instance draws one fixed set of values; drawing with different
     * values, such as another expanded state or title, needs a new PlayerPanelContent.
     */
    public final int mode;
    public final PostPlayRecommendationUiState controller;
    public final String title;
    public final boolean expanded;
    public final z1.x_2 first;
    public final z1.x_2 second;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function1 onLeft;
    public final Function1 onRight;
    public final Function1 onSelectItem;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onReset;
    public final u1.q_2 modifier;

    /**
     * mode is stored for the switch in invoke, where 0 takes the first case and any other value
     * takes the default branch.
     */
    public PlayerPanelContent(PostPlayRecommendationUiState controller, String title, boolean expanded, z1.x_2 first, z1.x_2 second, Function0 onPrevious, Function0 onNext, Function1 onLeft, Function1 onRight, Function1 onSelectItem, Function0 onCancel, Function0 onDismiss, Function0 onConfirm, Function0 onReset, u1.q_2 modifier, int flags, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.title = title;
        this.expanded = expanded;
        this.first = first;
        this.second = second;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.onSelectItem = onSelectItem;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onReset = onReset;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // mode is copied into a local before the switch, and the Composer cast happens before
        // either branch, so a non-Composer argument fails whatever mode is.
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Both branches unbox and drop changed, then make the same PlayerPanel call with
        // app.state.ComposerKt.updateChangedFlags(27649), so mode does not alter the output.
        switch (mode) {
            case 0:
                ((Number) changedArg).intValue();
                IndexMapper.PlayerPanel(this.controller, this.title, this.expanded, this.first, this.second, this.onPrevious, this.onNext, this.onLeft, this.onRight, this.onSelectItem, this.onCancel, this.onDismiss, this.onConfirm, this.onReset, this.modifier, composer, app.state.ComposerKt.updateChangedFlags(27649));
                return Unit.INSTANCE;
            default:
                ((Number) changedArg).intValue();
                IndexMapper.PlayerPanel(this.controller, this.title, this.expanded, this.first, this.second, this.onPrevious, this.onNext, this.onLeft, this.onRight, this.onSelectItem, this.onCancel, this.onDismiss, this.onConfirm, this.onReset, this.modifier, composer, app.state.ComposerKt.updateChangedFlags(27649));
                return Unit.INSTANCE;
        }
    }
}
