/*
 * Reacts to search text changes by updating the view model's UI state and restarting its search
 * coroutine; the other branch supplies a CleanupDisposable for a disposable effect. Branch 0
 * expects a String and returns Unit, while the other branch expects a DisposableEffectScope.
 */
package app.audiobook.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.callbacks.CleanupDisposable
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Branch 0 handles a changed search query; the other branch builds the
// disposable effect result for the view model.
class SearchQueryHandler(
    val vm: AudiobookViewModel,
    val branch: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (branch) {
            0 -> {
                val query = input as String
                // isSearchMode follows isNotBlank, so a query made only of spaces keeps its text
                // but leaves search mode off.
                vm.uiStateFlow.update {
                    it.copy(searchQuery = query, isSearchMode = query.isNotBlank())
                }
                // The previous query's job is cancelled before a new one is launched or the
                // results are cleared.
                vm.searchJob?.cancel()
                // A blank query clears the results and the searching flag and launches nothing.
                if (query.isBlank()) {
                    vm.uiStateFlow.update {
                        it.copy(isSearching = false, searchResults = emptyList())
                    }
                } else {
                    // The job is stored so that the next call can cancel it.
                    vm.searchJob = vm.viewModelScope.launch(block = SearchTask(vm, query, null, 0))
                }
                return Unit
            }
            else -> {
                input as DisposableEffectScope
                return CleanupDisposable(vm, 3)
            }
        }
    }
}
