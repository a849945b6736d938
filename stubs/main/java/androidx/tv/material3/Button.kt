// Stand-in for androidx.tv:tv-material (no registry serves it): Button, IconButton and their
// defaults as this app calls them, on the focus-aware surface of Surface.kt.
package androidx.tv.material3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme as M3
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)

    fun shape(shape: Shape = RoundedCornerShape(50)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = M3.colorScheme.onSurface.copy(alpha = 0.8f),
        contentColor: Color = M3.colorScheme.surface,
        focusedContainerColor: Color = M3.colorScheme.onSurface,
        focusedContentColor: Color = M3.colorScheme.inverseOnSurface,
        disabledContainerColor: Color = containerColor.copy(alpha = 0.4f),
        disabledContentColor: Color = contentColor.copy(alpha = 0.6f),
    ) = ClickableSurfaceColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        disabledContainerColor = disabledContainerColor, disabledContentColor = disabledContentColor,
    )

    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale = focusedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceBorder(border, focusedBorder)
}

object IconButtonDefaults {
    fun shape(shape: Shape = CircleShape) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = M3.colorScheme.surfaceVariant,
        contentColor: Color = M3.colorScheme.onSurfaceVariant,
        focusedContainerColor: Color = M3.colorScheme.onSurface,
        focusedContentColor: Color = M3.colorScheme.inverseOnSurface,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale = focusedScale)

    fun border(focusedBorder: Border = Border.None) = ClickableSurfaceBorder(Border.None, focusedBorder)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ButtonDefaults.shape(),
    colors: ClickableSurfaceColors = ButtonDefaults.colors(),
    scale: ClickableSurfaceScale = ButtonDefaults.scale(),
    border: ClickableSurfaceBorder = ButtonDefaults.border(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = FocusSurface(onClick, null, modifier, enabled, null, shape, colors, scale, border,
    ClickableSurfaceGlow(focusedGlow = Glow.None)) {
    Row(Modifier.padding(contentPadding), verticalAlignment = Alignment.CenterVertically, content = content)
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    scale: ClickableSurfaceScale = IconButtonDefaults.scale(),
    shape: ClickableSurfaceShape = IconButtonDefaults.shape(),
    colors: ClickableSurfaceColors = IconButtonDefaults.colors(),
    border: ClickableSurfaceBorder = IconButtonDefaults.border(),
    content: @Composable BoxScope.() -> Unit,
) = FocusSurface(onClick, null, modifier.size(40.dp), enabled, null, shape, colors, scale, border,
    ClickableSurfaceGlow(focusedGlow = Glow.None)) {
    Box(contentAlignment = Alignment.Center, content = content)
}
