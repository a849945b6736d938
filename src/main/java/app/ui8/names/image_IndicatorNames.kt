package app.image

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.state.bridge

/**
 * The small busy ring of the section headers (app.ui8 HeaderSection draws it in source form) as code in compiled
 * form calls it: `AsyncImage(modifier, color)`, the colour packed; default mask bit 0 the modifier, bit 1 the colour.
 */
object AsyncImageKt {
    @JvmStatic
    fun AsyncImage(modifier: Modifier?, color: Long, composer: Composer, changed: Int, default: Int) = bridge(composer) {
        CircularProgressIndicator(
            if (default and 1 != 0 || modifier == null) Modifier else modifier,
            color = if (default and 2 != 0) ProgressIndicatorDefaults.circularColor else Color(color.toULong()),
            strokeWidth = 2.dp,
        )
    }
}
