/*
 * Draws one of two animated buttons as a composable lambda, chosen by variant: 0 uses
 * manageM3uLabel and any other variant uses addQuickLabel. Each branch takes one interaction
 * source and derives a highlighted flag from its focus or hover state. That flag drives an
 * animated scale, the container color and the border, which are then passed with onClick and shape
 * to b1.e3_2.b. The branches differ only in animation label, colors, one size value and the label.
 */
package app.ui5
import e1.R
import e1.U
import e1.X

class ScaledButtonItem(
    val onClick: Function0<*>,
    val shape: j0.f_2,
    val variant: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {

    override fun invoke(itemScope: e0.c_2, composer: e1.p_2, changed: Int) {
        when (variant) {
            0 -> {
                // shouldRender is false only when changed masked with 0x11 equals 16. For example,
                // changed = 16 gives false, while changed = 17 gives 17, so the body may run.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val remembered = composerImpl.R()
                    // The interaction source is reused unless rememberedValue() returns the app.state.ComposerCompanion.Empty marker. The
                    // same instance feeds the focus check, the hover check and the button, so all
                    // three observe one source.
                    val interactionSource = (if (remembered === app.state.ComposerCompanion.Empty) u0.m_2.c(composerImpl) else remembered) as a0.l_2
                    val isFocused = k6.g_2.g(interactionSource, composer, 6)
                    val isHovered = t6.a_2.n(interactionSource, composer)
                    // Highlighted while focused or hovered
                    val highlighted = (isFocused.value as Boolean) || (isHovered.value as Boolean)
                    // The target scale flips between 1.0 and 1.05 on highlight, and the string
                    // labels the animation. Its current value is read later when the modifier is
                    // built.
                    val scale = u.e_2.b(if (highlighted) 1.05f else 1.0f, null, "m3u_manage_scale", null, composer, 3072, 22)
                    // The container color and the border color both switch on the same highlighted
                    // flag, so the button changes its fill and outline together.
                    val containerColor = b2.g0_2.e(if (highlighted) 4279646254L else 4279182109L)
                    val borderWidth = if (highlighted) 2f else 1f
                    val border = w.l_2.a(if (highlighted) b2.g0_2.e(4279286145L) else b2.g0_2.c(856734081), borderWidth)
                    // Starts from the base Modifier, passes it through two layout calls with 180f
                    // and 112f, then applies the current animated scale value.
                    val modifier = x0.c_2.j(
                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.Modifier, 180f), 112f),
                        (scale.value as Number).toFloat()
                    )
                    val label = FetchContinuation.manageM3uLabel
                    // The same interactionSource is passed to the button, so the focus and hover
                    // that the button reports are the ones that drive its own highlight.
                    b1.e3_2.b(onClick, modifier, false, shape, containerColor, 0L, 0.0f, border, interactionSource, label, composer, 805309440, 228)
                } else {
                    // Taken when U returns false: no button is emitted for this call.
                    composerImpl.X()
                }
            }
            else -> {
                // Mirrors variant 0 with its own animation label, colors and label, and with 160f
                // in place of 180f.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val remembered = composerImpl.R()
                    val interactionSource = (if (remembered === app.state.ComposerCompanion.Empty) u0.m_2.c(composerImpl) else remembered) as a0.l_2
                    val isFocused = k6.g_2.g(interactionSource, composer, 6)
                    val isHovered = t6.a_2.n(interactionSource, composer)
                    // Highlighted while focused or hovered
                    val highlighted = (isFocused.value as Boolean) || (isHovered.value as Boolean)
                    val scale = u.e_2.b(if (highlighted) 1.05f else 1.0f, null, "add_quick_scale", null, composer, 3072, 22)
                    val containerColor = b2.g0_2.e(if (highlighted) 4280167754L else 4279442737L)
                    val borderWidth = if (highlighted) 2f else 1f
                    val border = w.l_2.a(if (highlighted) b2.g0_2.e(4281908728L) else b2.g0_2.c(859356664), borderWidth)
                    val modifier = x0.c_2.j(
                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.Modifier, 160f), 112f),
                        (scale.value as Number).toFloat()
                    )
                    val label = FetchContinuation.addQuickLabel
                    b1.e3_2.b(onClick, modifier, false, shape, containerColor, 0L, 0.0f, border, interactionSource, label, composer, 805309440, 228)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
