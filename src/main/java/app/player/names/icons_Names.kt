package icons

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/**
 * A card's icon (app.player.CardContentLambda): the drawable [iconRes], else [icon], in [tint]; a [brush]
 * paints over the icon's shape instead.
 */
@Composable
fun CardIcon(iconRes: Int?, icon: ImageVector?, modifier: Modifier, tint: Color, brush: Brush?) {
    val painted = if (brush == null) modifier else modifier
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent { drawContent(); drawRect(brush, blendMode = BlendMode.SrcAtop) }
    when {
        iconRes != null -> Icon(painterResource(iconRes), null, painted, tint)
        icon != null -> Icon(icon, null, painted, tint)
        else -> Box(modifier)
    }
}
