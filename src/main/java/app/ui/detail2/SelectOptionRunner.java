/*
 * Dispatches one of fifteen singleton events to the DetailViewModel, chosen by the mode given at
 * construction. An instance sends the same event every time it is invoked and reads or changes
 * nothing else.
 */
package app.ui.detail2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectOptionRunner implements Function0 {
    /**
     * Values 0 through 13 map one-to-one onto the explicit cases. Every other value, such as 14 or
     * -1, falls to the default and dispatches LoadHomeCatalogsContinuation.
     */
    public final int mode;

    public final DetailViewModel viewModel;

    public SelectOptionRunner(DetailViewModel viewModel, int modeFlag) {
        this.mode = modeFlag;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Each case passes the class's shared instance rather than a new object, so repeated
        // invocations hand the view model the same reference.
        switch (mode) {
            case 0:
                viewModel.dispatch(PosterSizeEvent.instance);
                return Unit.INSTANCE;
            case 1:
                viewModel.dispatch(RebuildHomeContinuation.instance);
                return Unit.INSTANCE;
            case 2:
                viewModel.dispatch(ShowWatchedEvent.instance);
                return Unit.INSTANCE;
            case 3:
                viewModel.dispatch(BuildHomeRowsAction.instance);
                return Unit.INSTANCE;
            case 4:
                viewModel.dispatch(CatalogRowState.instance);
                return Unit.INSTANCE;
            case 5:
                viewModel.dispatch(HomeViewModel.instance);
                return Unit.INSTANCE;
            case 6:
                viewModel.dispatch(NoopCommand.instance);
                return Unit.INSTANCE;
            case 7:
                viewModel.dispatch(MetaDetailsUpdate.instance);
                return Unit.INSTANCE;
            case 8:
                viewModel.dispatch(MutationService.instance);
                return Unit.INSTANCE;
            case 9:
                viewModel.dispatch(ShowMetadataEvent.instance);
                return Unit.INSTANCE;
            case 10:
                viewModel.dispatch(CatalogCollector.instance);
                return Unit.INSTANCE;
            case 11:
                viewModel.dispatch(HomeUiState2.instance);
                return Unit.INSTANCE;
            case 12:
                viewModel.dispatch(HomeViewModel2.instance);
                return Unit.INSTANCE;
            case 13:
                viewModel.dispatch(SyncClientIdentity.instance);
                return Unit.INSTANCE;
            // Any mode with no case of its own lands here, so a new option needs its own case
            // placed before default.
            default:
                viewModel.dispatch(LoadHomeCatalogsContinuation.instance);
                return Unit.INSTANCE;
        }
    }
}
