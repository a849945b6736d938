package io.ktor.network.sockets

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * An R8-merged lambda class that R8 placed in ktor's package; app.home.ArtworkBackgrounds hands kind 13 to
 * graphicsLayer (b2.g0_2.q) as the gradient's layer block. The first commit holds no body for it: the
 * gradient is drawn in a layer of its own, its properties left as they are.
 */
@Suppress("ClassName")
class b_2(private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) = Unit
}
