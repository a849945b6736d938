package material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.state.bridge

// material3 Icon as code in compiled form calls it (app.ui4.AddonScreenBlock): its tint packed in a long.

object IconComposable {
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong())) }
}
