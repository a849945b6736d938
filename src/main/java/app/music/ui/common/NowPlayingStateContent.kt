package app.music.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.music.MusicTrack
import app.music.ui.ButtonIcon
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import app.state.bridge
import coil3.compose.AsyncImage

/** A switch button's icon (kind 8 shuffle, 7 repeat), in the accent colour while [state] is on. */
class ToggleStateContent(private val state: State<Any?>, private val kind: Int) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = bridge(composer) {
        val on = state.value == true
        with(scope) {
            ButtonIcon(
                if (kind == 8) Icons.Filled.Shuffle else Icons.Filled.Repeat,
                (if (kind == 8) "Shuffle" else "Repeat") + if (on) " on" else " off",
                if (on) Color(4290807036L) else Color.White,
            )
        }
    }
}

/** The art card's picture: the current track's thumbnail, a note while there is none. */
class TrackStateContent(private val trackState: MutableState<Any?>, private val kind: Int) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = bridge(composer) {
        val track = trackState.value as MusicTrack?
        with(scope) {
            Icon(Icons.Filled.MusicNote, null, Modifier.align(Alignment.Center).size(48.dp), tint = Color.White.copy(alpha = 0.4f))
            if (track != null && track.thumbnailUrl.isNotBlank()) {
                AsyncImage(track.thumbnailUrl, track.title, Modifier.fillMaxSize().background(Color.Transparent), contentScale = ContentScale.Crop)
            }
        }
    }
}
