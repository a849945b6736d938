package app.ui.detail2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

// Out of PrefetchLoader.kt (which can't compile yet): the sidebar calls it.
internal suspend fun prefetchFocus(
    enabled: Boolean,
    pendingFocus: MutableState<Boolean>,
    focusSuppressed: MutableState<Boolean>,
    overlayVisible: MutableState<Boolean>,
    focusRequester: FocusRequester,
) {
    if (!enabled) return
    // Returns without clearing pendingFocus, so a later call can still take focus.
    if (!pendingFocus.value || focusSuppressed.value || overlayVisible.value) return
    // wait two frames before requesting focus
    repeat(2) {
        withFrameNanos { }
    }
    // A failed focus request is swallowed, and pendingFocus is cleared either way.
    runCatching {
        focusRequester.requestFocus()
    }
    pendingFocus.value = false
}
