/*
 * Compose restart callback shared by three contributor composables. Each instance holds the same
 * set of captured arguments and, depending on caseIndex, re-invokes
 * ContentActions.ContributorsContent (0), ContributorsPanel (1) or ContributorsLayout (any other
 * index). The branches pass identical arguments and compute flags the same way, so only the target
 * function differs.
 */
package app.settings;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int caseIndex;
    public final ContributorsUiState controller;
    public final z1.x_2 primaryState;
    public final z1.x_2 secondaryState;
    public final Map extras;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final u1.q_2 holder;
    public final int changedFlags;

    /**
     * caseIndex is the last constructor parameter. The values before it follow the target
     * functions' argument order.
     */
    public ScreenContentLambda(ContributorsUiState controller, z1.x_2 primaryState, z1.x_2 secondaryState, Map extras, Function0 onDismiss, Function1 onSelect, u1.q_2 holder, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.extras = extras;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.holder = holder;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex is fixed at construction, so one instance always restarts the same composable.
        switch (this.caseIndex) {
            case 0:
                {
                    // composerArg must be an androidx.compose.runtime.Composer and changedArg an Integer, otherwise the casts
                    // throw.
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // ORing with 1 sets the low bit before updateChangedFlags: changedFlags 0x30
                    // becomes 0x31.
                    int changed = app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1);
                    // The arguments keep field order (controller, the two state values, extras,
                    // onDismiss, onSelect, holder), followed by the Composer and the flags.
                    ContentActions.ContributorsContent(this.controller, this.primaryState, this.secondaryState, this.extras, this.onDismiss, this.onSelect, this.holder, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1);
                    ContentActions.ContributorsPanel(this.controller, this.primaryState, this.secondaryState, this.extras, this.onDismiss, this.onSelect, this.holder, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any caseIndex other than 0 or 1, including negatives, lands here.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int changed = app.state.ComposerKt.updateChangedFlags(this.changedFlags | 1);
                    ContentActions.ContributorsLayout(this.controller, this.primaryState, this.secondaryState, this.extras, this.onDismiss, this.onSelect, this.holder, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
