package app.library

import focus.FocusRequester
import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
internal class RetryLoop(
    private val key: String?,
    private val state: MutableState<LibraryUiState>,
    private val gridState: LazyGridState,
    private val initialHandlers: Map<String, FocusRequester>
) {
    suspend fun run() {
        if (state.value.sortSelectionVersion <= 0L) {
            return
        }
        key ?: return
        // A thrown scroll is ignored; polling still runs.
        runCatching {
            gridState.scrollToItem(0, 0)
        }
        // Six polls (0..5), 24 ms apart; a focus request that never succeeds costs about 144 ms.
        for (count in 0..5) {
            // A request counts only if it returns true; a thrown request (the card not placed yet) does not.
            val focused = initialHandlers[key]?.runCatching { requestFocus() }?.getOrNull() == true
            if (focused) {
                return
            }
            delay(24L)
        }
    }
}
