/*
 * Collects a detail-screen flow while it emits, handing each value to an updater bound to the same
 * viewModel. Nine of the twelve branches drop consecutive equal values with distinctUntilChanged;
 * cases 6, 7 and the fallback pass every emission on. collectLatest cancels an updater still
 * running when a newer value arrives.
 */
package app.ui.detail2

import app.flow.StateCollectAction
import app.trakt.TraktLibrarySync
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

// Collects one of the detail screen's flows, picked by caseIndex.
class StateFlowObserver(
    private val caseIndex: Int,
    private val viewModel: DetailViewModel,
) {

    suspend fun observe() {
        when (caseIndex) {
            0 -> viewModel.flags.playbackFlow
                .distinctUntilChanged()
                .collectLatest(FlagUpdater(0, viewModel))
            1 -> viewModel.flags.subtitleFlow
                .distinctUntilChanged()
                .collectLatest(FlagUpdater(1, viewModel))
            // Casts traktSync to TraktLibrarySync; if it holds another type, observe throws
            // ClassCastException, and case 3 does the same.
            2 -> (viewModel.traktSync as TraktLibrarySync).combinedSettings
                .distinctUntilChanged()
                .collectLatest(LibraryStateUpdater(0, viewModel))
            3 -> (viewModel.traktSync as TraktLibrarySync).listTabs
                .distinctUntilChanged()
                .collectLatest(LibraryStateUpdater(1, viewModel))
            4 -> viewModel.flags.qualityFlow
                .distinctUntilChanged()
                .collectLatest(FlagUpdater(4, viewModel))
            5 -> viewModel.flags.audioFlow
                .distinctUntilChanged()
                .collectLatest(FlagUpdater(5, viewModel))
            6 -> viewModel.episodeSelection.selected
                .collectLatest(SettingsCollector(viewModel))
            7 -> viewModel.detailFlows.watchedItems
                .collectLatest(LibraryStateUpdater(2, viewModel))
            // Emits once both progressItems and menuItems have produced a value, then again on
            // each new value from either, merging the latest pair with BoolPairCombiner(3, 0).
            8 -> combine(
                viewModel.detailFlows.progressItems,
                viewModel.menuState.menuItems,
                BoolPairCombiner(3, 0),
            )
                .distinctUntilChanged()
                .collectLatest(LibraryStateUpdater(3, viewModel))
            // transformLatest restarts ContentFlowLambda on each new episodesFlow value and drops
            // the previous unfinished transform; cases 9 and 10 differ only in the lambda and
            // updater variant.
            9 -> viewModel.episodesFlow
                .transformLatest(ContentFlowLambda(2, viewModel))
                .distinctUntilChanged()
                .collectLatest(LibraryStateUpdater(4, viewModel))
            10 -> viewModel.episodesFlow
                .transformLatest(ContentFlowLambda(3, viewModel))
                .distinctUntilChanged()
                .collectLatest(LibraryStateUpdater(5, viewModel))
            else -> viewModel.flags.progressFlow
                .collectLatest(StateCollectAction(1, viewModel))
        }
    }
}
