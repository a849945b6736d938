package app.theme2

import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * All slots but circle are typed RoundedCornerShape; circle alone is a Shape.
 */
data class TeltaVanShapeTokens(
    val posterCard: RoundedCornerShape,
    val backdropCard: RoundedCornerShape,
    val collectionCard: RoundedCornerShape,
    val button: RoundedCornerShape,
    val iconButton: RoundedCornerShape,
    val chip: RoundedCornerShape,
    val badge: RoundedCornerShape,
    val dialog: RoundedCornerShape,
    val sidePanel: RoundedCornerShape,
    val sidebar: RoundedCornerShape,
    val navItem: RoundedCornerShape,
    val progress: RoundedCornerShape,
    val slider: RoundedCornerShape,
    val field: RoundedCornerShape,
    val menu: RoundedCornerShape,
    val circle: Shape,
)
