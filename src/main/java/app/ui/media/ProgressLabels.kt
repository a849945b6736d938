package app.ui.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import com.teltavan.tv.domain.model.WatchProgress
import kotlin.math.roundToInt

/** The artwork slot of a card without artwork: the theme's placeholder colour. */
@Composable
fun ImagePlaceholder() {
    Box(Modifier.fillMaxSize().background(LocalAppColors.current.placeholder))
}

/**
 * The card's status line for a title watched part way: the time left when the position and
 * duration are known ("1h 20m left", "12m left", from the two format strings), the share watched
 * when only that is known (a tracker's paused playback gives a percentage alone), else [resume].
 */
fun formatProgressLabel(
    progress: WatchProgress,
    resume: String,
    percentWatched: String,
    hoursMinLeft: String,
    minLeft: String,
): String {
    if (progress.duration > 0L && progress.position > 0L) {
        val leftMinutes = ((progress.duration - progress.position).coerceAtLeast(0L) / 60_000L).toInt()
        return if (leftMinutes >= 60) {
            String.format(hoursMinLeft, leftMinutes / 60, leftMinutes % 60)
        } else {
            String.format(minLeft, leftMinutes)
        }
    }
    val percent = (progress.progressPercentage * 100f).roundToInt()
    return if (percent > 0) String.format(percentWatched, percent) else resume
}
