/*
 * Reacts to each newly selected provider source. It stores the source in the UI state, restarts
 * loading for it and saves it.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.ProviderSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SourceSelectionCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<ProviderSource?> {

    override suspend fun emit(value: ProviderSource?) {
        // A null emission is ignored, leaving the state, the running load and the saved value as
        // they were.
        if (value == null) {
            return
        }
        viewModel._uiState.update { current ->
            if (current.selectedSource != value) current.copy(selectedSource = value) else current
        }
        // The previous load is cancelled before the new one starts, so only the latest source
        // keeps loading.
        viewModel.sourceJob?.cancel()
        viewModel.sourceJob = viewModel.viewModelScope.launch {
            viewModel.loadSource(value)
        }
        viewModel.authSessionNoticeDataStore.saveSelectedSource(value)
    }
}
