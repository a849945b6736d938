/*
 * No-argument callback bound to one PlayerViewModel; the id fixed at construction picks the
 * action. Id 0 calls resetState, ids 1 to 8 each pass one singleton event to onEvent, and every
 * other id passes BuildHomeRowsAction. Every branch returns Unit.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatchAction implements Function0 {
    public final int id;
    public final PlayerViewModel viewModel;

    public EventDispatchAction(PlayerViewModel playerViewModel, int id) {
        this.id = id;
        this.viewModel = playerViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids above 8 and negative ids all reach the default branch, so an unknown id sends
        // BuildHomeRowsAction rather than failing.
        switch (this.id) {
            case 0:
                // The only branch that does not go through onEvent.
                this.viewModel.resetState();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.onEvent(MutationService.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.onEvent(ShowBadgeEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.onEvent(CollectionMode.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.onEvent(PlayerType.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.onEvent(LanguagePreference.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.onEvent(DisplaySettings.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.viewModel.onEvent(AudioSettings.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.viewModel.onEvent(AddonFetchTask.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.viewModel.onEvent(BuildHomeRowsAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
