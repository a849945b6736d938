/*
 * A graphics-layer block that sets the layer's shape to the given rounded-corner shape and turns
 * clipping on, so content is cut to those corners; every mode value gives this same result.
 */
package app.di

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    private val layerBlock: RoundedCornerShape,
    private val mode: Int
) : (GraphicsLayerScope) -> Unit {
    override operator fun invoke(scope: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                scope.shape = layerBlock
                scope.clip = true
            }
            else -> {
                scope.shape = layerBlock
                scope.clip = true
            }
        }
    }
}
