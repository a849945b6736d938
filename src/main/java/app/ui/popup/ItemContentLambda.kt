/*
 * One Function3 whose type value selects the behaviour. Type 0 measures with a height cap read
 * from content. Types 1 to 3 call ActionItem, SecondaryActionItem or ExtraActionItem with content.
 * Type 4 and every other value build a themed shape, colours and gradient border and call
 * p5.d1_2.a. The three arguments are untyped and cast inside each branch, so a caller must pass
 * the types that branch expects, or a ClassCastException follows. The composable branches return
 * Unit, and type 0 returns what s2.w0.i0 gives.
 */
package app.ui.popup

import app.settings.SettingsScreens
import app.theme2.GradientBrush
import app.theme2.ThemeColors
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import app.ui4.AddonScreenComposablesKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import e1.U
import e1.X
import e1.j

class ItemContentLambda(
    val type: Int,
    val content: Function0<*>
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (type) {
            0 -> {
                val scope = p1 as s2.w0
                val measurable = p2 as s2.t0_2
                val constraints = p3 as r3.a_2
                // In this branch content must return an r3.f_2, whose c field supplies the height
                // value.
                val heightDp = (content.invoke() as r3.f_2).c
                val constraintsValue = constraints.a
                // When r3.f_2.c(heightDp, NaN) is false, heightDp goes through scope.I; otherwise
                // 0 is used. Either result is passed with constraints.a to r3.b_2.f to get
                // maxHeight.
                val maxHeight = r3.b_2.f(if (!r3.f_2.c(heightDp, Float.NaN)) scope.I(heightDp) else 0, constraintsValue)
                // The measurable is measured against new constraints carrying constraints.a and
                // maxHeight. The placeable's c and e fields and a b1.t_2 wrapper around it then go
                // to s2.w0.i0.
                val placeable = measurable.O(r3.a_2.a(0, constraints.a, 0, maxHeight, 0, 11))
                return s2.w0.i0(scope, placeable.c, placeable.e, b1.t_2(placeable, 1))
            }
            1 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                // Bits 0 and 4 decide. changed = 16 gives 16 and so skips to X, while 0, 1 or 17
                // let the item compose. p3 must be an Int.
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(force, shouldCompose)) {
                    AddonScreenComposablesKt.ActionItem(content, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(force, shouldCompose)) {
                    AddonScreenComposablesKt.SecondaryActionItem(content, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            3 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val force = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(force, shouldCompose)) {
                    AddonScreenComposablesKt.ExtraActionItem(content, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            4 -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                // This is the same test as in branches 1 to 3, held as 1 or 0 and compared with
                // zero below.
                val shouldCompose = if ((changed and 0x11) != 16) 1 else 0
                val force = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(force, shouldCompose != 0)) {
                    val defaultShape: j0.f_2 = p5.f_2.a
                    // The shape comes from p5.f_2.d with j0.g_2.b(10f). The same 10f value is used
                    // again for the border shape.
                    val shape: p5.i_2 = p5.f_2.d(j0.g_2.b(10f), 30)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    // ThemeColors.primary is read twice from ColorsLocal through j and passed in
                    // the first and third positions. The remaining colour slots receive 0L.
                    val colors: p5.e_2 = p5.f_2.b((composerImpl.j(colorsLocal) as ThemeColors).primary, 0L, (composerImpl.j(colorsLocal) as ThemeColors).primary, 0L, 0L, 0L, composer, 250)
                    val defaultBorder = p5.c_2.d
                    val bordersLocal = ThemeWrapper.ThemeStateLocal
                    // The stroke comes from the GradientBrush held in ThemeStateLocal, using
                    // ThemeTokens.defaults.borderColor and width 1.0f. It is then wrapped with the
                    // 10f shape into a p5.c_2 for the border.
                    val borderStroke: w.t_2 = (composerImpl.j(bordersLocal) as GradientBrush).border(ThemeTokens.defaults.borderColor, 1.0f)
                    val borderShape: j0.f_2 = j0.g_2.b(10f)
                    val border: p5.d_2 = p5.f_2.a(null, p5.c_2(borderStroke, borderShape, 2), composer, 29)
                    val label: o1.s_2 = SettingsScreens.actionLabel
                    // content is passed as the first argument and the label ninth, along with the
                    // shape, colours and border built above.
                    p5.d1_2.a(content, null, false, null, shape, colors, border, null, label, composer, 0, 384, 3390)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as e0.c_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                val shouldCompose = if ((changed and 0x11) != 16) 1 else 0
                val force = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(force, shouldCompose != 0)) {
                    val defaultShape: j0.f_2 = p5.f_2.a
                    val shape: p5.i_2 = p5.f_2.d(j0.g_2.b(10f), 30)
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    val colors: p5.e_2 = p5.f_2.b((composerImpl.j(colorsLocal) as ThemeColors).primary, 0L, (composerImpl.j(colorsLocal) as ThemeColors).primary, 0L, 0L, 0L, composer, 250)
                    val defaultBorder = p5.c_2.d
                    val bordersLocal = ThemeWrapper.ThemeStateLocal
                    val borderStroke: w.t_2 = (composerImpl.j(bordersLocal) as GradientBrush).border(ThemeTokens.defaults.borderColor, 1.0f)
                    val borderShape: j0.f_2 = j0.g_2.b(10f)
                    val border: p5.d_2 = p5.f_2.a(null, p5.c_2(borderStroke, borderShape, 2), composer, 29)
                    // This branch matches type 4 in every step except the label, which is
                    // alternateLabel instead of actionLabel. Any type outside 0 to 4 lands here.
                    val label: o1.s_2 = SettingsScreens.alternateLabel
                    p5.d1_2.a(content, null, false, null, shape, colors, border, null, label, composer, 0, 384, 3390)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
