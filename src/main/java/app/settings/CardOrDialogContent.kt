/*
 * Renders one of two composable bodies, and the constructor used fixes which one. Kind 0 lays out
 * a card row with an optional indicator bar, an optional icon, title text and, when not compact, a
 * trailing icon. Kind 1 lays out zero to two buttons. The shared fields hold different types per
 * kind and are cast back at the top of each branch. Calls on composerImpl must stay balanced: each
 * node begun with h0 is closed by a p(true), and each d0 is closed by a p(false).
 */
package app.settings

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.f
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.p
import e1.r0

class CardOrDialogContent : Function3<Any?, Any?, Any?, Unit> {
	/**
	 * Set only by the constructors: 0 by the first and 1 by the second. invoke treats any value
	 * other than 0 like 1.
	 */
	val kind: Int
	val compact: Boolean
	val selected: Boolean
	/**
	 * icon, title and checkedState are typed Any? because both kinds share them. Kind 0 stores an
	 * icon, a String and a Boolean state here. Kind 1 stores a primary callback, a z1.x_2 and a
	 * secondary callback. invoke casts them back according to kind.
	 */
	val icon: Any?
	val title: Any?
	val checkedState: Any?

	constructor(compact: Boolean, selected: Boolean, icon: h2.f_2?, title: String, checkedState: e1.l1_2<Boolean>) {
		this.kind = 0
		this.compact = compact
		this.selected = selected
		this.icon = icon
		this.title = title
		this.checkedState = checkedState
	}

	constructor(compact: Boolean, icon: Function0<Unit>, title: z1.x_2, selected: Boolean, checkedState: Function0<Unit>) {
		this.kind = 1
		this.compact = compact
		this.icon = icon
		this.title = title
		this.selected = selected
		this.checkedState = checkedState
	}

	override operator fun invoke(a: Any?, b: Any?, c: Any?): Unit {
		val modifier = u1.n_2.b

		when (kind) {
			0 -> {
				val icon_2 = icon as h2.f_2?
				val title_2 = title as String
				val checkedState_2: e1.k3_2<Boolean> = checkedState as e1.l1_2<Boolean>

				val scope = a as c0.b0_2
				val composer = b as e1.p_2
				val changed = c as Int
				val composerImpl = composer as e1.n0_2
				val applier = composerImpl.applier
				// Bits of changed decide the second argument: changed = 16 masks to 16, so it is
				// false, while 17 masks to 17, so it is true. When U returns false, X is called
				// and nothing is emitted.
				if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
					composerImpl.X()
					return
				}
				val modifierDialogFigmaBin = androidx.compose.foundation.layout.b_2.i(
					androidx.compose.foundation.layout.b_2.f(modifier, 1.0f),
					SettingsComponents.CardHorizontalPadding,
					0.0f,
					2
				)
				val boxMeasurePolicy = c0.p_2.d(
					u1.b_2.d,
					false
				)
				val hashCode = composerImpl.T.hashCode()
				val localMap = composerImpl.l()
				val boxModifier = u1.a_2.c(composer, modifierDialogFigmaBin)
				val nodeFactory = u2.i_2.b
				// This is the first of three nested nodes. Each one begins with h0, takes
				// k(nodeFactory) when S is true and r0() otherwise, then sets its measure policy,
				// local map, hash, A and modifier in that order. The three p(true) calls at the
				// end close them innermost first.
				composerImpl.h0()
				if (composerImpl.S) {
					composerImpl.k(nodeFactory)
				} else {
					composerImpl.r0()
				}
				val setMeasurePolicy = u2.i_2.f
				e1.j_2.E(composer, boxMeasurePolicy, setMeasurePolicy)
				val setLocalMap = u2.i_2.e
				e1.j_2.E(composer, localMap, setLocalMap)
				val setCompositeKeyHash = u2.i_2.g
				e1.j_2.E(composer, hashCode, setCompositeKeyHash)
				val applyNode = u2.i_2.h
				e1.j_2.A(composer, applyNode)
				val setModifier = u2.i_2.d
				e1.j_2.E(composer, boxModifier, setModifier)

				val modifier_vFocusGlow = androidx.compose.foundation.layout.b_2.f(modifier, 1.0f)
				val dimenSpaces: Float = if (compact) 14f else 18f
				val modifierBoxBin = c0.b_2.v(modifier_vFocusGlow, dimenSpaces, 0.0f, 2)
				val horizontal: c0.d_2 = c0.i_2.f
				val alignment_2: u1.h_2 = u1.b_2.k
				val columnMeasurePolicy = c0.w1_2.a(horizontal, alignment_2, composer, 54)
				val hashCode_2 = composerImpl.T.hashCode()
				val localMap_2 = composerImpl.l()
				val rowModifier = u1.a_2.c(composer, modifierBoxBin)
				composerImpl.h0()
				if (composerImpl.S) {
					composerImpl.k(nodeFactory)
				} else {
					composerImpl.r0()
				}
				e1.j_2.E(composer, columnMeasurePolicy, setMeasurePolicy)
				e1.j_2.E(composer, localMap_2, setLocalMap)
				u0.m_2.s(hashCode_2, composer, setCompositeKeyHash, composer, applyNode)
				e1.j_2.E(composer, rowModifier, setModifier)
				if (!(1.0f > 0.0)) {
					d0.a_2.a("invalid weight; must be greater than zero")
				}

				val columnChildScopeInstance = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
				val column2MeasurePolicy = c0.w1_2.a(c0.i_2.a, alignment_2, composer, 48)

				val hashCode_22 = composerImpl.T.hashCode()
				val localMap_3 = composerImpl.l()
				val innerRowModifier = u1.a_2.c(composer, columnChildScopeInstance)
				composerImpl.h0()
				if (composerImpl.S) {
					composerImpl.k(nodeFactory)
				} else {
					composerImpl.r0()
				}
				e1.j_2.E(composer, column2MeasurePolicy, setMeasurePolicy)
				e1.j_2.E(composer, localMap_3, setLocalMap)
				u0.m_2.s(hashCode_22, composer, setCompositeKeyHash, composer, applyNode)
				e1.j_2.E(composer, innerRowModifier, setModifier)
				// Only compact cards draw the indicator: a shape sized from 3f and 16f, clipped by
				// IndicatorCornerRadius, colored with theme field h when selected and with b2.z.l
				// otherwise, followed by a spacer of vb.o0_2.a.f.
				if (compact) {
					composerImpl.d0(-157814822)
					val statusNow = j0.g_2.b(SettingsComponents.IndicatorCornerRadius)
					val clickableDrawStartPadding = y1.g_2.b(
						androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.b_2.r(modifier, 3f), 16f),
						statusNow
					)
					// Each branch opens d0 with its own key and closes it with p(false) before
					// yielding the color.
					val containerColor = if (selected) {
						composerImpl.d0(826204440)
						val themeColor = (composerImpl.j(vb.a1_2.a) as vb.f_2).h
						composerImpl.p(false)
						themeColor
					} else {
						composerImpl.d0(826205114)
						composerImpl.p(false)
						b2.z.l
					}
					val indicatorBoxFigmaBin = b2.g0_2.b
					val indicatorBox = w.l_2.g(clickableDrawStartPadding, containerColor, indicatorBoxFigmaBin)
					c0.p_2.a(indicatorBox, composer, 0)
					c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, vb.o0_2.a.f))
					composerImpl.p(false)
				} else {
					composerImpl.d0(-157268013)
					composerImpl.p(false)
				}
				val iconSize = 18f
				if (icon_2 != null) {
					composerImpl.d0(-156609821)
					val iconFigmaBin =
						androidx.compose.foundation.layout.b_2.n(modifier, iconSize)
					// Theme m is used only when the card is neither selected nor checked. For
					// example, selected = false with checkedState true still gives theme l.
					val iconTint = if (!selected && !checkedState_2.value) {
						composerImpl.d0(826239292)
						(composerImpl.j(vb.a1_2.a) as vb.f_2).m
					} else {
						composerImpl.d0(826238010)
						(composerImpl.j(vb.a1_2.a) as vb.f_2).l
					}
					// This p(false) closes whichever d0 the tint branch opened, because neither
					// branch closes its own; the labelColor branches below rely on the same
					// p(false) after them.
					composerImpl.p(false)
					p5.k0_2.b(
						icon_2,
						null,
						iconFigmaBin,
						iconTint,
						composer,
						432,
						0
					)
					composerImpl.p(false)
				} else {
					composerImpl.d0(-156265101)
					composerImpl.p(false)
				}
				// The 10f spacer uses the same null test as the icon, so no gap is left when there
				// is no icon.
				if (icon_2 != null) {
					composerImpl.d0(-156200869)
					c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, 10f))
					composerImpl.p(false)
				} else {
					composerImpl.d0(-156116301)
					composerImpl.p(false)
				}
				// The same not-selected-and-not-checked test picks j3.t_2.i or j3.t_2.j for the
				// style and theme m or l for the label, which keeps the text in step with the icon
				// tint.
				val checked = checkedState_2.value
				val titleStyle = f3.q0_2.a(
					(composerImpl.j(p5.i2_2.a) as p5.h2_2).h,
					0L,
					0L,
					if (!selected && !checkedState_2.value) j3.t_2.i else j3.t_2.j,
					null,
					0L,
					0L,
					null,
					0,
					0,
					0L,
					null,
					null,
					16777211
				)
				val labelColor = if (!selected && !checkedState_2.value) {
					composerImpl.d0(826262780)
					(composerImpl.j(vb.a1_2.a) as vb.f_2).m
				} else {
					composerImpl.d0(826261498)
					(composerImpl.j(vb.a1_2.a) as vb.f_2).l
				}
				composerImpl.p(false)

				xa.x0_2.a(
					title_2,
					checked,
					titleStyle,
					null,
					labelColor,
					composer,
					0,
					40
				)
				// Closes the innermost node, so the trailing icon below is emitted into the middle
				// one.
				composerImpl.p(true)

				if (!compact) {
					composerImpl.d0(1049978187)
					val checkIcon = v7.d_2.g()
					val iconColor = (composerImpl.j(vb.a1_2.a) as vb.f_2).n
					val modifierCheckIconBox = androidx.compose.foundation.layout.b_2.n(modifier, iconSize)
					p5.k0_2.b(checkIcon, null, modifierCheckIconBox, iconColor, composer, 432, 0)
					composerImpl.p(false)
				} else {
					composerImpl.d0(1050253591)
					composerImpl.p(false)
				}
				// These two calls close the middle and outer nodes begun earlier.
				composerImpl.p(true)
				composerImpl.p(true)
			}

			else -> {
				val onPrimaryClick = icon as Function0<Unit>
				val focusRequester = title as z1.x_2
				val onSecondaryClick = checkedState as Function0<Unit>

				val scope = a as c0.b0_2
				val composer_22 = b as e1.p_2
				val changed = c as Int
				val composerImpl_22 = composer_22 as e1.n0_2
				if (!composerImpl_22.U(changed and 1, (changed and 0x11) != 16)) {
					composerImpl_22.X()
					return
				}
				val modifierWindowRegion = modifier
				// The primary button appears only when compact, and it carries the z1.x_2. The
				// secondary button appears when selected and carries the z1.x_2 only when not
				// compact. For example, compact = false with selected = false emits no button,
				// while compact = true with selected = true emits both, and only the first carries
				// it.
				if (compact) {
					composerImpl_22.d0(-2027482587)
					val modifierActionButton = z1.d_2.d(
						androidx.compose.foundation.layout.b_2.f(modifierWindowRegion, 1.0f),
						focusRequester
					)
					val buttonColors = p5.f_2.b(
						(composerImpl_22.j(vb.a1_2.a) as vb.f_2).c,
						(composerImpl_22.j(vb.a1_2.a) as vb.f_2).l,
						0L,
						0L,
						0L,
						0L,
						composer_22,
						252
					)
					p5.d1_2.a(
						onPrimaryClick,
						modifierActionButton,
						false,
						null,
						null,
						buttonColors,
						null,
						null,
						xa.c1_2.g,
						composer_22,
						0,
						384,
						3964
					)
					composerImpl_22.p(false)
				} else {
					composerImpl_22.d0(-2026994399)
					composerImpl_22.p(false)
				}
				if (selected) {
					composerImpl_22.d0(-2026938630)
					val modifierActionButton_2 = androidx.compose.foundation.layout.b_2.f(modifierWindowRegion, 1.0f)
						.d(if (!compact) z1.d_2.d(modifierWindowRegion, focusRequester) else modifierWindowRegion)
					val buttonColors_2 = p5.f_2.b(
						(composerImpl_22.j(vb.a1_2.a) as vb.f_2).c,
						(composerImpl_22.j(vb.a1_2.a) as vb.f_2).l,
						0L,
						0L,
						0L,
						0L,
						composer_22,
						252
					)
					p5.d1_2.a(
						onSecondaryClick,
						modifierActionButton_2,
						false,
						null,
						null,
						buttonColors_2,
						null,
						null,
						xa.c1_2.h,
						composer_22,
						0,
						384,
						3964
					)
					composerImpl_22.p(false)
				} else {
					composerImpl_22.d0(-2026378367)
					composerImpl_22.p(false)
				}
			}
		}

	}
}
