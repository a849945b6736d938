/*
 * Renders the advanced settings section as a three-argument lambda whose kind picks the layer. Any
 * kind other than 0 draws a SettingsSectionItem whose content is a new kind-0 instance, and kind 0
 * draws three SettingsToggleItem rows. Each row reads its checked value from state.value cast to
 * AdvancedSettingsUiState. Each row's click action is cached through R() and o0 and reused across
 * passes until a rebuild condition holds. The outer instance passes the same viewModel, state and
 * reporter down to the inner one.
 */
package app.settings

import com.teltavan.tv.R
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.o0

class AdvancedSettingsContent(
    val viewModel: SettingsViewModel2,
    val state: e1.k3_2<AdvancedSettingsUiState>,
    val reporter: e1.l1_2<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val int = p3 as Int
                // The flags in p3 decide skipRec: p3 = 16 masks to 16, so skipRec is false, while
                // p3 = 17 masks to 17 and gives true. realChanged keeps only bit 0. The rows are
                // drawn only when U returns true; otherwise X is called.
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(realChanged, skipRec)) {
                    SettingsToggleItem(
                        wb.m_2.M((R.string.advanced_sentry_reports), composer),
                        wb.m_2.M((R.string.advanced_sentry_reports_subtitle), composer),
                        ((state.value as AdvancedSettingsUiState).sentryReports),
                        run {
                            // This action depends on reporter alone, so a new StateToggleAction is
                            // made only when R() returns the e1.o_2.a sentinel, and o0 stores it
                            // for later passes.
                            val r = composerImpl.R()
                            if (r === e1.o_2.a) {
                                val wrapper = StateToggleAction(reporter, 0)
                                composerImpl.o0(wrapper)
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
                            val viewModelChanged: Boolean = composerImpl.h(viewModel)
                            val stateChanged: Boolean = composerImpl.f(state)
                            val r = composerImpl.R()
                            // The non-short-circuit or makes both h and f run on every pass before
                            // R(). The action is rebuilt when either flag is true or nothing was
                            // stored yet, so it never keeps an old viewModel or state.
                            if (viewModelChanged or stateChanged || r === e1.o_2.a) {
                                val wrapper = ToggleAdvancedSettingAction(viewModel, state, 0)
                                composerImpl.o0(wrapper)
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
                            val viewModelChanged: Boolean = composerImpl.h(viewModel)
                            val stateChanged: Boolean = composerImpl.f(state)
                            val r = composerImpl.R()
                            if (viewModelChanged or stateChanged || r === e1.o_2.a) {
                                // The two ToggleAdvancedSettingAction wrappers differ only in the
                                // last argument: 0 for the playback issue row and 1 for this row.
                                val wrapper = ToggleAdvancedSettingAction(viewModel, state, 1)
                                composerImpl.o0(wrapper)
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
                } else composerImpl.X()
                return Unit
            }
            else -> {
                p1 as e0.c_2
                val composer = p2 as e1.p_2
                val int = p3 as Int
                val skipRec = int and 0x11 != 16
                val realChanged = int and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(realChanged, skipRec)) {
                    // The section body is a new kind-0 AdvancedSettingsContent wrapped by o1.x_2.e
                    // under a fixed key, so the three toggles become the section content.
                    SettingsSectionItem(
                        androidx.compose.foundation.layout.b_2.f(androidx.compose.ui.Modifier, 1.0f),
                        null,
                        null,
                        o1.x_2.e(920655584, AdvancedSettingsContent(viewModel, state, reporter, 0), composer),
                        composer,
                        3078,
                        6,
                    )
                } else composerImpl.X()
                return Unit
            }
        }
    }
}
