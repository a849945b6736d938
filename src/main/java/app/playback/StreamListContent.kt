/*
 * Builds lazy-list content that emits one StreamListItem per stream. Every captured display
 * setting, state and callback is passed through unchanged, along with the full streams list, so
 * each item can look at its neighbours and shared state.
 */
package app.playback

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.ui.StreamItemStyle
import com.teltavan.tv.domain.model.Stream

class StreamListContent(
    private val streams: List<Stream>,
    private val streamKeys: List<String>,
    private val isTorrent: Boolean,
    private val hasDirectUrl: Boolean,
    private val itemStyle: StreamItemStyle,
    private val localExists: Boolean,
    private val onStreamClick: (Stream) -> Unit,
    private val useGrid: Boolean,
    private val playing: Int,
    private val localPath: z1.x_2,
    private val pinnedKeys: Map<String, String>,
    private val useGeminiFont: MutableState<Boolean>,
    private val pinnedExtras: String,
    private val itemKey: List<Any>,
    private val setExists: (Any?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Item keys come from streamItemKey with streamKeys, so each stream must map to a distinct
        // key; Compose lazy lists throw when a key is used twice.
        scope.items(streams, key = { stream -> streamItemKey(stream, streamKeys) }) { stream ->
            StreamListItem(
                stream, isTorrent, hasDirectUrl, itemStyle, localExists, onStreamClick, useGrid, playing,
                streams, localPath, pinnedKeys, streamKeys, useGeminiFont, pinnedExtras, itemKey, setExists
            )
        }
    }
}
