/*
 * Renders the stream test part of the settings screen. Branch 0 wraps a full-width group card
 * around a copy of itself set to branch 1, and branch 1 draws the action card inside it. The
 * card's title, subtitle and value come from the current test phase and the host of the test URL.
 * Its click handler is a StreamTestAction built from all constructor values except branch, then
 * cached in the composition. This class reads only testPhase and hands the other state holders to
 * that action untouched, so whatever writes the phase decides what the card shows.
 */
package app.settings


import androidx.compose.ui.Modifier
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.b_2
import com.teltavan.tv.R
import composable.ComposableBlocks
import app.dispatch.CardScope
import kotlinx.coroutines.CoroutineScope
import app.profileselect.MeasureBounds
import keyscroll.StringResources
import state.ComposeContext
import state.ComposeContextImpl
import app.state.ComposerCompanion
import state.MutableValue
import app.util3.MiscHelpers

class StreamTestRenderer(
    val testUrl: String?,
    val scope: CoroutineScope,
    val headers: Map<String, String>,
    val context: Context,
    val sourceName: String,
    val testPhase: MutableValue<*>,
    val resultState: MutableValue<*>,
    val errorState: MutableValue<*>,
    val progressState: MutableValue<*>,
    val durationState: MutableValue<*>,
    val detailState: MutableValue<*>,
    val consentState: MutableValue<*>,
    val branch: Int
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?) {
        when (branch) {
            0 -> {
                arg0 as MeasureBounds
                val rememberScaffoldState = arg1 as ComposeContext
                val changed = arg2 as Int
                val composerImpl = rememberScaffoldState as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The inner copy carries every field unchanged except branch, so both bodies
                    // see the same state holders. rememberBlock, with its fixed key, wraps the
                    // copy for the card's content slot.
                    SettingsComponents.SettingsGroupCard(
                        b_2.f(Modifier, 1.0f),
                        null,
                        null,
                        ComposableBlocks.rememberBlock(-1286735774, StreamTestRenderer(
                            testUrl = testUrl,
                            scope = scope,
                            headers = headers,
                            context = context,
                            sourceName = sourceName,
                            testPhase = testPhase,
                            resultState = resultState,
                            errorState = errorState,
                            progressState = progressState,
                            durationState = durationState,
                            detailState = detailState,
                            consentState = consentState,
                            branch = 1
                        ), rememberScaffoldState),
                        rememberScaffoldState,
                        3078,
                        6,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // The card scope argument is cast only to check its type.
                arg0 as CardScope
                val sources = arg1 as ComposeContext
                val changed = arg2 as Int
                // Starts enabled and is turned off below when there is no URL or a test is
                // running.
                var enabled = true
                val composerImpl = sources as ComposeContextImpl
                if (composerImpl.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Any phase other than these three means a test is still running
                    val region = testPhase.value as String != "Idle" && testPhase.value as String != "Done" && testPhase.value as String != "Error"
                    // Null, empty and whitespace-only URLs all count as missing.
                    val isNullOrBlank = testUrl.isNullOrBlank()
                    val hasUrl = !isNullOrBlank
                    // While a test runs, the title switches to the running text, and the
                    // phase-specific progress goes in the value line instead.
                    val title = StringResources.stringResource(if (region) R.string.stream_test_btn_running else R.string.stream_test_card_title, sources)
                    val subtitle: String
                    if (!isNullOrBlank) {
                        composerImpl.startGroup(-561848970)
                        // Uri.parse does not validate its input, so a string with no authority
                        // part, such as a bare word, yields a null host, and the unknown-quality
                        // string is shown in its place.
                        var host = Uri.parse(testUrl).host
                        if (host == null) {
                            host = MiscHelpers.formatWithOptions(composerImpl, 397521905, R.string.stream_quality_unknown, sources, false)
                        } else {
                            // An empty group keeps the group structure the same whether or not the
                            // fallback lookup ran.
                            composerImpl.startGroup(397520169)
                            composerImpl.endGroup(false)
                        }
                        subtitle = StringResources.format(R.string.stream_test_server_label, arrayOf<Any?>(host), sources)
                        composerImpl.endGroup(false)
                    } else {
                        // With no URL, the subtitle is the no-stream text and no host is parsed.
                        subtitle = MiscHelpers.formatWithOptions(composerImpl, -561645982, R.string.stream_test_no_stream, sources, false)
                    }
                    val value: String?
                    if (region) {
                        composerImpl.startGroup(-561458959)
                        // Each known phase maps to its own measuring text. A running phase not
                        // listed here, for example "Parallel2", falls back to the generic running
                        // text.
                        value = when (testPhase.value as String) {
                            "Parallel16" -> MiscHelpers.formatWithOptions(composerImpl, 397545279, R.string.stream_test_btn_measuring_parallel16, sources, false)
                            "Baseline" -> MiscHelpers.formatWithOptions(composerImpl, 397531965, R.string.stream_test_btn_measuring_baseline, sources, false)
                            "Parallel1" -> MiscHelpers.formatWithOptions(composerImpl, 397535262, R.string.stream_test_btn_measuring_parallel1, sources, false)
                            "Parallel4" -> MiscHelpers.formatWithOptions(composerImpl, 397538590, R.string.stream_test_btn_measuring_parallel4, sources, false)
                            "Parallel8" -> MiscHelpers.formatWithOptions(composerImpl, 397541918, R.string.stream_test_btn_measuring_parallel8, sources, false)
                            else -> MiscHelpers.formatWithOptions(composerImpl, 397548402, R.string.stream_test_btn_running, sources, false)
                        }
                        composerImpl.endGroup(false)
                    } else {
                        // When no test is running, an empty group stands in for the phase lookup
                        // and null is passed as the card's value.
                        composerImpl.startGroup(-560801605)
                        composerImpl.endGroup(false)
                        value = null
                    }
                    if (isNullOrBlank || region) {
                        enabled = false
                    }
                    // Uses the non-short-circuit or, so every check runs on each pass in a fixed
                    // order, even after an earlier one has already reported a change. The state
                    // holders are not compared: the cached action keeps the ones it was built with
                    // until one of these inputs changes or the slot is empty.
                    val inputsChanged = composerImpl.changedFlag(hasUrl) or composerImpl.changedFlag(region) or composerImpl.changed(testUrl) or
                            composerImpl.changedInstance(scope) or composerImpl.changed(headers) or composerImpl.changedInstance(context) or
                            composerImpl.changed(sourceName)
                    var onClick = composerImpl.rememberedValue()
                    if (inputsChanged || onClick === ComposerCompanion.Empty) {
                        val action = StreamTestAction(hasUrl, region, testUrl, scope, headers, context, sourceName, resultState, errorState, progressState, durationState, detailState, consentState, testPhase)
                        composerImpl.updateRememberedValue(action)
                        onClick = action
                    }
                    // enabled is false when there is no URL or a test is running. The click
                    // handler is still passed either way, and it receives hasUrl and the running
                    // flag itself.
                    SettingsComponents.SettingsActionCard(title, subtitle, value, onClick as () -> Unit, null, null, enabled, null, null, 0L, null, null, 0.0f, 0L, sources, 0, 0,
                            16304)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
