package glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

/** The check a selected option row shows (app.ui4.AddonScreenBlock). */
object IconSet {
    @JvmStatic
    fun selectedIcon() = Icons.Filled.Check
}
