/*
 * Sets an integer state and dispatches a matching event to the DetailViewModel, with mode choosing
 * the step. Mode 0 writes -1 and sends OnAdvanceCommentOverlay(-1). Mode 1 writes 1 and sends
 * OnAdvanceCommentOverlay(1). Any other mode writes 0 and sends the shared HomeCatalogItem
 * instance.
 */
package app.ui.detail2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterStepAction implements Function0 {
    public final int mode;
    public final DetailViewModel viewModel;
    public final MutableIntState state;

    public CounterStepAction(DetailViewModel viewModel, MutableIntState state, int modeFlag) {
        this.mode = modeFlag;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // The state and the event carry the same number, so the stored value matches the
                // last event this action sent.
                state.setIntValue(-1);
                OnAdvanceCommentOverlay event = new OnAdvanceCommentOverlay(-1);
                viewModel.dispatch(event);
                return Unit.INSTANCE;
            }
            case 1: {
                state.setIntValue(1);
                OnAdvanceCommentOverlay event = new OnAdvanceCommentOverlay(1);
                viewModel.dispatch(event);
                return Unit.INSTANCE;
            }
            default: {
                state.setIntValue(0);
                HomeCatalogItem event = HomeCatalogItem.instance;
                viewModel.dispatch(event);
                return Unit.INSTANCE;
            }
        }
    }
}
