package app.util3

import androidx.compose.runtime.Composer
import node.NodeSetters

/** Outlined helpers of NowPlayingContent (app.music.ui): a layout node's start, and string joins. */
object m_2 {
    /** Starts a reusable node and gives the companion's node factory. */
    @JvmStatic
    fun q(companion: Any, composer: Composer): () -> Any {
        composer.startReusableNode()
        return NodeSetters.factory
    }

    @JvmStatic
    fun j(first: String, second: Any?): String = first + second

    @JvmStatic
    fun D(first: String, second: String): String = first + second
}
