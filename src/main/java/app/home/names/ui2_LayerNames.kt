package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope

// The layer's alpha as compiled code sets it (app.ui2.ActionCallback2 kind 3, home's list).

internal fun GraphicsLayerScope.setAlpha(value: Float) { alpha = value }
