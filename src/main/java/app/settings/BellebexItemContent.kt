package app.settings

import app.actions.InstantPlaybackToggleAction
import app.theme.Spacing
import keyscroll.StringResources
import com.teltavan.tv.R

/**
 * caseIndex selects the row: 0 is the cloud library toggle, 1 the bellebex enable toggle, 2 the
 * instant playback toggle, 3 the formatter configure row, and any other value the formatter reset
 * row.
 */
@Suppress("UNCHECKED_CAST")
class BellebexItemContent(
    val viewModel: SettingsViewModel,
    val state: androidx.compose.runtime.MutableState<*>,
    val caseIndex: Int
) : Function3<e0.c_2, androidx.compose.runtime.Composer, Int, Unit> {
    /**
     * Every branch casts state.value to BellebexSettingsState, so a state holding another type
     * throws ClassCastException on first render.
     */
    override fun invoke(itemScope: e0.c_2, composer: androidx.compose.runtime.Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Only bits 0x01 and 0x10 are tested. 0x10 gives 16 and is the only combination
                // that makes shouldRender false; 0x11 gives 17 and 0x00 gives 0, and both render.
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, changed and 1)) {
                    val title = StringResources.stringResource(R.string.bellebex_cloud_library, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_cloud_library_description, composer)
                    val current = state.value as BellebexSettingsState
                    // The toggle shows off whenever the library is unavailable, even if the saved
                    // flag is on.
                    val checked = current.cloudLibraryEnabled && current.isCloudLibraryAvailable()
                    val changedAny = composerImpl.changedInstance(viewModel) or composerImpl.changed(state)
                    var remembered = composerImpl.rememberedValue()
                    // The toggle action is rebuilt only when viewModel or state reports a change
                    // or the slot held app.state.ComposerCompanion.Empty; otherwise the stored instance is reused.
                    if (changedAny || remembered === app.state.ComposerCompanion.Empty) {
                        remembered = BellebexToggleAction(viewModel, state, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    val topPadding = Spacing.DEFAULT.itemSpacing
                    SettingsRows.ToggleRow(
                        title, subtitle, checked, onClick,
                        app.dispatch.PaddingModifiers.padding(androidx.compose.ui.Modifier, 0.0f, topPadding, 0.0f, 0.0f, 13), null, true, composer,
                        1572864, 32
                    )
                } else {
                    // Taken when U returns false, so no row is emitted in that pass.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, changed and 1)) {
                    val title = StringResources.stringResource(R.string.bellebex_enable_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_enable_subtitle, composer)
                    val enabled = (state.value as BellebexSettingsState).isBellebexEnabled()
                    val changedAny = composerImpl.changedInstance(viewModel) or composerImpl.changed(state)
                    var remembered = composerImpl.rememberedValue()
                    if (changedAny || remembered === app.state.ComposerCompanion.Empty) {
                        remembered = BellebexToggleAction(viewModel, state, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    SettingsRows.ToggleRow(
                        title, subtitle, enabled, remembered as () -> Unit, null, null, true, composer,
                        1572864, 48
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            2 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, changed and 1)) {
                    // Any positive count reads as on; zero or a negative count reads as off.
                    val checked = (state.value as BellebexSettingsState).instantPlaybackCount > 0
                    val title = StringResources.stringResource(R.string.bellebex_prepare_instant_playback, composer)
                    val subtitle = StringResources.stringResource(
                        R.string.bellebex_prepare_instant_playback_description, composer
                    )
                    // Also keyed on checked, because the action captures checked when it is
                    // created; a reused instance would toggle from the old value.
                    val changedAny = composerImpl.changedInstance(viewModel) or composerImpl.changed(checked)
                    var remembered = composerImpl.rememberedValue()
                    if (changedAny || remembered === app.state.ComposerCompanion.Empty) {
                        remembered = InstantPlaybackToggleAction(viewModel, checked)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    SettingsRows.ToggleRow(
                        title, subtitle, checked, remembered as () -> Unit, null, null, true, composer,
                        1572864, 48
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, changed and 1)) {
                    val title = StringResources.stringResource(R.string.bellebex_formatter_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_formatter_subtitle, composer)
                    val buttonLabel = StringResources.stringResource(R.string.bellebex_formatter_configure, composer)
                    // Keyed on viewModel only, since BellebexFormatterAction receives no state.
                    val changedViewModel = composerImpl.changedInstance(viewModel)
                    var remembered = composerImpl.rememberedValue()
                    if (changedViewModel || remembered === app.state.ComposerCompanion.Empty) {
                        remembered = BellebexFormatterAction(viewModel, 0)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    // The configure row is usable only while the bellebex settings report enabled;
                    // the reset row follows the same rule.
                    SettingsRows.ActionRow(
                        title, subtitle, buttonLabel, remembered as () -> Unit, null, null,
                        (state.value as BellebexSettingsState).enabled, null, null, 0L, null, null,
                        0.0f, 0L, composer, 0, 0, 16304
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val shouldRender = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldRender, changed and 1)) {
                    val title = StringResources.stringResource(R.string.bellebex_formatter_reset_title, composer)
                    val subtitle = StringResources.stringResource(R.string.bellebex_formatter_reset_subtitle, composer)
                    val buttonLabel = StringResources.stringResource(R.string.layout_reset_default, composer)
                    val changedViewModel = composerImpl.changedInstance(viewModel)
                    var remembered = composerImpl.rememberedValue()
                    if (changedViewModel || remembered === app.state.ComposerCompanion.Empty) {
                        remembered = BellebexFormatterAction(viewModel, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    SettingsRows.ActionRow(
                        title, subtitle, buttonLabel, remembered as () -> Unit, null, null,
                        (state.value as BellebexSettingsState).enabled, null, null, 0L, null, null,
                        0.0f, 0L, composer, 0, 0, 16304
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
