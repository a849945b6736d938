/*
 * Builds the auth screen's single-line text field and wires its callbacks to the shared visible
 * flag. The callbacks are kept across recompositions and replaced only when the values they
 * capture change, or when nothing has been stored yet. Losing focus or running either keyboard
 * action clears visible and hides the keyboard. On the next pass, visible picks the cursor colour:
 * primary while it is true. The field gets title first, then the remembered actions, the chosen
 * transformation and a HintDecoration built from title and message.
 */
package app.callbacks

import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.state.l3_2
import kotlin.jvm.functions.Function3
import ui.theme.h2_2
import ui.theme.i2_2
import v2.o2_2
import e1.R
import e1.U
import e1.X
import e1.d0
import e1.f
import e1.j
import e1.k
import e1.o0
import e1.p

/**
 * Single-line text field of the auth screen. Losing focus or running a keyboard action
 * clears [visible] and hides the software keyboard.
 */
class AuthSurfaceContent(
    @JvmField val modifier: z1.x_2,
    @JvmField val onDismiss: o2_2?,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val onClick: () -> Unit,
    @JvmField val rounded: Boolean,
    @JvmField val title: String,
    @JvmField val onValueChange: (String) -> Unit,
    @JvmField val visible: e1.l1_2<Boolean>,
    @JvmField val message: String,
) : Function3<c0.t_2, e1.p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: c0.t_2, p2: e1.p_2, p3: Int) {
        val composer = p2 as e1.n0_2
        if (composer.U(p3 and 1, (p3 and 0x11) != 16)) {
            val focusTarget = z1.d_2.d(app.dispatch.PaddingModifiers.padding(androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0F), ThemeTokens.spacing.fieldInset, 14), modifier)
            val empty = e1.o_2.a
            // Each callback is remembered and only rebuilt when its captured values change.
            val keyboardChanged = composer.f(onDismiss)
            // The stored listener is reused unless onDismiss changed or the slot still holds the
            // empty marker e1.o_2.a, so the first composition always builds one.
            var focusListener = composer.R()
            if (keyboardChanged || focusListener === empty) {
                focusListener = DismissOnFocusLost(onDismiss, visible, 0)
                composer.o0(focusListener)
            }
            // Kind 0 takes the default branch of DismissOnFocusLost, so it acts only when focus is
            // lost while visible is still true.
            val fieldModifier = z1.d_2.i(focusTarget, focusListener as (Any?) -> Unit)
            val options = k0.x0_2(width, height, 115)
            val firstChanged = composer.f(onClick) or composer.f(onDismiss)
            var firstAction = composer.R()
            if (firstChanged || firstAction === empty) {
                firstAction = RunAndDismissAction(onClick, onDismiss, visible, 0)
                composer.o0(firstAction)
            }
            val secondChanged = composer.f(onClick) or composer.f(onDismiss)
            var secondAction = composer.R()
            if (secondChanged || secondAction === empty) {
                // Kind 1 differs from the first action only in its tag. RunAndDismissAction
                // ignores kind, so both actions run onClick and then dismiss.
                secondAction = RunAndDismissAction(onClick, onDismiss, visible, 1)
                composer.o0(secondAction)
            }
            val actions = k0.w0(firstAction as (Any?) -> Unit, secondAction as (Any?) -> Unit, null, 58)
            val typographyLarge = (composer.j(i2_2.a) as h2_2).k
            val composerLocal: l3_2 = ColorsLocal
            val textStyle = f3.q0_2.a(typographyLarge, (composer.j(composerLocal) as ThemeColors).onSurface, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214)
            val cursorColor: Long
            // Because visible is read during composition, a callback that sets it to false
            // switches the cursor to b2.z.l on the next pass.
            if (visible.value) {
                composer.d0(-1602573560)
                cursorColor = (composer.j(composerLocal) as ThemeColors).primary
                composer.p(false)
            } else {
                composer.d0(-1602572886)
                composer.p(false)
                cursorColor = b2.z.l
            }
            val cursorBrush = b2.z0(cursorColor)
            // When rounded is true, a new k3.t_2 is built on each pass; when it is false, the
            // shared k3.h0_2.c is used.
            val transformation: k3.i0_2 = if (rounded) k3.t_2() else k3.h0_2.c
            val decoration = o1.x_2.e(-979358974, HintDecoration(title, message, 0), p2)
            k0.k.a(title, onValueChange, fieldModifier, false, false, textStyle, options, actions, true, 0, 0, transformation, null, null, cursorBrush, decoration, p2, 100663296, 196608, 13848)
        } else {
            composer.X()
        }
    }
}
