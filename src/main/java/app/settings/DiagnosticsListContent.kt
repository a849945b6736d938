/*
 * Builds the player settings list in a fixed order by passing each item, under a string key, to
 * e0.i_2.p. The order is: header, experience mode, performance, diagnostics, speed test, stream
 * speed test, cache, and a Dolby Vision section. The constructor only holds the state objects and
 * settings collaborators that the item content classes receive. Speed test and stream speed test
 * results are added only after their test has left its idle value. The Dolby Vision items appear
 * only when the internal player engine is EXOPLAYER or AUTO.
 */
package app.settings

import android.content.Context
import autonext.PlaybackDiagnostics
import com.teltavan.tv.data.local.AudioDecoderType
import com.teltavan.tv.data.local.PlaybackEngine
import com.teltavan.tv.data.local.PlayerSettings
import kotlinx.coroutines.CoroutineScope
import player.DvConversionModeContent

/**
 * LazyColumn content of the player settings: experience, performance, diagnostics,
 * speed test, cache and Dolby Vision diagnostics items.
 */
class DiagnosticsListContent(
    val speedTestState: e1.l1_2<*>,
    val speedTestResults: e1.l1_2<*>,
    val settingsRepository: z1.x_2,
    val streamSpeedTestState: e1.l1_2<*>,
    val playerSettingsHolder: PlayerSettingsHolder,
    diagnosticsSettingsState: e1.l1_2<*>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val playbackIssueState: e1.l1_2<*>,
    val speedTestUrl: String,
    val downloadSpeedState: e1.l1_2<*>,
    val uploadSpeedState: e1.l1_2<*>,
    val latencyState: e1.l1_2<*>,
    val streamUrl: String,
    val streamHeaders: Map<String, String>,
    val streamSpeedResult: e1.l1_2<*>,
    val streamLatencyState: e1.l1_2<*>,
    val streamBitrateState: e1.l1_2<*>,
    val streamBufferState: e1.l1_2<*>,
    val streamStallState: e1.l1_2<*>,
    val streamErrorState: e1.l1_2<*>,
    val streamProgressState: e1.l1_2<*>,
    val streamTestState: e1.l1_2<*>,
    dolbyVisionSettingsState: e1.l1_2<*>,
    val conversionController: ConversionController,
    val diagnosticsInfoState: e1.l1_2<*>
) : (e0.i_2) -> Unit {
    /**
     * The incoming state is stored under the e1.k3_2 type; its value is read and cast to a
     * concrete type only inside invoke.
     */
    val diagnosticsSettingsState: e1.k3_2<*> = diagnosticsSettingsState
    /**
     * invoke casts this value to PlayerSettings twice, so any other value type throws
     * ClassCastException while the list is built.
     */
    val dolbyVisionSettingsState: e1.k3_2<*> = dolbyVisionSettingsState

    /**
     * Each call re-reads the current state values, so which conditional items appear depends on
     * their values at the moment of the call.
     */
    override fun invoke(builder: e0.i_2) {
        e0.i_2.p(builder, "header", o1.s_2(679757623, HeaderItemContent(this.speedTestState, this.speedTestResults, 5), true), 2)
        e0.i_2.p(builder, "experience_mode_settings", o1.s_2(2125913006, ExperienceModeContent(this.settingsRepository, this.streamSpeedTestState, 1), true), 2)
        e0.i_2.p(builder, "performance_header", SettingsScreens.optionLambda10, 2)
        e0.i_2.p(builder, "performance_settings", o1.s_2(-81478352, PerformanceSettingsContent(this.playerSettingsHolder, this.diagnosticsSettingsState, this.coroutineScope, this.context, 1), true), 2)
        e0.i_2.p(builder, "diagnostics_header", SettingsScreens.optionLambda11, 2)
        e0.i_2.p(builder, "playback_issue_reports", o1.s_2(2006097586, PlaybackIssueReportsContent(this.playerSettingsHolder, this.diagnosticsSettingsState, this.playbackIssueState, 1), true), 2)
        e0.i_2.p(builder, "speed_test", o1.s_2(-1245081741, SpeedTestContent(this.coroutineScope, this.context, this.speedTestUrl, this.speedTestState, this.speedTestResults, this.downloadSpeedState, this.uploadSpeedState, this.latencyState, 0), true), 2)
        // This is an identity comparison with the Idle object, so results are listed for every
        // other phase, such as one that is running or finished.
        if (this.speedTestState.value !== SpeedTestPhase.Idle) {
            e0.i_2.p(builder, "speed_results", o1.s_2(-68591406, SpeedResultsContent(this.downloadSpeedState, this.speedTestState, this.uploadSpeedState, this.latencyState, 0), true), 2)
        }
        e0.i_2.p(builder, "stream_speed_test", o1.s_2(-201293772, StreamSpeedTestContent(this.streamUrl, this.coroutineScope, this.streamHeaders, this.context, this.speedTestUrl, this.streamSpeedResult, this.streamLatencyState, this.streamBitrateState, this.streamBufferState, this.streamStallState, this.streamErrorState, this.streamProgressState, 0), true), 2)
        // The value is cast to a nullable String, so a null value also differs from "Idle" and
        // still adds the results item.
        if ((this.streamSpeedResult.value as String?) != "Idle") {
            e0.i_2.p(builder, "stream_speed_results", o1.s_2(222034569, StreamSpeedResultsContent(this.streamTestState, this.streamLatencyState, this.streamSpeedResult, this.streamBitrateState, this.streamBufferState, this.streamStallState, this.streamErrorState, this.streamProgressState, 0), true), 2)
        }
        e0.i_2.p(builder, "cache_header", SettingsScreens.optionLambda12, 2)
        e0.i_2.p(builder, "clear_cw_cache", o1.s_2(1886282166, ClearCacheContent(this.coroutineScope, this.context, 0), true), 2)
        // The engine alone decides whether the whole Dolby Vision block, including its empty-state
        // intro, is built.
        val dvEngine = (this.dolbyVisionSettingsState.value as PlayerSettings).internalPlayerEngine
        // For any other engine, none of the five possible Dolby Vision items is added.
        if (dvEngine == PlaybackEngine.EXOPLAYER || dvEngine == PlaybackEngine.AUTO) {
            e0.i_2.p(builder, "dv_diagnostics_header", SettingsScreens.optionLambda13, 2)
            e0.i_2.p(builder, "dv_conversion_mode", o1.s_2(-2058386111, DvConversionModeContent(this.coroutineScope, this.conversionController, this.dolbyVisionSettingsState, 23), true), 2)
            // This is cast without a null check, so diagnosticsInfoState must always hold a
            // PlaybackDiagnostics here.
            val diagnosticsState = this.diagnosticsInfoState.value as PlaybackDiagnostics
            val dvMode = (this.dolbyVisionSettingsState.value as PlayerSettings).dv7HandlingMode
            // The Dolby Vision 7 handling mode is typed as AudioDecoderType and counts as enabled
            // for every value except OFF.
            val dv7Enabled = dvMode != AudioDecoderType.OFF
            var showDiagnostics = false
            // A snapshot counts as real only if it has a non-zero timestamp and a non-blank host;
            // otherwise only the intro item is shown.
            if (diagnosticsState.timestampMs != 0L && !diagnosticsState.host.isBlank()) {
                // One signal is enough. For example, with a null profile and zero counters, a
                // videoHdrType of "dolby vision" still matches because the check ignores case; a
                // null videoHdrType counts as false.
                val hasDvSignals = diagnosticsState.dvSourceProfile != null ||
                    diagnosticsState.dv7DoviSuccess > 0 ||
                    diagnosticsState.dv7DoviSignalRewrites > 0 ||
                    diagnosticsState.videoHdrType?.contains("Dolby Vision", true) == true
                // All four must hold: handling enabled, a requested mode that is neither blank nor
                // "OFF", and at least one Dolby Vision signal; otherwise the cards still appear,
                // with the flag false.
                if (dv7Enabled && !diagnosticsState.dv7ModeRequested.isBlank() && diagnosticsState.dv7ModeRequested != "OFF" && hasDvSignals) {
                    showDiagnostics = true
                }
                // The input and decision cards use the same content class and differ only in the
                // last argument, 0 or 1.
                e0.i_2.p(builder, "diag_card_input", o1.s_2(-1577790638, DiagnosticsCardContent(diagnosticsState, showDiagnostics, 0), true), 2)
                e0.i_2.p(builder, "diag_card_decision", o1.s_2(-362311095, DiagnosticsCardContent(diagnosticsState, showDiagnostics, 1), true), 2)
                e0.i_2.p(builder, "diag_card_outcome", o1.s_2(1998449802, DiagnosticsOutcomeContent(diagnosticsState, 0), true), 2)
            } else {
                e0.i_2.p(builder, "diagnostics_empty_intro", SettingsScreens.optionLambda0, 2)
            }
        }
    }
}
