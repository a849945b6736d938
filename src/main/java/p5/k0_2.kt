package p5

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.tv.material3.Icon
import app.state.bridge

/** tv-material Icon as code in compiled form calls it: by vector (b) or painter (a), tint packed; a null modifier (mask bit 4) is the default. */
object k0_2 {
    @JvmStatic
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { Icon(icon, contentDescription, modifier ?: Modifier, Color(tint.toULong())) }

    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) =
        bridge(composer) { Icon(painter, contentDescription, modifier, Color(tint.toULong())) }
}
