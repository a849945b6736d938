@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package u2

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's companion, whose node factory app.util3.m_2.q hands out (NowPlayingContent). */
object j_2 {
    @JvmField
    val b: Any = ComposeUiNode.Companion
}
