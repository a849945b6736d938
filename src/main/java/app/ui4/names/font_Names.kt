package font

import androidx.compose.ui.text.font.FontWeight

/** The weight the add-on screen's row titles (app.ui4.AddonScreenBlock) copy into the title style. */
object FontWeights {
    @JvmField
    val emphasized = FontWeight.SemiBold
}
