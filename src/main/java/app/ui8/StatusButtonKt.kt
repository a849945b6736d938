/*
 * Renders a selectable TV surface button whose colours and borders depend on whether the status is
 * ERROR, on selection and on focus. An onFocusChanged handler writes focus into a shared hover
 * state, which feeds the label colour and is passed to HeaderSection along with the loading flag.
 * Two Animatables drive scale and horizontal translation through graphicsLayer and are reset when
 * an error appears. Clicks reach the caller only while enabled is true.
 */
package app.ui8

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.Surface
import app.theme.AppTheme
import app.theme2.BorderStyles
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper

val cornerRadius: Dp = 12.dp

@Composable
fun StatusButton(
    name: String,
    selected: Boolean,
    status: ItemStatus,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Holds the current focus, set by the onFocusChanged handler below; the state object itself is
    // handed to HeaderSection.
    val hover = remember { mutableStateOf(false) }
    val error = status == ItemStatus.ERROR
    val loading = status == ItemStatus.LOADING
    // fade starts at 0 and feeds translationX, and scale starts at 1 and feeds both scale axes.
    val fade = remember { Animatable(0f) }
    val scale = remember { Animatable(1f) }

    // The effect restarts each time error flips; on entering an error, scale returns to 1 and only
    // then does fade return to 0, because each animateTo suspends until it finishes.
    LaunchedEffect(error) {
        if (error) {
            scale.animateTo(1f)
            fade.animateTo(0f)
        }
    }

    // Error outranks everything else; otherwise an unfocused, unselected button gets
    // textSecondary, and a focused or selected one gets the border colour.
    val labelColor = when {
        error -> ThemeWrapper.ColorsLocal.current.shadow
        !hover.value && !selected -> ThemeWrapper.ColorsLocal.current.textSecondary
        else -> ThemeWrapper.ColorsLocal.current.border
    }

    // The Animatable values are read inside the graphicsLayer block, so their changes update the
    // layer without recomposing the button.
    val buttonModifier = modifier
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
            translationX = fade.value
        }
        .onFocusChanged { state ->
            hover.value = state.isFocused
        }

    // Without an error, the rest colour is onSurface and the focused, pressed and selected colours
    // are card; with an error, each state uses shadow at alpha 0.05, 0.08, 0.07 or 0.09, and all
    // states share one labelColor.
    val containerColor =
        if (!error) ThemeWrapper.ColorsLocal.current.onSurface
        else ThemeWrapper.ColorsLocal.current.shadow.copy(alpha = 0.05f)
    val focusedContainerColor =
        if (!error) ThemeWrapper.ColorsLocal.current.card
        else ThemeWrapper.ColorsLocal.current.shadow.copy(alpha = 0.08f)
    val pressedContainerColor =
        if (!error) ThemeWrapper.ColorsLocal.current.card
        else ThemeWrapper.ColorsLocal.current.shadow.copy(alpha = 0.07f)
    val selectedContainerColor =
        if (!error) ThemeWrapper.ColorsLocal.current.card
        else ThemeWrapper.ColorsLocal.current.shadow.copy(alpha = 0.09f)
    val surfaceColors = SelectableSurfaceDefaults.colors(
        containerColor = containerColor,
        contentColor = labelColor,
        focusedContainerColor = focusedContainerColor,
        focusedContentColor = labelColor,
        pressedContainerColor = pressedContainerColor,
        pressedContentColor = labelColor,
        selectedContainerColor = selectedContainerColor,
        selectedContentColor = labelColor,
    )

    val dimens = ThemeTokens.dimens
    // Every border and the surface shape use this 20 dp radius.
    val borderShapeRadius = 20.dp
    val borderColor =
        if (error) AppTheme.colors().shadow.copy(alpha = 0.7f)
        else AppTheme.colors().outline
    val border = Border(
        border = BorderStroke(dimens.borderWidth, borderColor),
        shape = RoundedCornerShape(borderShapeRadius),
    )
    // Without an error, focus draws a gradient from focusBrush at the focused width; with an
    // error, it draws solid shadow at 0.8 alpha, and the selected stroke below follows the same
    // rule.
    val focusedStroke =
        if (error) BorderStroke(dimens.focusedBorderWidth, AppTheme.colors().shadow.copy(alpha = 0.8f))
        else BorderStyles.gradientBorder(AppTheme.focusBrush(), dimens.focusedBorderWidth)
    val focusedBorder = Border(
        border = focusedStroke,
        shape = RoundedCornerShape(borderShapeRadius),
    )
    val pressedBorderColor =
        if (error) AppTheme.colors().shadow.copy(alpha = 0.75f)
        else AppTheme.colors().pressedOutline
    val pressedBorder = Border(
        border = BorderStroke(dimens.borderWidth, pressedBorderColor),
        shape = RoundedCornerShape(borderShapeRadius),
    )
    val selectedStroke =
        if (error) BorderStroke(dimens.focusedBorderWidth, AppTheme.colors().shadow.copy(alpha = 0.8f))
        else BorderStyles.gradientBorder(AppTheme.focusBrush(), dimens.focusedBorderWidth)
    val selectedBorder = Border(
        border = selectedStroke,
        shape = RoundedCornerShape(borderShapeRadius),
    )
    val surfaceBorder = SelectableSurfaceDefaults.border(
        border = border,
        focusedBorder = focusedBorder,
        pressedBorder = pressedBorder,
        selectedBorder = selectedBorder,
    )
    val surfaceShape = SelectableSurfaceDefaults.shape(shape = RoundedCornerShape(borderShapeRadius))

    // The Surface itself stays enabled and focusable, so a disabled button still takes focus and
    // shows its state styles; only the click is dropped.
    Surface(
        selected = selected,
        onClick = {
            if (enabled) {
                onClick()
            }
        },
        modifier = buttonModifier,
        shape = surfaceShape,
        colors = surfaceColors,
        border = surfaceBorder,
    ) {
        // HeaderSection receives the loading flag, selection, name, label colour and the live
        // hover state.
        HeaderSection(loading, selected, name, labelColor, hover)
    }
}
