package app.music.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.music.MusicTrack

/** What NowPlayingContent reads off its states, and its buttons' fixed icons. */
object NowPlayingHelpers {
    fun currentTrack(trackState: MutableState<Any?>): MusicTrack? = trackState.value as MusicTrack?

    fun isFlagSet(flag: MutableState<Any?>): Boolean = flag.value == true

    /** m:ss, or h:mm:ss from an hour on. */
    fun formatTime(ms: Long): String {
        val seconds = (ms / 1000).coerceAtLeast(0)
        val hours = seconds / 3600
        return if (hours > 0) "%d:%02d:%02d".format(hours, seconds % 3600 / 60, seconds % 60)
        else "%d:%02d".format(seconds / 60, seconds % 60)
    }

    val backButtonContent: @Composable BoxScope.() -> Unit = { ButtonIcon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
    val previousButtonContent: @Composable BoxScope.() -> Unit = { ButtonIcon(Icons.Filled.SkipPrevious, "Previous") }
    val nextButtonContent: @Composable BoxScope.() -> Unit = { ButtonIcon(Icons.Filled.SkipNext, "Next") }
}

@Composable
internal fun BoxScope.ButtonIcon(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String, tint: Color = Color.White) =
    Icon(icon, label, Modifier.align(androidx.compose.ui.Alignment.Center).size(24.dp), tint = tint)
