package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// The fill that the add-on screen's vector icons (app.ui4.AddonScreenBlock) are drawn with.
typealias SolidFill = SolidColor

object Colors {
    val black = Color.Black
}
