package app.music.ui.queue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.music.MusicTrack
import app.music.player.PlayerController
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

/**
 * The queue panel's rows: each track of [queue], the playing one marked and holding [queueFocus]; CENTER plays a
 * track from the queue, LEFT goes back to play/pause.
 */
class QueueListContent(
    private val queue: State<Any?>,
    private val queueFocus: FocusRequester,
    private val controller: PlayerController,
    private val trackState: MutableState<Any?>,
    private val playPauseFocus: FocusRequester,
    private val kind: Int,
) : Function1<LazyListScope, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        val tracks = queue.value as List<MusicTrack>
        val current = (trackState.value as MusicTrack?)?.id
        // The playing track takes the queue's focus, else the first.
        val focusIndex = tracks.indexOfFirst { it.id == current }.coerceAtLeast(0)
        scope.itemsIndexed(tracks, key = { i, t -> "$i:${t.id}" }) { i, track ->
            var focused by remember { mutableStateOf(false) }
            val playing = track.id == current
            val focus = if (i == focusIndex) Modifier.focusRequester(queueFocus) else Modifier
            Column(
                focus.fillMaxWidth()
                    .focusProperties { left = playPauseFocus }
                    .onFocusChanged { focused = it.isFocused }
                    .background(
                        if (focused) Color.White.copy(alpha = 0.15f) else if (playing) Color(4287323382L).copy(alpha = 0.25f) else Color.Transparent,
                        RoundedCornerShape(8.dp),
                    )
                    .clickable { controller.play(track, tracks) }
                    .padding(horizontal = 10.dp, vertical = 6.dp),
            ) {
                Text(track.title, color = Color.White, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(track.artist, color = Color.White.copy(alpha = 0.55f), fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
