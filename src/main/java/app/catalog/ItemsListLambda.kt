/*
 * Renders one row of a string list as an ActionButton whose look depends on whether its string
 * equals selected. The selected row gets a translucent card colour and a card border even when
 * unfocused, while other rows use the muted colour and no unfocused border. Clicking a row passes
 * its string to onSelect.
 */
package app.catalog


import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profileselect.MeasureBounds
import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ShapeTokens
import app.theme2.ThemeTokens
import border.BorderStrokes
import focus.ModifierExtensions
import app.lambda.Color2
import shapes.Shapes
import ui.theme.ActionButton
import tvui.ButtonStyles
import tvui.SurfaceBorder

class ItemsListLambda(val items: List<String>, val selected: String, val compared: String,
    val compareTo: String, val bindings: z1.x_2, val onSelect: (String) -> Unit) {
    @Composable
    fun MeasureBounds.ItemRow(index: Int) { val s = items[index]
    val isSelected = s == selected
    // Compares two constructor values, so it is the same for every row; only the index check below
    // differs per row.
    val isCompared = compared == compareTo
    val base = Modifier
    // Only row 0 goes through attachFocus with bindings, and only when compared equals compareTo;
    // any other index keeps the plain Modifier.
    val withFocus = if (isCompared && index == 0) ModifierExtensions.attachFocus(base, bindings) else base
    val huge = ThemeTokens.theme.huge
    val itemElevation = ThemeTokens.theme.xxs
    val padded = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(withFocus, huge), ThemeTokens.theme.huge)
    // Selected rows use card at 0.3f alpha; all other rows use muted.
    val containerColor = if (isSelected) Color2.withAlpha(ColorsLocal.colors.current.card, 0.3f) else ColorsLocal.colors.current.muted
    val itemColors = ButtonStyles.colors(containerColor, ColorsLocal.colors.current.foreground)
    // The selected row keeps a visible border even when unfocused.
    val unfocusedBorder = if (isSelected) {
        SurfaceBorder(BorderStrokes.of(ColorsLocal.colors.current.card, itemElevation),
            Shapes.rounded(ShapeTokens.shapes.cornerRadius), 2)
    } else {
        SurfaceBorder.none
    }
    val focusedStroke = ColorsLocal.strokes.current.stroke(itemElevation, 1.0f)
    val cornerRadius = ShapeTokens.shapes.cornerRadius
    // The focused border is the same for every row; only the unfocused border depends on
    // selection.
    val itemBorder = ButtonStyles.border(unfocusedBorder, SurfaceBorder(focusedStroke, Shapes.rounded(cornerRadius), 2))
    val itemShape = ButtonStyles.shape(Shapes.rounded(cornerRadius))
    val itemScale = ButtonStyles.scale(1.1f)
    // Keyed on onSelect and s, so the click lambda is rebuilt only when one of them changes.
    val clickHandler = remember(onSelect, s) { { onSelect(s) } }
    val rowTextLambda: @Composable () -> Unit = { p5.g2_2.b(text = s) }
    ActionButton(clickHandler, padded, itemShape, itemColors, itemScale, itemBorder, null, rowTextLambda) }
}
