package app.settings

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Mirrors the persisted show-in-all-content flag into the screen state. */
class ContinueWatchingStateUpdater(private val viewModel: HomeViewModel2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // update copies the latest state atomically, so collectors that change other fields at the
        // same time don't overwrite each other.
        viewModel.uiState.update { it.copy(showContinueWatchingInAllContent = value) }
    }
}

/** Mirrors the persisted continue-watching sort preference into the screen state. */
class ContinueWatchingSortUpdater(private val viewModel: HomeViewModel2) :
    FlowCollector<ContinueWatchingSortMode> {
    override suspend fun emit(value: ContinueWatchingSortMode) {
        // Only the sort mode changes; every other field keeps its latest value.
        viewModel.uiState.update { it.copy(continueWatchingSortMode = value) }
    }
}

/** Mirrors the persisted continue-watching card style into the screen state. */
class ContinueWatchingCardStyleUpdater(private val viewModel: HomeViewModel2) :
    FlowCollector<ContinueWatchingCardStyle> {
    override suspend fun emit(value: ContinueWatchingCardStyle) {
        // Only the card style changes; every other field keeps its latest value.
        viewModel.uiState.update { it.copy(continueWatchingCardStyle = value) }
    }
}
