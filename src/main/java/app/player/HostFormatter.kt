package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage

/** The shell's overlays over playback hosted elsewhere (the external player). */
object HostFormatter {
    /**
     * Auto-next after the external player: the show's backdrop dimmed, its logo (or the title),
     * the next episode's line and the status, with the countdown's progress when known.
     */
    @JvmStatic
    @Composable
    fun AutoNextOverlay(
        visible: Boolean,
        backdrop: String?,
        logo: String?,
        title: String?,
        message: String,
        progress: Float?,
        modifier: Modifier,
    ) {
        if (!visible) return
        Box(modifier.background(Color.Black)) {
            if (backdrop != null) {
                AsyncImage(backdrop, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.35f)
            }
            Column(
                Modifier.align(Alignment.BottomStart).padding(48.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (logo != null) {
                    AsyncImage(logo, title, Modifier.width(320.dp).height(120.dp), contentScale = ContentScale.Fit, alignment = Alignment.BottomStart)
                } else if (title != null) {
                    Text(title, color = Color.White)
                }
                Text(message, color = Color.White)
                if (progress != null) {
                    LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(0.4f), color = ThemeWrapper.ColorsLocal.current.textPrimary)
                }
            }
        }
    }
}
