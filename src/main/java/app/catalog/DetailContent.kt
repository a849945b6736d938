/*
 * Holds two callbacks for the detail screen that share no state. `DetailContent` calls `i_2.p` on
 * a list receiver once per section, always in the same order: header, body, then up to two
 * optional sections. `StreamClickHandler` responds to a stream click by recording where that
 * stream sits in the current stream list. It then launches a `PlayStreamTask` that gets the view
 * model, the clicked stream, the scope and the state holders.
 */
package app.catalog

import android.content.Context
import com.teltavan.tv.data.local.ImportResult
import com.teltavan.tv.domain.model.Stream
import content.DetailHeaderContent
import app.profileselect.i_2
import app.state.l1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o1.s_2
import sections.VideoIdContent
import streams.PlayStreamTask
import streams.StreamsUiState
import streams.StreamsViewModel

// Header and body always; the import banner only when the import is active, the video id row only when known.
class DetailContent(
    private val importResult: ImportResult?,
    private val videoId: String?,
    private val source: ImportSource,
    private val onPlay: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val label: String,
    private val onSelect: () -> Unit,
    private val autoPlay: Boolean,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val onFilter: (Any?) -> Unit,
    private val stateLabel: String,
    private val onAction: (Any?) -> Unit,
    private val onClose: () -> Unit,
) : (i_2) -> Unit {
    override fun invoke(lazyColumn: i_2) {
        // The header only gets the source and the play callback; no key is given to any section
        // here.
        i_2.p(lazyColumn, null, s_2(-568489645, DetailHeaderContent(source, onPlay, 5), true), 3)
        // The body takes the source, video id and the remaining callbacks and labels; `onClose`
        // goes only to the import section.
        val body = DetailBodyContent(
            source, videoId, onBack, label, onSelect, autoPlay, onDismiss, onRetry, onFilter, stateLabel, onAction,
        )
        i_2.p(lazyColumn, null, s_2(-1589897476, body, true), 3)
        // A result that exists but is not active adds nothing, the same as no result.
        if (importResult != null && importResult.isActive) {
            i_2.p(lazyColumn, null, s_2(595274072, ImportResultContent(importResult, onClose, 0), true), 3)
        }
        if (videoId != null) {
            i_2.p(lazyColumn, null, s_2(95537601, VideoIdContent(videoId, 7), true), 3)
        }
    }
}

// Selects the clicked stream in the list, then starts playback in the given scope.
class StreamClickHandler(
    private val scope: CoroutineScope,
    private val uiState: l1_2<StreamsUiState>,
    private val selectedIndex: l1_2<Int>,
    private val viewModel: StreamsViewModel,
    private val playbackState: l1_2<*>,
    private val context: Context,
    private val autoPlay: Boolean,
    private val statusState: l1_2<*>,
    private val sourceState: l1_2<*>,
    private val titleState: l1_2<*>,
    private val progressState: l1_2<*>,
    private val onResult: (Any?) -> Unit,
    private val errorState: l1_2<*>,
    private val dialogState: l1_2<*>,
) : (Stream) -> Unit {
    override fun invoke(stream: Stream) {
        // Matches on url, infoHash, ytId and addonName together rather than on object identity, so
        // an equal copy of a listed stream still finds its row. If several match, the first one
        // wins; with no match the result is -1.
        val index = uiState.value.streams.indexOfFirst {
            it.url == stream.url &&
                it.infoHash == stream.infoHash &&
                it.ytId == stream.ytId &&
                it.addonName == stream.addonName
        }
        // When the stream is not in the current list, the previous selection is kept, but playback
        // is still launched below.
        if (index >= 0) {
            selectedIndex.value = index
        }
        // Launch returns at once, so the click handler does not wait for playback. The task also
        // receives the scope itself.
        scope.launch(
            block = PlayStreamTask(
                viewModel, stream, playbackState, context, autoPlay, statusState, sourceState, titleState,
                progressState, onResult, scope, errorState, dialogState,
            ),
        )
    }
}
