/*
 * Renders one item of a debug settings list, with kind choosing which of seven bodies to draw:
 * four toggle rows (buffer logs, account tab, sync code, compose highlighter), the
 * library-generation panel, the manual sign-in panel and the member tier picker. Each body reads
 * its fields from the current SettingsUiState, builds or reuses a stored callback bound to
 * TierViewModel, and hands both to a SettingsScreens composable. When impl.U returns false the
 * body is skipped with skipToGroupEnd instead. The three invoke arguments arrive untyped and are
 * cast to MeasureBounds, Composer and Int.
 */
package app.settings

import app.profileselect.MeasureBounds
import app.state.Composer
import app.state.ComposerCompanion
import app.state.ComposerImpl
import app.state.State
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.MemberTier
import keyscroll.StringResources
import e1.U

internal class DebugSettingsItemRenderer(
    private val kind: Int,
    private val model: TierViewModel,
    private val settingsState: State<SettingsUiState>,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Each cast throws ClassCastException if a caller passes another type, so the argument
        // order MeasureBounds, Composer, Int is fixed.
        val itemScope = p1 as MeasureBounds
        val p = p2 as Composer
        val i = p3 as Int
        // Skip the item body when the composer reports nothing changed
        val changed = (i and 0x11) != 16
        // The cast needs the concrete ComposerImpl; any other Composer implementation throws here.
        val impl = p as ComposerImpl
        when (kind) {
            0 -> {
                // Every kind repeats this gate with the same arguments, so the choice between
                // composing and skipping does not depend on kind.
                if (impl.U(i and 1, changed)) {
                    // Strings are resolved through the composer p on each composed pass rather
                    // than stored in the renderer.
                    val string = StringResources.stringResource(R.string.debug_buffer_logs_title, p)
                    val string2 = StringResources.stringResource(R.string.debug_buffer_logs_subtitle, p)
                    // Reading settingsState.value here ties the toggle's checked state to the
                    // latest SettingsUiState at composition time.
                    val bufferLogsEnabled = settingsState.value.bufferLogsEnabled
                    val changedInstance = impl.changedInstance(model)
                    var rememberedValue = impl.rememberedValue()
                    // The callback is rebuilt only when model is a different instance than last
                    // time or nothing has been stored in this slot yet; otherwise the stored value
                    // is reused, keeping one callback object across passes.
                    if (changedInstance || rememberedValue == ComposerCompanion.Empty) {
                        // Each kind stores a differently built callback: ActionRowLambda with 3
                        // here, then 5, 2, 1, 0 and 4, and SignInHandler for kind 2; these values
                        // are the only difference in the toggle rows' wiring.
                        rememberedValue = ActionRowLambda(model, 3)
                        impl.updateRememberedValue(rememberedValue)
                    }
                    // Generic type arguments are erased, so this cast checks only that the value
                    // is a Function1.
                    val function1 = rememberedValue as Function1<Boolean, Unit>
                    SettingsScreens.ActionRow(
                        title = string,
                        subtitle = string2,
                        checked = bufferLogsEnabled,
                        onChecked = function1,
                        composer = p,
                        changed = 0
                    )
                } else {
                    // Each else branch skips the rest of the current group so no child is emitted
                    // for this item.
                    impl.skipToGroupEnd()
                }
            }
            // Kind 1 shows the library panel with no title strings; its callback takes a String
            // from GenerateLibraryPanel.
            1 -> {
                if (impl.U(i and 1, changed)) {
                    val snapshotExportBusy = settingsState.value.snapshotExportBusy
                    val snapshotExportMessage = settingsState.value.snapshotExportMessage
                    val changedInstance2 = impl.changedInstance(model)
                    var rememberedValue2 = impl.rememberedValue()
                    if (changedInstance2 || rememberedValue2 == ComposerCompanion.Empty) {
                        rememberedValue2 = ActionRowLambda(model, 5)
                        impl.updateRememberedValue(rememberedValue2)
                    }
                    val function13 = rememberedValue2 as Function1<String, Unit>
                    SettingsScreens.GenerateLibraryPanel(
                        isBusy = snapshotExportBusy,
                        message = snapshotExportMessage,
                        onGenerate = function13,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Kind 2 stores a SignInHandler instead of an ActionRowLambda, typed as a two-String
            // callback for ManualSignInPanel's onSubmit.
            2 -> {
                if (impl.U(i and 1, changed)) {
                    val manualSigningIn = settingsState.value.manualSigningIn
                    val manualSignInError = settingsState.value.manualSignInError
                    val changedInstance3 = impl.changedInstance(model)
                    var rememberedValue3 = impl.rememberedValue()
                    if (changedInstance3 || rememberedValue3 == ComposerCompanion.Empty) {
                        rememberedValue3 = SignInHandler(model)
                        impl.updateRememberedValue(rememberedValue3)
                    }
                    val function2 = rememberedValue3 as Function2<String, String, Unit>
                    SettingsScreens.ManualSignInPanel(
                        isBusy = manualSigningIn,
                        errorMessage = manualSignInError,
                        onSubmit = function2,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Kinds 3 and 4 repeat kind 0's toggle layout with their own strings and state flag.
            3 -> {
                if (impl.U(i and 1, changed)) {
                    val string3 = StringResources.stringResource(R.string.debug_account_tab_title, p)
                    val string4 = StringResources.stringResource(R.string.debug_account_tab_subtitle, p)
                    val debugAccountTabEnabled = settingsState.value.debugAccountTabEnabled
                    val changedInstance4 = impl.changedInstance(model)
                    var rememberedValue4 = impl.rememberedValue()
                    if (changedInstance4 || rememberedValue4 == ComposerCompanion.Empty) {
                        rememberedValue4 = ActionRowLambda(model, 2)
                        impl.updateRememberedValue(rememberedValue4)
                    }
                    val function14 = rememberedValue4 as Function1<Boolean, Unit>
                    SettingsScreens.ActionRow(
                        title = string3,
                        subtitle = string4,
                        checked = debugAccountTabEnabled,
                        onChecked = function14,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                if (impl.U(i and 1, changed)) {
                    val string5 = StringResources.stringResource(R.string.debug_sync_code_title, p)
                    val string6 = StringResources.stringResource(R.string.debug_sync_code_subtitle, p)
                    val debugSyncCodeEnabled = settingsState.value.debugSyncCodeEnabled
                    val changedInstance5 = impl.changedInstance(model)
                    var rememberedValue5 = impl.rememberedValue()
                    if (changedInstance5 || rememberedValue5 == ComposerCompanion.Empty) {
                        rememberedValue5 = ActionRowLambda(model, 1)
                        impl.updateRememberedValue(rememberedValue5)
                    }
                    val function15 = rememberedValue5 as Function1<Boolean, Unit>
                    SettingsScreens.ActionRow(
                        title = string5,
                        subtitle = string6,
                        checked = debugSyncCodeEnabled,
                        onChecked = function15,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Kind 5 passes the stored tier override straight to MemberTierPicker; its callback
            // takes the chosen MemberTier.
            5 -> {
                if (impl.U(i and 1, changed)) {
                    val memberTierOverride = settingsState.value.memberTierOverride
                    val changedInstance6 = impl.changedInstance(model)
                    var rememberedValue6 = impl.rememberedValue()
                    if (changedInstance6 || rememberedValue6 == ComposerCompanion.Empty) {
                        rememberedValue6 = ActionRowLambda(model, 0)
                        impl.updateRememberedValue(rememberedValue6)
                    }
                    val function16 = rememberedValue6 as Function1<MemberTier, Unit>
                    SettingsScreens.MemberTierPicker(
                        selected = memberTierOverride,
                        onSelect = function16,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Every kind outside 0 to 5 lands here, so any unexpected kind draws the compose
                // highlighter toggle.
                if (impl.U(i and 1, changed)) {
                    val string7 = StringResources.stringResource(R.string.advanced_compose_highlighter, p)
                    val string8 = StringResources.stringResource(R.string.advanced_compose_highlighter_subtitle, p)
                    val composeHighlighterEnabled = settingsState.value.composeHighlighterEnabled
                    val changedInstance7 = impl.changedInstance(model)
                    var rememberedValue7 = impl.rememberedValue()
                    if (changedInstance7 || rememberedValue7 == ComposerCompanion.Empty) {
                        rememberedValue7 = ActionRowLambda(model, 4)
                        impl.updateRememberedValue(rememberedValue7)
                    }
                    val function17 = rememberedValue7 as Function1<Boolean, Unit>
                    SettingsScreens.ActionRow(
                        title = string7,
                        subtitle = string8,
                        checked = composeHighlighterEnabled,
                        onChecked = function17,
                        composer = p,
                        changed = 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
