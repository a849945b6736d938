/*
 * Renders one of five settings rows as list item content, chosen by caseIndex. Each branch first
 * uses the changed flags to decide whether to do any work, and calls X() on the composer when it
 * skips. Otherwise it resolves its strings and reads the current BellebexSettingsState. It then
 * reuses or rebuilds a click action through the composer's R()/o0 slot and passes everything to
 * SettingsRows.ToggleRow or SettingsRows.ActionRow. The toggle rows differ in how checked is
 * derived and in what the cached action is keyed on.
 */
package app.settings

import app.actions.InstantPlaybackToggleAction
import app.theme.Spacing
import keyscroll.StringResources
import com.teltavan.tv.R
import e1.R
import e1.U
import e1.X
import e1.f
import e1.g
import e1.h
import e1.o0

/**
 * caseIndex selects the row: 0 is the cloud library toggle, 1 the bellebex enable toggle, 2 the
 * instant playback toggle, 3 the formatter configure row, and any other value the formatter reset
 * row.
 */
@Suppress("UNCHECKED_CAST")
class BellebexItemContent(
    val viewModel: SettingsViewModel,
    val state: e1.l1_2<*>,
    val caseIndex: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {
    /**
     * Every branch casts state.value to BellebexSettingsState, so a state holding another type
     * throws ClassCastException on first render.
     */
    override fun invoke(itemScope: e0.c_2, composer: e1.p_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // shouldRender is false only when bits 0x10 and 0x01 read exactly 16. With changed
                // = 0x10 it is false, while changed = 0x11 (17) and changed = 0 both give true. U
                // receives it together with bit 0, and U's result chooses between rendering and
                // X().
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val title = StringResources.stringResource(R.string.bellebex_cloud_library, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_cloud_library_description, composer)
                    val current = state.value as BellebexSettingsState
                    // The toggle shows off whenever the cloud library is unavailable, even if
                    // cloudLibraryEnabled is true.
                    val checked = current.cloudLibraryEnabled && current.isCloudLibraryAvailable()
                    // Using `or` instead of `||` runs both h and f on every pass, even when the
                    // first already reports a change.
                    val changedAny = composerImpl.h(viewModel) or composerImpl.f(state)
                    var remembered = composerImpl.R()
                    // A new BellebexToggleAction is built and stored with o0 only when a key
                    // changed or the slot holds e1.o_2.a. Otherwise the action stored on an
                    // earlier pass is reused.
                    if (changedAny || remembered === e1.o_2.a) {
                        remembered = BellebexToggleAction(viewModel, state, 0)
                        composerImpl.o0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    // Only this toggle row gets a modifier, built from u1.n_2.b with the item
                    // spacing as its top value. The other two toggle rows pass null, and their
                    // final int is 48 instead of 32.
                    val topPadding = Spacing.DEFAULT.itemSpacing
                    SettingsRows.ToggleRow(
                        title, subtitle, checked, onClick,
                        c0.b_2.x(u1.n_2.b, 0.0f, topPadding, 0.0f, 0.0f, 13), null, true, composer,
                        1572864, 32
                    )
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val title = StringResources.stringResource(R.string.bellebex_enable_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_enable_subtitle, composer)
                    val enabled = (state.value as BellebexSettingsState).isBellebexEnabled()
                    val changedAny = composerImpl.h(viewModel) or composerImpl.f(state)
                    var remembered = composerImpl.R()
                    if (changedAny || remembered === e1.o_2.a) {
                        // Same action class as case 0 but with index 1, and keyed on the same two
                        // values.
                        remembered = BellebexToggleAction(viewModel, state, 1)
                        composerImpl.o0(remembered)
                    }
                    SettingsRows.ToggleRow(
                        title, subtitle, enabled, remembered as () -> Unit, null, null, true, composer,
                        1572864, 48
                    )
                } else {
                    composerImpl.X()
                }
            }
            2 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    // Any positive count checks the toggle: 0 gives false, while 1 or 3 give true.
                    val checked = (state.value as BellebexSettingsState).instantPlaybackCount > 0
                    val title = StringResources.stringResource(R.string.bellebex_prepare_instant_playback, composer)
                    val subtitle = StringResources.stringResource(
                        R.string.bellebex_prepare_instant_playback_description, composer
                    )
                    // Keyed on checked rather than state, because InstantPlaybackToggleAction
                    // captures checked when it is built. For example, if the count moves from 0 to
                    // 2, g(checked) reports a change and a new action holding true replaces the
                    // stale one.
                    val changedAny = composerImpl.h(viewModel) or composerImpl.g(checked)
                    var remembered = composerImpl.R()
                    if (changedAny || remembered === e1.o_2.a) {
                        remembered = InstantPlaybackToggleAction(viewModel, checked)
                        composerImpl.o0(remembered)
                    }
                    SettingsRows.ToggleRow(
                        title, subtitle, checked, remembered as () -> Unit, null, null, true, composer,
                        1572864, 48
                    )
                } else {
                    composerImpl.X()
                }
            }
            3 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val title = StringResources.stringResource(R.string.bellebex_formatter_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_formatter_subtitle, composer)
                    val buttonLabel = StringResources.stringResource(R.string.bellebex_formatter_configure, composer)
                    // Keyed on viewModel only, since BellebexFormatterAction receives no state.
                    val changedViewModel = composerImpl.h(viewModel)
                    var remembered = composerImpl.R()
                    if (changedViewModel || remembered === e1.o_2.a) {
                        remembered = BellebexFormatterAction(viewModel, 0)
                        composerImpl.o0(remembered)
                    }
                    // The configure row is usable only while the bellebex settings report enabled;
                    // the reset row follows the same rule.
                    SettingsRows.ActionRow(
                        title, subtitle, buttonLabel, remembered as () -> Unit, null, null,
                        (state.value as BellebexSettingsState).enabled, null, null, 0L, null, null,
                        0.0f, 0L, composer, 0, 0, 16304
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // Taken for every caseIndex other than 0 to 3, including negatives. It builds the
                // reset row with BellebexFormatterAction index 1, where the configure row uses
                // index 0.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, shouldRender)) {
                    val title = StringResources.stringResource(R.string.bellebex_formatter_reset_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_formatter_reset_subtitle, composer)
                    // The button label reuses the layout_reset_default string rather than a
                    // bellebex-specific one.
                    val buttonLabel = StringResources.stringResource(R.string.layout_reset_default, composer)
                    val changedViewModel = composerImpl.h(viewModel)
                    var remembered = composerImpl.R()
                    if (changedViewModel || remembered === e1.o_2.a) {
                        remembered = BellebexFormatterAction(viewModel, 1)
                        composerImpl.o0(remembered)
                    }
                    SettingsRows.ActionRow(
                        title, subtitle, buttonLabel, remembered as () -> Unit, null, null,
                        (state.value as BellebexSettingsState).enabled, null, null, 0L, null, null,
                        0.0f, 0L, composer, 0, 0, 16304
                    )
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
