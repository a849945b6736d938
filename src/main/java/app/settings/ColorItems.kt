/*
 * Draws one swatch of a lazy palette list from the item bounds, index, composer and change flags.
 * It first decides whether this swatch must recompose. It then checks whether the swatch matches
 * the pending color or is the transparent default, and remembers a ColorSelectAction built from
 * the color, pending and pendingSaved. Focus requesters are attached so that the selected swatch
 * and the first swatch can be focused from outside.
 */
package app.settings


import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import focus.ModifierExtensions
import graphics.ColorItem
import app.lambda.ColorKt
import app.profileselect.MeasureBounds
import picker.ColorSelectAction
import app.state.Composer

import app.state.ComposerCompanion
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import e1.shouldExecute

// Renders one cell of the color palette list
class ColorItems(
    val colors: List<*>,
    val selectedIndex: Int,
    val focus: FocusRequester,
    val firstFocus: FocusRequester,
    val pending: MutableState<Any?>,
    val pendingSaved: MutableIntState
) : (Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        p1 as MeasureBounds
        val index: Int = p2 as Int
        val composer = p3 as Composer
        var level: Int = p4 as Int
        // When bits 0x30 are clear the caller passed no change state for the index, so the
        // composer compares it: 32 means changed and 16 means unchanged.
        if ((level and 0x30) == 0) {
            level = level or if ((composer as Composer).changedInt(index)) 32 else 16
        }
        val composer2 = composer as Composer
        if (composer2.shouldExecute(level and 1, (level and 0x91) != 144)) {
            val colorInt: Long = (colors[index] as ColorItem).value
            // Both colors are compared as ARGB ints, so two ColorItem values that convert to the
            // same ARGB count as selected.
            val selectedColor = ColorKt.toArgb(colorInt) == ColorKt.toArgb((pending.value as ColorItem).value)
            // A color with zero alpha is treated as the default entry.
            val isDefault = ColorItem.alpha(colorInt) == 0.0f
            val changed = composer2.changedLong(colorInt)
            var onClick = composer2.rememberedValue()
            // The action is rebuilt only when the color value changed or nothing is remembered
            // yet; otherwise the remembered one is reused.
            if (changed || onClick === ComposerCompanion.Empty) {
                onClick = ColorSelectAction(colorInt, pending, pendingSaved)
                composer2.updateRememberedValue(onClick)
            }
            val q1 = Modifier
            // If index 0 is also the selected index, both requesters are chained onto the same
            // swatch.
            val modifier = (if (index == selectedIndex) ModifierExtensions.focusRequester(q1, focus) else q1).then(
                if (index == 0) ModifierExtensions.focusRequester(q1, firstFocus) else q1
            )
            SettingsAction.ColorSwatch(colorInt, selectedColor, isDefault, onClick as () -> Unit, modifier, composer, 0)
        } else {
            composer2.skipToGroupEnd()
        }
    }
}
