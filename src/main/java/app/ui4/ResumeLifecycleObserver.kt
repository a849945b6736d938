/*
 * Reacts only to ON_RESUME lifecycle events, with one of two behaviours fixed by the constructor
 * used. Mode 0 runs the callback only when QR mode is off, there is no QR bitmap, the flag is
 * false and the string state is null. Mode 1 consumes a pending flag once a RecommendationSource
 * is known. It bumps a counter and, for COMPANY_OR_NETWORK only, also passes stateH to
 * CodeHelpers.addToHolder.
 */
package app.ui4

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.detail2.RecommendationSource

class ResumeLifecycleObserver : LifecycleEventObserver {
    private val mode: Int
    private val enabledState: MutableState<*>
    private val flagState: MutableState<*>
    private val callback: Any?
    private val stateB: MutableState<*>

    constructor(
        enabledState: MutableState<*>,
        flagState: MutableState<*>,
        callback: MutableIntState,
        stateB: MutableIntState,
    ) {
        mode = 1
        this.enabledState = enabledState
        this.flagState = flagState
        this.callback = callback
        this.stateB = stateB
    }

    constructor(
        callback: () -> Unit,
        enabledState: MutableState<*>,
        flagState: MutableState<*>,
        stateB: MutableState<*>,
    ) {
        mode = 0
        this.callback = callback
        this.enabledState = enabledState
        this.flagState = flagState
        this.stateB = stateB
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                val callback = this.callback as () -> Unit
                if (event == Lifecycle.Event.ON_RESUME) {
                    val uiState = enabledState as State<AddonManagerUiState>
                    // All four conditions must hold; any one of them, such as a non-null QR
                    // bitmap, suppresses the callback for this resume.
                    if (!(uiState.value).isQrModeActive && (uiState.value).qrCodeBitmap == null &&
                        !((flagState as State<Boolean>).value) &&
                        (stateB as State<String?>).value == null
                    ) {
                        callback.invoke()
                    }
                }
                return
            }
            else -> {
                val callback = this.callback as MutableIntState
                val stateH = stateB as MutableIntState
                if (event == Lifecycle.Event.ON_RESUME) {
                    val pending = enabledState as MutableState<Boolean>
                    if (pending.value) {
                        val recommendationSource = flagState as State<RecommendationSource?>
                        // When the source is still null, pending stays true and a later resume
                        // checks again. Once the source is handled, pending is cleared, and later
                        // resumes skip this branch until it is set again.
                        if (recommendationSource.value != null) {
                            pending.value = false
                            // For example, a counter at 3 becomes 4 on each handled resume.
                            callback.intValue = callback.intValue + 1
                            if (recommendationSource.value == RecommendationSource.COMPANY_OR_NETWORK) {
                                CodeHelpers.addToHolder(1, stateH)
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
