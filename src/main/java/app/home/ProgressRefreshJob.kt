/*
 * Two suspend routines gate a delayed resume on the focused catalog selection and record the
 * outcome in resumeKey. resumeAfterDelay clears the key, waits, rechecks every condition and then
 * stores the focus key. resumeWithCallback waits briefly, calls onResume with the catalog payload
 * fields, and then stores the key.
 */
package app.home

import androidx.lifecycle.p_2
import androidx.lifecycle.x_2
import androidx.compose.foundation.lazy.LazyListState
import app.state.k3_2
import app.state.l1_2
import kotlinx.coroutines.delay

class ProgressRefreshJob(
    private val enabled: Boolean,
    private val playback: LazyListState,
    private val selectedState: l1_2<FocusedCatalogSelection?>,
    private val resumeKey: l1_2<String?>,
    private val pausedState: k3_2<Boolean>,
    private val uiState: HomeUiState,
    private val lifecycleOwner: x_2,
    private val onResume: (String?, String?, String?, String?) -> Unit,
) {
    suspend fun resumeAfterDelay() {
        resumeKey.value = null
        if (!enabled || pausedState.value) return
        if (playback.connectivity.isOnline()) return
        val selected = selectedState.value ?: return
        if (selected.payload !is FocusedCatalogSelection.Catalog) return

        // Negative seconds count as zero, and the wait is at least 150 ms: 2 seconds gives 2000
        // ms, while 0 gives 150 ms.
        val delayMs = (uiState.delaySeconds.coerceAtLeast(0) * 1_000L).coerceAtLeast(150L)
        delay(delayMs)
        if (!lifecycleOwner.h().d.a(p_2.RESUMED)) return
        if (!enabled || pausedState.value) return
        if (playback.connectivity.isOnline()) return
        // All conditions are rechecked after the wait. A different focusKey means focus moved, so
        // nothing is stored.
        if (selectedState.value?.focusKey != selected.focusKey) return

        resumeKey.value = selected.focusKey
    }

    suspend fun resumeWithCallback() {
        if (!enabled) {
            resumeKey.value = null
            return
        }
        if (playback.connectivity.isOnline()) return

        val selected = selectedState.value
        if (selected == null) {
            resumeKey.value = null
            return
        }
        val payload = selected.payload as? FocusedCatalogSelection.Catalog
        if (payload == null) {
            resumeKey.value = null
            return
        }
        // A focus key equal to resumeKey means this selection was already handled, so onResume is
        // not called again.
        if (selected.focusKey == resumeKey.value) return

        delay(150L)
        if (selectedState.value?.focusKey != selected.focusKey) return

        onResume(payload.itemId, payload.name, payload.trailerReleaseInfo, payload.trailerApiType)
        resumeKey.value = selected.focusKey
    }
}
