package app.ui8

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class CatalogRowContent3(
    private val brush: Brush,
    private val kind: Int,
): Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Any value other than 0 or 1, including negative ones, falls through to the circle
        // layout.
        when (kind) {
            0 -> {
                shimmerLine(baseWidth = 96.dp, height = 36.dp, brush = brush)
            }
            1 -> {
                Box(
                    Modifier
                        .width(140.dp)
                        .height(ThemeTokens.cardHeight)
                        .clip(RoundedCornerShape(RadiusTokensHolder.card))
                        .background(brush)
                )
            }
            else -> {
                // The 120dp column centers the 72dp circle and the shorter 90dp and 70dp bars
                // under it.
                Column(
                    modifier = Modifier.width(120.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Box(Modifier.size(72.dp).clip(CircleShape).background(brush))
                    Spacer(Modifier.height(10.dp))
                    shimmerBox(width = 90.dp, height = ThemeTokens.lineHeight, brush = brush, spacingAfter = 10.dp)
                    Spacer(Modifier.height(6.dp))
                    shimmerBox(width = 70.dp, height = 10.dp, brush = brush, spacingAfter = 10.dp)
                }
            }
        }
    }

}
