/*
 * Renders one clickable row for the subtitle delay setting as a composable lambda. Its modifier
 * chain starts full width, then adds the focus modifier stored under "delay_set" in arguments, a
 * key handler and a focus handler. That chain goes to p5.d1_2.c together with a themed rounded
 * shape, item colors, a click callback and a label built from pickerIndex.
 */
package app.player

import actions.ValueCallback
import androidx.compose.foundation.layout.b_2
import labels.DelayLabelContent
import app.theme2.ThemeTokens
import e1.R
import e1.U
import e1.X
import e1.d
import e1.f
import e1.o0

class DelaySetItem(
    @JvmField val arguments: Map<String, Any>,
    @JvmField val selectedIndex: Int,
    @JvmField val onBack: () -> Unit,
    @JvmField val onDelayChange: (Int) -> Unit,
    @JvmField val onDone: (Int) -> Unit,
    @JvmField val pickerIndex: Int
) : (e0.c_2, e1.p_2, Int) -> Unit {
    override fun invoke(scope: e0.c_2, composer: e1.p_2, flags: Int) {
        val n = flags
        // Bits 0x11 of flags decide whether the body may be skipped: masked value 16 gives false,
        // while 0, 1 or 17 give true, and U receives this together with bit 0.
        val changed = (n and 0x11) != 16
        val impl = composer as e1.n0_2
        if (impl.U(n and 1, changed)) {
            val colors = StateUtils.itemColors(false, composer)
            val defaultShape = p5.m_2.a
            val shape = p5.m_2.e(j0.g_2.b(ThemeTokens.Default.cornerRadius), 6)
            val fillModifier = b_2.f(androidx.compose.ui.Modifier, 1.0F)
            // Throws IllegalArgumentException when arguments has no "delay_set" entry, and the
            // cast below fails unless that entry is a z1.x_2.
            val delayFocus = requireNotNull(arguments["delay_set"])
            val focusModifier = z1.d_2.d(fillModifier, delayFocus as z1.x_2)
            val n2 = selectedIndex
            val indexChanged = impl.d(n2)
            val back = onBack
            val changed2 = indexChanged or impl.f(back)
            var keyHandler = impl.R()
            val empty = e1.o_2.a
            // DelayKeyHandler is rebuilt and stored only when selectedIndex or onBack changed, or
            // when R returned the empty marker; otherwise the stored instance is reused.
            if (changed2 || keyHandler === empty) {
                keyHandler = DelayKeyHandler(n2, 3, back)
                impl.o0(keyHandler)
            }
            val keyModifier = m2.d_2.e(focusModifier, keyHandler as Function1<*, *>)
            val delayChange = onDelayChange
            val changed3 = impl.f(delayChange)
            var focusHandler = impl.R()
            if (changed3 || focusHandler === empty) {
                focusHandler = com.dokar.quickjs.binding.a_2(27, delayChange)
                impl.o0(focusHandler)
            }
            val focusedModifier = z1.d_2.i(keyModifier, focusHandler as Function1<*, *>)
            val scale = p5.m_2.d(1.0F, 1)
            val done = onDone
            val changed4 = impl.f(done)
            var onClick = impl.R()
            // The click and focus callbacks follow the same reuse rule, keyed on onDone and
            // onDelayChange respectively.
            if (changed4 || onClick === empty) {
                onClick = ValueCallback(17, done)
                impl.o0(onClick)
            }
            p5.d1_2.c(
                onClick as Function0<*>,
                focusedModifier,
                shape,
                colors,
                scale,
                null,
                null,
                o1.x_2.e(-1471916711, DelayLabelContent(pickerIndex, 4), composer),
                composer,
                805306368,
                452
            )
        } else {
            // Taken when U lets the body be skipped, so nothing is emitted in this call.
            impl.X()
        }
    }
}
