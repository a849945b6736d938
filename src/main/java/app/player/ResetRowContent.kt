/*
 * Renders the focusable reset chip of a player row. Content takes the reset FocusRequester from
 * actions, layers focus, key and focus-change modifiers on it, and shows an ActionButton with the
 * shared reset content. Each callback wrapper is remembered against its inputs, so it is rebuilt
 * only when those inputs change.
 */
package app.player


import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profileselect.MeasureBounds
import app.theme2.RadiusTokensHolder
import app.util3.FunctionReference
import com.dokar.quickjs.binding.a_2
import input.KeyModifiers
import androidx.compose.ui.focus.FocusRequester
import modifier.ModifierExtensions
import shape.ShapeFactory
import ui.theme.ActionButton
import ui.theme.ChipDefaults

class ResetRowContent(
    private val actions: Map<String, Any>,
    private val itemIndex: Int,
    private val onReset: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onClose: (Int) -> Unit
) {
    @Composable
    fun MeasureBounds.Content() {
        val colors = playerChipColors(false)
        val shape = ChipDefaults.shape(ShapeFactory.rounded(RadiusTokensHolder.tokens.cornerRadius), 6)
        // This throws if actions has no "reset" entry or if that entry is not a FocusRequester.
        val focusRequester = requireNotNull(actions["reset"]) as FocusRequester
        val focusModifier = ModifierExtensions.withFocusRequester(Modifier.Companion, focusRequester)
        // The key handler is remembered against itemIndex and onReset, so a new row index or a new
        // callback gives a new handler.
        val keyModifier = KeyModifiers.onKey(
            focusModifier,
            remember(itemIndex, onReset) { KeyEventUtils(itemIndex, 4, onReset) }
        )
        val modifier = ModifierExtensions.onFocusChange(
            keyModifier,
            remember(onSelect) { a_2(28, onSelect) }
        )
        val scale = ChipDefaults.scale(1.0f, 1)
        // Remembered against onClose, so recompositions with the same callback reuse the same
        // click wrapper.
        val onClick = remember(onClose) { FunctionReference(18, onClose) }
        ActionButton(
            onClick,
            modifier,
            shape,
            colors,
            scale,
            null,
            null,
            PlayerComposableSingletons.resetButtonContent
        )
    }
}
