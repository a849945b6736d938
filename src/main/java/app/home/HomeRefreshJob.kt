package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState

class HomeRefreshJob(
    private val label: MutableIntState,
    private val scope: LazyListState,
    private val focusRequester: FocusRequester
) {
    // Once a reset is flagged, jump back to the start, try to take focus and clear the flag.
    suspend fun run() {
        // Only a positive counter means a reset is pending, so clearing it to 0 makes later runs
        // return at once.
        if (label.intValue <= 0) return
        scope.scrollToItem(0, 0)
        // Any failure to take focus is swallowed, so the flag below is still cleared.
        runCatching { focusRequester.requestFocus() }
        label.intValue = 0
    }
}
