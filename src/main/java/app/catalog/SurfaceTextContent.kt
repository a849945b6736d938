/*
 * Emits a text entry for a given change mask, with one of two layouts chosen by kind. Each branch
 * tests the mask, then either skips through X or emits. Emitting calls h0, then k or r0, and
 * passes layout values to e1.j_2. It then builds a style and cursor from AppColors for k0.k.a and
 * ends with p(true).
 */
package app.catalog

import app.anime.ui.TextContentLambda
import app.theme.AppColors
import app.theme.Dimens
import app.theme.LocalAppColors
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

// Text field content of a surface; kind 0 is the padded single box, any other kind the full-width single-line variant.
class SurfaceTextContent(
    val text: String,
    val kind: Int,
    val onClick: (String?) -> Unit,
) : Function3<c0.t_2, e1.p_2, Int, Unit> {
    override fun invoke(p1: c0.t_2, composer: e1.p_2, p3: Int) {
        when (kind) {
            0 -> {
                // Keeps bits 0 and 4 of p3, so changed is false only when bit 4 is set and bit 0
                // is clear: p3 = 16 gives false, while 0 or 17 gives true.
                val changed = (p3 and 0x11) != 16
                val impl = composer as e1.n0_2
                // U gets bit 0 and changed, and when it returns false nothing is emitted and only
                // X runs.
                if (impl.U(p3 and 1, changed)) {
                    val padding = Dimens.values.contentPadding
                    val modifier = c0.b_2.t(u1.n_2.b, padding)
                    val measurePolicy = c0.p_2.d(u1.b_2.a, false)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.i_2.b
                    impl.h0()
                    // S decides whether k runs with the factory or r0 runs, and exactly one of
                    // them does.
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    // Each value is paired with its own u2.i_2 field, in the same order as in the
                    // other branch.
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, locals, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    val fill = androidx.compose.foundation.layout.b_2.c
                    // Text and cursor colors are read from LocalAppColors on every run, so they
                    // follow the current AppColors. kind 0 starts from field l of the base style,
                    // and the other kind starts from k.
                    val baseStyle = (impl.j(p5.i2_2.a) as p5.h2_2).l
                    val style = f3.q0_2.a(
                        baseStyle, (impl.j(LocalAppColors) as AppColors).textColor, 0L, null, null, 0L, 0L, null,
                        0, 0, 0L, null, null, 16777214,
                    )
                    val cursor = b2.z0((impl.j(LocalAppColors) as AppColors).cursorColor)
                    val keyboard = k0.x0_2(0, 7, 119)
                    // The same text is both the field value and the input to the decoration
                    // lambda, tagged 9 here and 10 in the other branch.
                    val value = this.text
                    val decoration = o1.x_2.e(310333308, TextContentLambda(value, 9), composer)
                    // Apart from the modifier, style and decoration, this call differs from the
                    // other branch only in its ninth argument, false here, and in its first and
                    // last trailing integers.
                    k0.k.a(
                        value, onClick, fill, false, false, style, keyboard, null, false, 0, 0, null, null, null,
                        cursor, decoration, composer, 1573248, 196608, 16280,
                    )
                    impl.p(true)
                } else {
                    impl.X()
                }
            }

            else -> {
                val changed = (p3 and 0x11) != 16
                val impl = composer as e1.n0_2
                if (impl.U(p3 and 1, changed)) {
                    val padding = Dimens.values.contentPadding
                    val base = u1.n_2.b
                    // This branch pads through c0.b_2.v with 0.0f and 2, and gives the field its
                    // own b_2.f modifier with 1.0f instead of the b_2.c value that kind 0 uses.
                    val modifier = c0.b_2.v(base, padding, 0.0f, 2)
                    val measurePolicy = c0.p_2.d(u1.b_2.d, false)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = u1.a_2.c(composer, modifier)
                    val factory = u2.i_2.b
                    impl.h0()
                    if (impl.S) {
                        impl.k(factory)
                    } else {
                        impl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, locals, u2.i_2.e)
                    e1.j_2.E(composer, keyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    val fieldModifier = androidx.compose.foundation.layout.b_2.f(base, 1.0f)
                    val baseStyle = (impl.j(p5.i2_2.a) as p5.h2_2).k
                    val style = f3.q0_2.a(
                        baseStyle, (impl.j(LocalAppColors) as AppColors).textColor, 0L, null, null, 0L, 0L, null,
                        0, 0, 0L, null, null, 16777214,
                    )
                    val cursor = b2.z0((impl.j(LocalAppColors) as AppColors).cursorColor)
                    val keyboard = k0.x0_2(0, 7, 119)
                    val value = this.text
                    val decoration = o1.x_2.e(-222141388, TextContentLambda(value, 10), composer)
                    k0.k.a(
                        value, onClick, fieldModifier, false, false, style, keyboard, null, true, 0, 0, null, null, null,
                        cursor, decoration, composer, 102236544, 196608, 16024,
                    )
                    impl.p(true)
                } else {
                    impl.X()
                }
            }
        }
    }
}
