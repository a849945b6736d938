package com.teltavan.tv.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PhotoRowGraphicsLayer(
    private val scale: State<Float>,
    private val isFocused: MutableState<Boolean>
) : (GraphicsLayerScope) -> Unit {
    // A plain function type: Kotlin takes no receiver type as a supertype, and Modifier.graphicsLayer
    // accepts this as its GraphicsLayerScope.() -> Unit block.
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // The same scale goes on both axes, so the aspect ratio holds.
        graphicsLayer.scaleX = scale.value
        graphicsLayer.scaleY = scale.value
        // Unfocused cards fade to 70% opacity.
        graphicsLayer.alpha = if (isFocused.value) 1f else 0.7f
    }
}
