package app.theme2

import androidx.compose.ui.graphics.Shape
import shape.Alignment2

/**
 * All slots but circle are typed Alignment2; circle alone is a Shape.
 */
data class TeltaVanShapeTokens(
    val posterCard: Alignment2,
    val backdropCard: Alignment2,
    val collectionCard: Alignment2,
    val button: Alignment2,
    val iconButton: Alignment2,
    val chip: Alignment2,
    val badge: Alignment2,
    val dialog: Alignment2,
    val sidePanel: Alignment2,
    val sidebar: Alignment2,
    val navItem: Alignment2,
    val progress: Alignment2,
    val slider: Alignment2,
    val field: Alignment2,
    val menu: Alignment2,
    val circle: Shape,
)
