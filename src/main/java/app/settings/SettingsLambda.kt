/*
 * Packs several settings-screen click handlers into one no-argument function object. The
 * constructor stores a kind code, a state holder and three loosely typed slots, and invoke casts
 * the slots to the types that kind needs and runs the matching action. The kinds submit text, save
 * a parsed list, check and apply a regex, switch the app icon, or tear down a connection. The two
 * secondary constructors only reorder arguments into the primary slots. A slot of the wrong type
 * is not caught when the object is built; it fails with ClassCastException when invoke runs.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.domain.model.AppIconOption
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ixrivo.ConnectionState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager

class SettingsLambda(
    private val kind: Int,
    private val state: e1.l1_2<Any?>,
    private val target: Any?,
    private val param: Any?,
    private val extra: Any?,
) : () -> Any {

    /**
     * Puts the view model in target and the two extra states in param and extra. Kind 5 and the
     * fallback branch read the slots in that layout; the caller picks the kind.
     */
    constructor(
        viewModel: ViewModel,
        state: e1.l1_2<Any?>,
        firstState: e1.l1_2<Any?>,
        secondState: e1.l1_2<Any?>,
        kind: Int,
    ) : this(kind, state, viewModel, firstState, secondState)

    /**
     * Always builds kind 3, the regex branch, with the message in target, the callback in param
     * and the error holder in extra.
     */
    constructor(
        invalidMessage: String,
        onApply: (String) -> Unit,
        state: e1.l1_2<Any?>,
        errorState: e1.l1_2<Any?>,
    ) : this(3, state, invalidMessage, onApply, errorState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Any kind other than 0 through 5, including negative values, lands in the fallback
        // connection branch.
        when (kind) {
            0 -> {
                val submitter = target as TextSubmitter
                val onDone = param as () -> Unit
                val busy = extra as e1.k3_2<*>
                // While the busy flag holds true the press is ignored, so taps during a running
                // submit do nothing; a non-Boolean value throws instead.
                if (!(busy.value as Boolean)) {
                    submitter.submit(state.value as String, onDone)
                }
            }
            1 -> {
                val focusManager = target as FocusManager
                val keyboard = param as v2.o2_2?
                val onSave = extra as (List<String>) -> Unit
                FocusManager.a(focusManager)
                if (keyboard != null) {
                    (keyboard as SoftwareKeyboardController).a()
                }
                // Entries may be split by newlines or commas; each is trimmed, blanks are dropped
                // and duplicates removed in first-seen order, so "a, b\n a,,c" saves [a, b, c].
                onSave(
                    (state.value as String)
                        .split('\n', ',')
                        .map { it.trim() }
                        .filter { it.isNotBlank() }
                        .distinct()
                )
            }
            2 -> {
                val submitter = target as TextInputSubmitter
                val onDone = param as () -> Unit
                val busy = extra as e1.k3_2<*>
                if (!(busy.value as Boolean)) {
                    submitter.submit(state.value as String, onDone)
                }
            }
            3 -> {
                val invalidMessage = target as String
                val onApply = param as (String) -> Unit
                val errorState = extra as e1.l1_2<Any?>
                val pattern = (state.value as String).trim()
                // An empty pattern skips compiling and is passed to onApply as is. Otherwise the
                // trimmed text must compile case-insensitively: "  foo( " fails, so only the error
                // message is set and onApply is not called.
                if (pattern.isNotEmpty() && runCatching {
                        Regex(pattern, RegexOption.IGNORE_CASE)
                    }.isFailure
                ) {
                    errorState.value = invalidMessage
                } else {
                    onApply(pattern)
                }
            }
            4 -> {
                val controller = target as AppIconController
                val option = param as AppIconOption
                var current = extra as Context
                // The state is cleared before the switch, whether or not the switch succeeds.
                state.value = null
                // Only a true result from the switch closes the activity's task stack and ends the
                // process; a false result leaves the app running.
                if (controller.iconSwitcher.switchTo(option)) {
                    // Walk the wrapper chain to find the hosting activity.
                    var activity: Activity? = null
                    while (true) {
                        if (current is Activity) {
                            activity = current
                            break
                        }
                        // A context that is neither an Activity nor a wrapper ends the walk with
                        // no activity; the process is still killed afterwards.
                        if (current !is ContextWrapper) {
                            break
                        }
                        current = current.baseContext
                    }
                    activity?.finishAffinity()
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
            }
            5 -> {
                val viewModel = target as ConnectionViewModel
                val firstState = param as e1.l1_2<Any?>
                val secondState = extra as e1.l1_2<Any?>
                // When not connected, the running connection job is cancelled and dropped before a
                // reset task starts in the view model's scope, so the old job does not keep
                // running alongside the reset.
                if ((state.value as ConnectionUiState).status != ConnectionStatus.CONNECTED) {
                    viewModel.connectionJob?.cancel()
                    viewModel.connectionJob = null
                    viewModel.viewModelScope.launch {
                        ConnectionResetTask(viewModel).run()
                    }
                }
                // Both extra states are cleared whatever the connection status.
                firstState.value = null
                secondState.value = null
            }
            else -> {
                val viewModel = target as ConnectionController
                val firstState = param as e1.l1_2<Any?>
                val secondState = extra as e1.l1_2<Any?>
                // When not connected, the poll and connect jobs are stopped, the stored error is
                // cleared for the current session, and the UI state returns to disconnected with
                // loading, polling and both messages cleared.
                if ((state.value as IxrivoSettingsUiState).mode != ConnectionState.CONNECTED) {
                    viewModel.pollJob?.cancel()
                    viewModel.pollJob = null
                    viewModel.connectJob?.cancel()
                    viewModel.connectJob = null
                    val authStore = viewModel.repository.authStore
                    authStore.setError(null, authStore.session.current())
                    viewModel.uiState.update {
                        it.copy(
                            mode = ConnectionState.DISCONNECTED,
                            isLoading = false,
                            isPolling = false,
                            errorMessage = null,
                            statusMessage = null
                        )
                    }
                }
                firstState.value = null
                secondState.value = null
            }
        }
        // Every branch returns Unit; the Any return type carries no result.
        return Unit
    }
}
