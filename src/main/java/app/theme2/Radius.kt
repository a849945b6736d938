package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner radii by their step names, read off [RadiusTokensHolder.DEFAULT]. */
object Radius {
    val sm: Dp get() = RadiusTokensHolder.DEFAULT.small.dp
    val xl: Dp get() = RadiusTokensHolder.DEFAULT.extraLarge.dp
}
