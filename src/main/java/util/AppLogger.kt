package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color

/** Small steps the compiled form shares between classes (string building, gradient stops, focus caches, group ends). */
object AppLogger {
    /** A gradient stop as Brush takes it: the position first, then the colour (a packed Color). */
    @JvmStatic
    fun colorStop(color: Long, position: Float): Pair<Float, Color> = position to Color(color.toULong())

    @JvmStatic
    fun colorStop(color: Color, position: Float): Pair<Float, Color> = position to color

    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = first + second + third

    /**
     * The missing half of getOrPut: a new requester is stored under the key and returned. Callers
     * hold the cache as a plain Map; the compiled form writes to it all the same.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K> getOrCreate(key: K, cache: Map<K, *>): FocusRequester =
        FocusRequester().also { (cache as MutableMap<K, Any?>)[key] = it }

    /** Closes three groups in a row: true ends a node, false a replace group. */
    @JvmStatic
    fun endNodes(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        end(composer, first)
        end(composer, second)
        end(composer, third)
    }

    private fun end(composer: Composer, node: Boolean) {
        if (node) composer.endNode() else composer.endReplaceGroup()
    }
}
