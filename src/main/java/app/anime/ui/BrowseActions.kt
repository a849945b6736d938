package app.anime.ui

import androidx.lifecycle.viewModelScope
import com.teltavan.tv.data.local.LocalDataTask
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Click actions of the browse screen: toggle the filter flag and refresh, clear the query,
 * or start a background task in the view model's scope.
 */
class BrowseActions(
    val viewModel: AnimeSearchViewModel,
    val variant: Int
) : Function0<Unit> {

    override fun invoke() {
        when (variant) {
            0 -> {
                // update applies the toggle as an atomic read-modify-write, so two quick clicks
                // flip the flag twice. refresh runs afterwards so it sees the new value.
                viewModel.stateFlow.update { state -> state.copy(filterEnabled = !state.filterEnabled) }
                viewModel.refresh()
            }
            1 -> viewModel.onQueryChange("")
            else -> {
                // Launched in viewModelScope, so the task is cancelled when the view model is
                // cleared.
                @Suppress("UNCHECKED_CAST")
                viewModel.viewModelScope.launch(block = LocalDataTask(1, viewModel, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
