package app.trakt

import androidx.compose.ui.focus.FocusRequester
import app.discover.SearchUiState
import app.discover.setFocusActive
import app.discover.setMenuOpen
import app.state.MutableState
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Fetches and stores the entry for **key** once; keys already stored or in flight are skipped.
 * The key is removed from [inFlight] again when the fetch ends, also on failure.
 */
private suspend fun AuthUiState.markProgress(key: String, progress: WatchProgress) {
    // Check and claim share one lock, so concurrent callers never both fetch one key.
    val shouldFetch = mutex.withLock {
        if (entries.value.containsKey(key) || key in inFlight) {
            false
        } else {
            inFlight.add(key); true
        }
    }
    if (!shouldFetch) {
        return
    }
    try {
        // A null fetch stores nothing; the finally block still releases the key.
        val toStore = fetchEntry(key, progress.contentType) ?: return
        entries.update { it + (key to toStore) }
    } finally {
        mutex.withLock { inFlight.remove(key) }
    }
}

/** Once results are shown during an active voice search, requests focus after a short delay and resets the voice search state. */
private suspend fun resetVoiceSearch(
    scope: CoroutineScope,
    voiceActive: MutableState<Boolean>,
    enabled: Boolean,
    searchState: MutableState<SearchUiState>,
    focusRequester: FocusRequester,
    transcript: MutableState<String?>,
    menuOpen: MutableState<Boolean>,
    focusActive: MutableState<Boolean>,
) {
    if (!voiceActive.value) {
        return
    }
    if (!enabled) {
        return
    }
    if (searchState.value.discoverResults.isEmpty()) {
        return
    }
    delay(100)
    // Any exception from requestFocus is swallowed so the state reset below always runs.
    runCatching { focusRequester.requestFocus() }
    voiceActive.value = false
    transcript.value = null
    setMenuOpen(menuOpen, false)
    setFocusActive(focusActive, false)
}
