package y1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache

/** Modifier.drawWithCache as code in compiled form calls it (app.ui8 CardDepthUtils' sheen: a block from the cache scope to its draw). */
object ClipKt {
    @JvmStatic
    fun drawWithContent(modifier: Modifier, onBuildDrawCache: (Any?) -> Any?): Modifier =
        modifier.drawWithCache { onBuildDrawCache(this) as DrawResult }
}
