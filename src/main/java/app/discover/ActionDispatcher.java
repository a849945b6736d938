/*
 * A no-argument callback that sends one event to the Discover view model, chosen by the stored
 * action code, and returns Unit.
 */
package app.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
    public final int action;
    public final DiscoverViewModel viewModel;

    public ActionDispatcher(DiscoverViewModel discoverViewModel, int i) {
        this.action = i;
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invoke() {
        DiscoverViewModel discoverViewModel = this.viewModel;
        // Codes 1 and 2 both send DismissEvent, 0 sends AppRepositoryHolder.INSTANCE, and any
        // other value, negative ones too, sends ConfirmEvent.
        switch (this.action) {
            case 0:
                discoverViewModel.onEvent(AppRepositoryHolder.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                discoverViewModel.onEvent(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                discoverViewModel.onEvent(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            default:
                discoverViewModel.onEvent(ConfirmEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
