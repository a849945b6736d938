/*
 * Acts as a three-argument composable body. It takes the composer and change bits from its untyped
 * arguments, opens a top-aligned row node sized from cardHeight and spaced by the theme gap, then
 * emits the start-time label and a CueTextContent for the same cue. The tint and the selection
 * state object feed both the label colour choice and the cue content, so both parts read the same
 * source.
 */
package app.player

import androidx.compose.ui.unit.LayoutDirection
import subtitles.CueTextContent
import theme.Dimens
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

/** Card body of a cue row: the formatted start time followed by the cue content, laid out left to right. */
class HeaderCardContent(
    @JvmField val cardHeight: Float,
    @JvmField val item: SubtitleCue,
    @JvmField val tintColor: Long,
    @JvmField val isSelectedState: e1.l1_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The first argument is only cast and never read; a wrong type still throws
        // ClassCastException here.
        p1 as c0.b0_2
        val composer = p2 as e1.p_2
        val changed = p3 as Int
        // Only the 0x11 bits matter: changed 16 gives false, while 0 or 17 gives true; the lowest
        // bit goes on separately as forceFlag.
        val shouldCompose = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as e1.n0_2
        // When U returns false, no row, label or cue content is emitted and the else branch calls
        // X.
        if (composerImpl.U(forceFlag, shouldCompose)) {
            val emptyModifier = u1.n_2.b
            val sizedModifier = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.f(emptyModifier, 1.0f),
                    cardHeight)
            val dimens = Dimens.current
            val paddedModifier = c0.b_2.u(sizedModifier, dimens.gap, 10f)
            val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.h(dimens.gap), androidx.compose.ui.Alignment.Top, composer, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = u1.a_2.c(composer, paddedModifier)
            val nodeFactory = u2.i_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.r0()
            }
            e1.j_2.E(composer, rowPolicy, u2.i_2.f)
            e1.j_2.E(composer, rowLocals, u2.i_2.e)
            e1.j_2.E(composer, rowHash, u2.i_2.g)
            e1.j_2.A(composer, u2.i_2.h)
            e1.j_2.E(composer, rowMaterialized, u2.i_2.d)
            val item = this.item
            val label = CueTimeFormat.format(item.startTime)
            val typographyLocal = p5.i2_2.a
            val labelStyle = f3.q0_2.a((composerImpl.j(typographyLocal) as p5.h2_2).m, 0L, 0L, j3.t_2.j, null, 0L, 0L, null, 0, 0, 0L,
                    null, null, 16777211)
            val selectedState = isSelectedState
            // The state must hold a Boolean, or this cast throws.
            val selected = selectedState.value as Boolean
            val tint = tintColor
            // A selected row bases its label colour on tintColor with 0.9f, and any other row on
            // b2.z.e with 0.78f.
            val labelColor = if (selected) b2.z.c(tint, 0.9f) else b2.z.c(b2.z.e, 0.78f)
            p5.g2_2.b(label, androidx.compose.foundation.layout.b_2.r(emptyModifier, 72f), labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0,
                    0, null, labelStyle, composer, 48, 0, 65528)
            // The cue content is always laid out left to right
            e1.j_2.a(v2.n1_2.n.a(LayoutDirection.Ltr), o1.x_2.e(-932843389, CueTextContent(item, tint, selectedState), composer), composer, 56)
            composerImpl.p(true)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
