package app.settings


import keyscroll.StringResources
import androidx.compose.foundation.layout.FillElement
import com.teltavan.tv.R

import kotlin.ULong
import kotlin.jvm.functions.Function3

/**
 * Renders a box holding a 40-unit swatch, with a 20-unit check icon drawn over it when showCheck
 * is true.
 */
class ToggleCardContent(
	private val containerColor: ULong,
	private val highlighted: Boolean,
	private val showCheck: Boolean
) : Function3<Any?, Any?, Any?, Unit> {
	override operator fun invoke(a: Any?, b: Any?, c: Any?): Unit {
		val scope = a as c0.b0_2
		val composer = b as androidx.compose.runtime.Composer
		val changed = c as Int
		val composerImpl = composer as androidx.compose.runtime.Composer
		if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
			val fillElement: FillElement = androidx.compose.foundation.layout.b_2.c
			val boxMeasurePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(
				androidx.compose.ui.Alignment.Center,
				false
			)
			val hashCode = composerImpl.compositeKeyHashCode.hashCode()
			val localMap = composerImpl.currentCompositionLocalMap
			val boxModifier = ui.ModifierFactory.materialize(composer, fillElement)
			val nodeFactory = node.NodeSetters.factory
			composerImpl.startReusableNode()
			// Both paths of this branch run the same five setter calls below.
			if (composerImpl.inserting) {
				composerImpl.createNode(nodeFactory)
			} else {
				composerImpl.useNode()
			}
			app.state.ComposerKt.set(composer, boxMeasurePolicy, node.NodeSetters.setMeasurePolicy)
			app.state.ComposerKt.set(composer, localMap, node.NodeSetters.setLocalMap)
			app.state.ComposerKt.set(composer, hashCode, node.NodeSetters.setKeyHash)
			e1.j_2.A(composer, node.NodeSetters.applyOnDeactivated)
			app.state.ComposerKt.set(composer, boxModifier, node.NodeSetters.setModifier)
			val rectangleShape = b2.g0_2.b
			val modifierc = androidx.compose.ui.Modifier
			// When highlighted is true, the swatch ignores containerColor and is filled with
			// b2.z.d.
			if (highlighted) {
				composerImpl.startReplaceGroup(-442542535)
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
				composerImpl.endReplaceGroup()
			} else {
				composerImpl.startReplaceGroup(-442156461)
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
				composerImpl.endReplaceGroup()
			}
			if (showCheck) {
				composerImpl.startReplaceGroup(-441784771)
				val checkIcon = v0.g_2.o()
				val extraModifier = StringResources.stringResource(R.string.cd_selected, composer)
				val containerColor_2 = b2.z.e
				// The tint is b2.z.b when containerColor is b2.z.e or b2.z.i, and b2.z.e for any
				// other color.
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
				composerImpl.endReplaceGroup()
			} else {
				// Each branch keeps its own d0/p(false) pair with a distinct key, even when it
				// draws nothing.
				composerImpl.startReplaceGroup(-441466246)
				composerImpl.endReplaceGroup()
			}
			// p(true) pairs with the h0 call at the top of this block.
			composerImpl.endNode()
		} else {
			composerImpl.skipToGroupEnd()
		}
	}
}
