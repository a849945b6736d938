/*
 * Builds the experience mode settings entries as composable bodies chosen by kind. Kind 1 renders
 * a SettingsGroupCard whose content is a new kind-0 instance sharing the same modifier and state.
 * Kind 0 and every other kind each render one SettingsActionItem whose callback is built over
 * state and kept through the composer. Kind 0 uses the switch-to-essential strings with
 * StateUpdateAction, and the other kinds use the switch-to-advanced strings with
 * StateUpdateCallback.
 */
package app.settings


import keyscroll.StringResources
import com.teltavan.tv.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import e1.R
import e1.U
import e1.X
import e1.o0

/**
 * When modifier is non-null it is joined onto u1.n_2.b with z1.d_2.d. Otherwise the base is used
 * alone.
 */
class ExperienceModeContent(
	private val modifier: z1.x_2?,
	private val state: e1.l1_2<Boolean>,
	private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
	override operator fun invoke(a: Any?, b: Any?, c: Any?): Unit {
		when (kind) {
			0 -> {
				val scope = a as c0.b0_2
				val composer = b as e1.p_2
				val changed = c as Int
				val composerImpl = composer as e1.n0_2
				if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
					val resString2 = wb.m_2.M(R.string.experience_mode_switch_to_essential, composer)
					val resString3 = wb.m_2.M(R.string.experience_mode_switch_to_essential_subtitle, composer)
					val resString4 = wb.m_2.M(R.string.experience_mode_advanced, composer)
					// Remembered once per composition slot
					var remembered = composerImpl.R()
					// Any stored value other than e1.o_2.a is cast and reused instead of building
					// a new callback.
					if (remembered === e1.o_2.a) {
						remembered = StateUpdateAction(state, 28)
						composerImpl.o0(remembered)
					}
					val function = remembered as Function0<Unit>
					val modifierc = u1.n_2.b
					val modifier2 = if (modifier != null) z1.d_2.d(modifierc, modifier) else modifierc
					SettingsComponents.SettingsActionItem(
						resString2, resString3, resString4, function, modifier2, null, false, null, null, 0L, null,
						null, 0.0f, 0L, composer, 3072, 0, 16352
					)
				} else {
					composerImpl.X()
				}
			}

			1 -> {
				val scope = a as e0.c_2
				val composer = b as e1.p_2
				val changed = c as Int
				val composerImpl = composer as e1.n0_2
				if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
					SettingsComponents.SettingsGroupCard(
						androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f),
						wb.m_2.M(R.string.experience_mode_group_title, composer),
						null,
						o1.x_2.e(1040471004, ExperienceModeContent(modifier, state, 0), composer),
						composer,
						3078,
						4
					)
				} else {
					composerImpl.X()
				}
			}

			else -> {
				val scope = a as c0.b0_2
				val composer_3 = b as e1.p_2
				val changed = c as Int
				val composerImpl_3 = composer_3 as e1.n0_2
				// Mirrors kind 0 with the advanced strings and StateUpdateCallback, so changes to
				// one branch usually belong in both.
				if (composerImpl_3.U(changed and 1, (changed and 0x11) != 16)) {
					val res2 = wb.m_2.M(R.string.experience_mode_switch_to_advanced, composer_3)
					val res3 = wb.m_2.M(R.string.experience_mode_switch_to_advanced_subtitle, composer_3)
					val res4 = wb.m_2.M(R.string.experience_mode_essential, composer_3)
					// Remembered once per composition slot
					var remembered = composerImpl_3.R()
					if (remembered === e1.o_2.a) {
						remembered = StateUpdateCallback(state, 13)
						composerImpl_3.o0(remembered)
					}
					val function = remembered as Function0<Unit>
					val modifierc = u1.n_2.b
					val modifier2 = if (modifier != null) z1.d_2.d(modifierc, modifier) else modifierc
					SettingsComponents.SettingsActionItem(
						res2, res3, res4, function, modifier2, null, false, null, null, 0L, null,
						null, 0.0f, 0L, composer_3, 3072, 0, 16352
					)
				} else {
					composerImpl_3.X()
				}
			}
		}
	}
}
