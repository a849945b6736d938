// Stand-in for androidx.tv:tv-material (no registry serves it): only the members this app calls,
// drawn with Compose foundation and material3. Like the real TV controls, a surface shows focus:
// it scales up, swaps to its focused colours and draws its focused border.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected as selectedState
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape = RoundedCornerShape(8.dp)) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent), shape = RectangleShape)
    }
}

class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

class ClickableSurfaceShape(val shape: Shape)

class ClickableSurfaceColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color = focusedContainerColor, val pressedContentColor: Color = focusedContentColor,
    val selectedContainerColor: Color = focusedContainerColor, val selectedContentColor: Color = focusedContentColor,
    val disabledContainerColor: Color = containerColor, val disabledContentColor: Color = contentColor,
)

class ClickableSurfaceScale(val scale: Float = 1f, val focusedScale: Float)

class ClickableSurfaceBorder(
    val border: Border, val focusedBorder: Border,
    val pressedBorder: Border = focusedBorder, val selectedBorder: Border = border,
)

class ClickableSurfaceGlow(val glow: Glow = Glow.None, val focusedGlow: Glow)

typealias SelectableSurfaceShape = ClickableSurfaceShape
typealias SelectableSurfaceColors = ClickableSurfaceColors
typealias SelectableSurfaceBorder = ClickableSurfaceBorder

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = LocalContentColor.current,
        focusedContainerColor: Color = contentColor,
        focusedContentColor: Color = containerColor.takeIf { it.alpha > 0f } ?: Color.Black,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(focusedScale: Float = 1.1f) = ClickableSurfaceScale(focusedScale = focusedScale)

    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        pressedBorder: Border = focusedBorder,
    ) = ClickableSurfaceBorder(border, focusedBorder, pressedBorder)
}

object SelectableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = Color.Transparent,
        contentColor: Color = LocalContentColor.current,
        focusedContainerColor: Color = contentColor,
        focusedContentColor: Color = containerColor.takeIf { it.alpha > 0f } ?: Color.Black,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        selectedContainerColor: Color = containerColor,
        selectedContentColor: Color = contentColor,
    ) = ClickableSurfaceColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, selectedContainerColor, selectedContentColor,
    )

    fun border(
        border: Border = Border.None,
        focusedBorder: Border = border,
        pressedBorder: Border = focusedBorder,
        selectedBorder: Border = border,
    ) = ClickableSurfaceBorder(border, focusedBorder, pressedBorder, selectedBorder)
}

class SurfaceColors(val containerColor: Color, val contentColor: Color)

object SurfaceDefaults {
    @Composable
    fun colors(containerColor: Color = Color.Transparent, contentColor: Color = androidx.compose.material3.contentColorFor(containerColor)) =
        SurfaceColors(containerColor, contentColor)
}

@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceGlow(focusedGlow = Glow.None),
    content: @Composable BoxScope.() -> Unit,
) = FocusSurface(onClick, onLongClick, modifier, enabled, null, shape, colors, scale, border, glow, content)

@Composable
fun Surface(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    shape: SelectableSurfaceShape = SelectableSurfaceDefaults.shape(),
    colors: SelectableSurfaceColors = SelectableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: SelectableSurfaceBorder = SelectableSurfaceDefaults.border(),
    content: @Composable BoxScope.() -> Unit,
) = FocusSurface(onClick, onLongClick, modifier, enabled, selected, shape, colors, scale, border,
    ClickableSurfaceGlow(focusedGlow = Glow.None), content)

/**
 * The non-interactive surface: a container drawn in its colours, shape and border. Like the real one
 * it takes no focus itself; the focusable children inside it do.
 */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    tonalElevation: Dp = 0.dp,
    shape: Shape = RectangleShape,
    colors: SurfaceColors = SurfaceDefaults.colors(),
    border: Border = Border.None,
    glow: Glow = Glow.None,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier
            .then(if (glow.elevation > 0.dp) Modifier.shadow(glow.elevation, shape, ambientColor = glow.elevationColor, spotColor = glow.elevationColor) else Modifier)
            .then(if (tonalElevation > 0.dp) Modifier.shadow(tonalElevation, shape) else Modifier)
            .clip(shape)
            .background(colors.containerColor, shape)
            .then(if (border.border.width > 0.dp) Modifier.border(border.border, border.shape) else Modifier),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) { content() }
    }
}

/** The one focus-aware body every clickable control of this stand-in draws with. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FocusSurface(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    selected: Boolean?,
    shape: ClickableSurfaceShape,
    colors: ClickableSurfaceColors,
    scale: ClickableSurfaceScale,
    border: ClickableSurfaceBorder,
    glow: ClickableSurfaceGlow,
    content: @Composable BoxScope.() -> Unit,
) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val pressed by interaction.collectIsPressedAsState()
    val container = when {
        !enabled -> colors.disabledContainerColor
        pressed -> colors.pressedContainerColor
        focused -> colors.focusedContainerColor
        selected == true -> colors.selectedContainerColor
        else -> colors.containerColor
    }
    val contentColor = when {
        !enabled -> colors.disabledContentColor
        pressed -> colors.pressedContentColor
        focused -> colors.focusedContentColor
        selected == true -> colors.selectedContentColor
        else -> colors.contentColor
    }
    val edge = when {
        pressed -> border.pressedBorder
        focused -> border.focusedBorder
        selected == true -> border.selectedBorder
        else -> border.border
    }
    val lit = if (focused) glow.focusedGlow else glow.glow
    val factor = if (focused) scale.focusedScale else scale.scale
    Box(
        modifier
            .graphicsLayer { scaleX = factor; scaleY = factor }
            .then(if (lit.elevation > 0.dp) Modifier.shadow(lit.elevation, shape.shape, ambientColor = lit.elevationColor, spotColor = lit.elevationColor) else Modifier)
            .semantics { if (selected != null) selectedState = selected }
            .clip(shape.shape)
            .background(container, shape.shape)
            .then(if (edge.border.width > 0.dp) Modifier.border(edge.border, edge.shape) else Modifier)
            .combinedClickable(
                interactionSource = interaction,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}
