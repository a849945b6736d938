/*
 * Draws a selectable tile. An outer node built from b_2.c holds a 40f square clipped by j0.g_2.a
 * and, when showCheck is set, a 20f check icon. The square gets b2.z.d when highlighted and
 * containerColor otherwise. Both cases then pass through w.l_2.j with vb.o0_2.a.b and theme field
 * w. The one node begun with h0 is closed by the final p(true).
 */
package app.settings


import keyscroll.StringResources
import androidx.compose.foundation.layout.FillElement
import com.teltavan.tv.R

import kotlin.ULong
import kotlin.jvm.functions.Function3
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

class ToggleCardContent(
	private val containerColor: ULong,
	private val highlighted: Boolean,
	private val showCheck: Boolean
) : Function3<Any?, Any?, Any?, Unit> {
	override operator fun invoke(a: Any?, b: Any?, c: Any?): Unit {
		val scope = a as c0.b0_2
		val composer = b as e1.p_2
		val changed = c as Int
		val composerImpl = composer as e1.n0_2
		// With changed = 16 the mask gives 16, so the second argument is false; with 17 it is
		// true. When U returns false, only X runs.
		if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
			val fillElement: FillElement = androidx.compose.foundation.layout.b_2.c
			val boxMeasurePolicy = c0.p_2.d(
				u1.b_2.e,
				false
			)
			val hashCode = composerImpl.T.hashCode()
			val localMap = composerImpl.l()
			val boxModifier = u1.a_2.c(composer, fillElement)
			val nodeFactory = u2.i_2.b
			composerImpl.h0()
			if (composerImpl.S) {
				composerImpl.k(nodeFactory)
			} else {
				composerImpl.r0()
			}
			e1.j_2.E(composer, boxMeasurePolicy, u2.i_2.f)
			e1.j_2.E(composer, localMap, u2.i_2.e)
			e1.j_2.E(composer, hashCode, u2.i_2.g)
			e1.j_2.A(composer, u2.i_2.h)
			e1.j_2.E(composer, boxModifier, u2.i_2.d)
			val rectangleShape = b2.g0_2.b
			val modifierc = u1.n_2.b
			// Highlighting replaces containerColor for the square only. The check tint below still
			// follows containerColor.
			if (highlighted) {
				composerImpl.d0(-442542535)
				val fillElement2 = androidx.compose.foundation.layout.b_2.n(
					modifierc, 40f
				)
				val a2 = j0.g_2.a
				val background = w.l_2.g(
					y1.g_2.b(fillElement2, a2),
					b2.z.d,
					rectangleShape
				)
				c0.p_2.a(
					w.l_2.j(background, vb.o0_2.a.b, (composerImpl.consume(vb.a1_2.a) as vb.f_2).w, a2),
					composer,
					0
				)
				composerImpl.p(false)
			} else {
				composerImpl.d0(-442156461)
				val a2 = j0.g_2.a
				val background = w.l_2.g(
					y1.g_2.b(
						androidx.compose.foundation.layout.b_2.n(
							modifierc,
							40f
						),
						a2
					),
					containerColor,
					rectangleShape
				)
				c0.p_2.a(
					w.l_2.j(background, vb.o0_2.a.b, (composerImpl.consume(vb.a1_2.a) as vb.f_2).w, a2),
					composer,
					0
				)
				composerImpl.p(false)
			}
			if (showCheck) {
				composerImpl.d0(-441784771)
				val checkIcon = v0.g_2.o()
				// The cd_selected string is passed where the other icon calls in these files pass
				// null.
				val extraModifier = wb.m_2.M(R.string.cd_selected, composer)
				val containerColor_2 = b2.z.e
				// If containerColor is b2.z.e or b2.z.i the tint is b2.z.b. Any other color gives
				// b2.z.e.
				val checkTint = if (containerColor == containerColor_2 || containerColor == b2.z.i) b2.z.b else containerColor_2
				p5.k0_2.b(
					checkIcon,
					extraModifier,
					androidx.compose.foundation.layout.b_2.n(modifierc, 20f),
					checkTint,
					composer,
					384,
					0
				)
				composerImpl.p(false)
			} else {
				composerImpl.d0(-441466246)
				composerImpl.p(false)
			}
			composerImpl.p(true)
		} else {
			composerImpl.X()
		}
	}
}
