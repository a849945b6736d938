// Stand-in for androidx.tv:tv-material (no registry serves it): Card and CardDefaults as this app
// calls them, on the focus-aware surface of Surface.kt (a focused card scales up and shows its
// focused colours, border and glow).
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme as M3
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

typealias CardShape = ClickableSurfaceShape
typealias CardScale = ClickableSurfaceScale

object CardDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = M3.colorScheme.surfaceVariant,
        focusedContainerColor: Color = containerColor,
    ) = ClickableSurfaceColors(containerColor, M3.colorScheme.onSurface, focusedContainerColor, M3.colorScheme.onSurface)

    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale = focusedScale)

    @Composable
    fun border(
        border: Border = Border.None,
        focusedBorder: Border = Border(BorderStroke(3.dp, M3.colorScheme.onSurface)),
    ) = ClickableSurfaceBorder(border, focusedBorder)

    fun glow(focusedGlow: Glow = Glow.None) = ClickableSurfaceGlow(focusedGlow = focusedGlow)
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: CardShape = CardDefaults.shape(),
    colors: ClickableSurfaceColors = CardDefaults.colors(),
    scale: CardScale = CardDefaults.scale(),
    border: ClickableSurfaceBorder = CardDefaults.border(),
    glow: ClickableSurfaceGlow = CardDefaults.glow(),
    content: @Composable ColumnScope.() -> Unit,
) = FocusSurface(onClick, onLongClick, modifier, true, null, shape, colors, scale, border, glow) {
    Column(content = content)
}
