/*
 * Supplies button content in two layouts chosen by mode: mode 0 places a size-18 icon and an
 * animated label in a row, and any other mode draws only a size-22 icon, passing the label to the
 * icon call. Both bodies skip through X when composer.U declines for the changed bits.
 */
package app.ui.detail2

import coil3.compose.AsyncImagePainter
import theme.Dimens
import theme.Motion
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

class PosterButtonContent(
    val painter: AsyncImagePainter?,
    val label: String?,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val modifierCompanion = u1.n_2.b
        when (mode) {
            0 -> {
                // Button content: icon followed by a label that fades in and out with its presence.
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                // Runs the body unless the masked changed bits equal 16.
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    // Icon and label are separated by Dimens.standard.iconSpacing; t.c0_2.a builds
                    // the row modifier from a spec of 180 with the standard easing from Motion.
                    val arrangement = c0.i_2.h(Dimens.standard.iconSpacing)
                    val motion = Motion.standard
                    val rowModifier = t.c0_2.a(modifierCompanion, u.d_2.n(180, 2, motion.easings.standard), null, 2)
                    // The measure policy combines the arrangement with u1.b_2.k alignment.
                    val measurePolicy = c0.w1_2.a(arrangement, u1.b_2.k, composer, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory = u2.i_2.b
                    // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, measurePolicy, u2.i_2.f)
                    e1.j_2.E(composer, localMap, u2.i_2.e)
                    e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
                    e1.j_2.A(composer, u2.i_2.h)
                    e1.j_2.E(composer, materialized, u2.i_2.d)
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, 18)
                    // The icon gets null as its second argument here, while the other mode passes
                    // label there.
                    p5.k0_2.a(painter, null, iconModifier, 0L, composer, 440, 8)
                    val label = this.label
                    // Visibility follows label != null, with a spec of 180 for entering and 125
                    // for leaving, and ButtonLabel receives the same label.
                    t.z.d(
                        label != null,
                        null,
                        t.r0_2.d(u.d_2.n(180, 6, null), 2),
                        t.r0_2.e(u.d_2.n(125, 6, null), 2),
                        null,
                        o1.x_2.e(217708615, ButtonLabel(label, 0), composer),
                        composer,
                        1572870,
                    )
                    // Closes the row node.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val shouldCompose = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldCompose)) {
                    val iconModifier = androidx.compose.foundation.layout.b_2.n(modifierCompanion, 22)
                    // Icon-only layout: label goes to the icon call instead of being shown as
                    // text.
                    p5.k0_2.a(painter, label, iconModifier, 0L, composer, 392, 8)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
