package app.settings

import com.teltavan.tv.R

/**
 * kind 0 draws the three toggles, and any other kind draws the section wrapping a kind 0 copy.
 */
class AdvancedSettingsContent(
    val viewModel: SettingsViewModel2,
    val state: androidx.compose.runtime.State<AdvancedSettingsUiState>,
    val reporter: androidx.compose.runtime.MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as c0.b0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val int = p3 as Int
                // skipRec is false only when bits 0x11 equal exactly 16, so 16 gives false and 17
                // gives true.
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                // When U returns false, X is called and none of the toggles are emitted.
                if (composerImpl.shouldExecute(skipRec, realChanged)) {
                    SettingsToggleItem(
                        wb.m_2.M((R.string.advanced_sentry_reports), composer),
                        wb.m_2.M((R.string.advanced_sentry_reports_subtitle), composer),
                        ((state.value as AdvancedSettingsUiState).sentryReports),
                        run {
                            // The action is built only when R returns app.state.ComposerCompanion.Empty; otherwise the
                            // stored action is returned. reporter is not part of that check.
                            val r = composerImpl.rememberedValue()
                            if (r === app.state.ComposerCompanion.Empty) {
                                val wrapper = StateToggleAction(reporter, 0)
                                composerImpl.updateRememberedValue(wrapper)
                                wrapper
                            } else r
                        } as () -> Unit,
                        null,
                        null,
                        false,
                        composer,
                        0xc00,
                        112,
                    )
                    SettingsToggleItem(
                        wb.m_2.M((R.string.advanced_playback_issue_reports), composer),
                        wb.m_2.M((R.string.advanced_playback_issue_reports_subtitle), composer),
                        ((state.value as AdvancedSettingsUiState).playbackIssueReports),
                        run {
                            val viewModel = this.viewModel
                            val viewModelChanged: Boolean = composerImpl.changedInstance(viewModel)
                            val stateChanged: Boolean = composerImpl.changed(state)
                            val r = composerImpl.rememberedValue()
                            // or does not short-circuit, so h(viewModel) and f(state) are both
                            // called every time.
                            if (viewModelChanged or stateChanged || r === app.state.ComposerCompanion.Empty) {
                                // Index 0 picks the playback issue reports toggle and index 1 the
                                // player stats HUD toggle, so the indexes must not be swapped.
                                val wrapper = ToggleAdvancedSettingAction(viewModel, state, 0)
                                composerImpl.updateRememberedValue(wrapper)
                                wrapper
                            } else r
                        } as () -> Unit,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        112,
                    )
                    SettingsToggleItem(
                        wb.m_2.M((R.string.advanced_player_stats_hud), composer),
                        wb.m_2.M((R.string.advanced_player_stats_hud_subtitle), composer),
                        ((state.value as AdvancedSettingsUiState).playerStatsHud),
                        run {
                            val viewModel = this.viewModel
                            val viewModelChanged: Boolean = composerImpl.changedInstance(viewModel)
                            val stateChanged: Boolean = composerImpl.changed(state)
                            val r = composerImpl.rememberedValue()
                            if (viewModelChanged or stateChanged || r === app.state.ComposerCompanion.Empty) {
                                val wrapper = ToggleAdvancedSettingAction(viewModel, state, 1)
                                composerImpl.updateRememberedValue(wrapper)
                                wrapper
                            } else r
                        } as () -> Unit,
                        null,
                        null,
                        false,
                        composer,
                        0,
                        112,
                    )
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
            else -> {
                p1 as e0.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val int = p3 as Int
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(skipRec, realChanged)) {
                    SettingsSectionItem(
                        androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f),
                        null,
                        null,
                        o1.x_2.e(920655584, AdvancedSettingsContent(viewModel, state, reporter, 0), composer),
                        composer,
                        3078,
                        6,
                    )
                } else composerImpl.skipToGroupEnd()
                return Unit
            }
        }
    }
}
