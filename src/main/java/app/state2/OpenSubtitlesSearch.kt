package app.state2

import com.teltavan.tv.domain.model.Subtitle
import app.library.LibraryUiState
import app.crypto.NetworkUtils
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Fetches OpenSubtitles results for the given media and language, hands the
 * ones whose URL was not seen before to [onNewSubtitles] and returns them.
 * On failure the error is logged and an empty list is returned.
 */
class OpenSubtitlesSearch(
    private val languageCode: String?,
    private val onNewSubtitles: suspend (List<Subtitle>) -> Unit,
    private val addon: OpenSubtitlesAddon,
    private val tmdbId: String?,
    private val seasonNumber: Int?,
    private val episodeNumber: Int?,
    private val imdbId: String?,
    private val fileSize: Long?,
    private val seenUrls: MutableSet<String>,
) {
    suspend fun searchSubtitles(): List<Subtitle> {
        val lang = languageCode?.takeIf { it.isNotBlank() } ?: return emptyList()
        return try {
            // A search that runs past 8000 ms counts as no results, and seenUrls is left
            // unchanged.
            val results = kotlinx.coroutines.withTimeoutOrNull(8000L) {
                addon.search(
                    tmdbId,
                    lang,
                    seasonNumber,
                    episodeNumber,
                    imdbId,
                    fileSize,
                )
            } ?: emptyList()
            // seenUrls is shared across searches, so only URLs not returned before are kept
            val fresh = results.filter { seenUrls.add(it.url) }
            if (fresh.isNotEmpty()) {
                onNewSubtitles(fresh)
            }
            fresh
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's cancellation still propagates. The 8 s
            // timeout does not reach this catch, because withTimeoutOrNull turns it into null.
            if (e is kotlinx.coroutines.CancellationException) throw e
            NetworkUtils.logDebugAndReturnEmpty("OpenSubtitles failed: ", e.message, "TeltaVanSubManager")
        }
    }
}

/**
 * Moves focus back to the row for [focusKey]: scrolls to it when the list is
 * still at the top, then requests focus on its requester, falling back to
 * [fallbackFocus]. Clears [pendingFocus] when done.
 */
class FocusRestorer(
    private val listState: LazyListState,
    private val uiState: State<LibraryUiState>,
    private val pendingFocus: MutableState<Boolean>,
    private val focusKey: State<String?>,
    private val indexByKey: Map<String, Int>,
    private val requesterByKey: Map<String, FocusRequester>,
    private val fallbackFocus: FocusRequester,
) {
    suspend fun restoreFocus() {
        // pendingFocus stays set here, so a later call can still restore focus once loading ends.
        if (uiState.value.isLoading || !pendingFocus.value) return
        val key = focusKey.value
        val index = key?.let { indexByKey[it] }
        val requester = key?.let { requesterByKey[it] }
        var focused = false
        if (index != null && requester != null) {
            // The list is scrolled only while it sits exactly at the top. A list already scrolled
            // elsewhere stays where it is.
            if (listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0) {
                runCatching { listState.scrollToItem(index, 0) }
            }
            // A throwing requestFocus, such as for a row not yet attached, counts as not focused.
            focused = runCatching { requester.requestFocus() }.getOrNull() == true
            if (!focused) {
                // give the list a frame to lay out the row before retrying
                delay(16L)
                focused = runCatching { requester.requestFocus() }.getOrNull() == true
            }
        }
        if (!focused) {
            focused = runCatching { fallbackFocus.requestFocus() }.getOrNull() == true
        }
        if (focused) {
            pendingFocus.value = false
            return
        }
        delay(16L)
        runCatching { fallbackFocus.requestFocus() }
        // The flag is cleared even if this last attempt fails, so retries stop after one extra
        // frame.
        pendingFocus.value = false
    }
}
