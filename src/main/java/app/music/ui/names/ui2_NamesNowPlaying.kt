package app.ui2

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import app.state.bridge

/** material3's LinearProgressIndicator(progress, ...) as NowPlayingContent's seek bar calls it in compiled form. */
object u2_2 {
    @JvmStatic
    fun b(
        progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: Composer, changed: Int,
    ) = bridge(composer) {
        LinearProgressIndicator(
            progress, modifier, Color(color.toULong()), Color(trackColor.toULong()),
            if (strokeCap == 1) StrokeCap.Round else if (strokeCap == 2) StrokeCap.Square else StrokeCap.Butt,
            Dp(gapSize), drawStopIndicator = {},
        )
    }
}
