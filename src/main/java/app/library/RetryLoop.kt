package app.library

import focus.FocusRequester
import foundation.FolderContext
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
internal class RetryLoop(
    private val key: String?,
    private val state: MutableState<LibraryUiState>,
    private val repository: FolderContext,
    private val initialHandlers: Map<String, FocusRequester>
) {
    suspend fun run() {
        if (state.value.sortSelectionVersion <= 0L) {
            return
        }
        key ?: return
        // A thrown fetch is ignored; polling still runs.
        runCatching {
            repository.fetch(0, 0)
        }
        // Six polls (0..5), 24 ms apart; a handler that never succeeds costs about 144 ms.
        for (count in 0..5) {
            // A call counts as ready only if it returns true; a thrown call counts as not ready.
            val isReady = initialHandlers[key]?.runCatching { isReady() }?.getOrNull() == true
            if (isReady) {
                return
            }
            delay(24L)
        }
    }
}
