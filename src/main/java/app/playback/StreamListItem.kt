package app.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.tv.material3.Card
import app.ui.StreamItemStyle
import coil3.request.ImageRequest
import com.teltavan.tv.domain.model.Stream

/**
 * The key of [stream] in the list: its add-on, link (or torrent hash and file) and names. Two streams
 * alike in all of these (the key occurs more than once in [streamKeys]) are told apart by identity, as
 * lazy lists throw on duplicate keys.
 */
fun streamItemKey(stream: Stream, streamKeys: List<String>): String {
    val key = streamBaseKey(stream)
    return if (streamKeys.count { it == key } > 1) "$key#${System.identityHashCode(stream)}" else key
}

fun streamBaseKey(stream: Stream): String =
    listOf(stream.addonName, stream.streamUrl ?: stream.effectiveInfoHash, stream.effectiveFileIdx, stream.name, stream.title)
        .joinToString("|")

/**
 * One stream card of StreamListContent: the card (StreamCardContent) with the stream's name and description,
 * its badges where [itemStyle] places them and its add-on. The card at index [playing] of [streams] takes
 * [localPath], the list's focus requester; a focused card is highlighted and reports its stream to
 * [setExists]; [useGeminiFont] is the cards' shared expanded state. CENTER hands the stream to [onStreamClick].
 */
@Composable
fun StreamListItem(
    stream: Stream,
    isTorrent: Boolean,
    hasDirectUrl: Boolean,
    itemStyle: StreamItemStyle,
    localExists: Boolean,
    onStreamClick: (Stream) -> Unit,
    useGrid: Boolean,
    playing: Int,
    streams: List<Stream>,
    localPath: z1.x_2,
    pinnedKeys: Map<String, String>,
    streamKeys: List<String>,
    useGeminiFont: MutableState<Boolean>,
    pinnedExtras: String,
    itemKey: List<Any>,
    setExists: (Any?) -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val index = streams.indexOf(stream)
    val selected = index >= 0 && index == playing.coerceIn(0, maxOf(streams.lastIndex, 0))
    val context = LocalContext.current
    val addonIcon = remember(stream.addonLogo, itemStyle.showAddonLogo) {
        stream.addonLogo?.takeIf { itemStyle.showAddonLogo && it.isNotBlank() }?.let { ImageRequest.Builder(context).data(it).build() }
    }
    val title = stream.name ?: stream.addonName
    Card(
        onClick = { onStreamClick(stream) },
        modifier = (if (selected) Modifier.focusRequester(localPath) else Modifier)
            .fillMaxWidth()
            .onFocusChanged {
                focused = it.isFocused
                if (it.isFocused) setExists(stream)
            },
    ) {
        StreamCardContent(
            showAddonName = true,
            showBadges = true,
            badgePosition = itemStyle.badgePosition,
            stream = stream,
            showVideoSize = itemStyle.showFileSize,
            highlighted = focused,
            streamTitle = title,
            streamSubtitle = stream.description ?: stream.title,
            expandedState = useGeminiFont,
            addonIcon = addonIcon,
        )
    }
}
