package ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui2.PainterUtils

/** Material's Icon as app.catalog.ActionLambdas' edit and delete slots call it (modifier and tint by the default mask). */
object ThemeIcons {
    @JvmStatic
    fun AnimatedIconBox(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        PainterUtils.drawVectorImage(icon, contentDescription, modifier, tint, composer, changed, default)
}
