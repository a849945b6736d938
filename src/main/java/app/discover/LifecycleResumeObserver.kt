/*
 * Reacts to lifecycle events in one of two ways, fixed by the kind value each public constructor
 * passes to the private one. Kind 0 acts only on ON_RESUME with enabledState true: it raises
 * resumeFlag and lowers the gate held in target, leaving enabledState set. Kind 1 reads target as
 * a DetailViewModel. On ON_RESUME it may tear down a pending overlay, then sends OnResume and
 * consumes enabledState; on ON_STOP it clears stopFlag.
 */
package app.discover

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.playback.DetailViewModel
import app.playback.OnResume
import autonext.ExperimentFlags
import app.state.l1_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LifecycleResumeObserver private constructor(
    val kind: Int,
    val enabledState: l1_2<Boolean>,
    val resumeFlag: l1_2<Boolean>,
    val target: Any,
) : LifecycleEventObserver {
    constructor(
        enabledState: l1_2<Boolean>,
        resumeFlag: l1_2<Boolean>,
        target: l1_2<Boolean>,
    ) : this(0, enabledState, resumeFlag, target)

    constructor(
        viewModel: DetailViewModel,
        enabledState: l1_2<Boolean>,
        resumeFlag: l1_2<Boolean>,
    ) : this(1, enabledState, resumeFlag, viewModel)

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val requestGate = target as l1_2<Boolean>
                if (event == Lifecycle.Event.ON_RESUME && enabledState.value) {
                    resumeFlag.value = true
                    requestGate.value = false
                }
            }

            else -> {
                val vm = target as DetailViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    val pb = vm.playbackController
                    // Back from the external player while the overlay is pending: tear the overlay down
                    if (vm.overlayPending && vm.overlayStartedAt != Long.MAX_VALUE) {
                        // Teardown needs at least 500 ms since overlayStartedAt. A start at 1000
                        // with a resume at 1400 gives 400 and leaves the overlay alone, while a
                        // resume at 1600 gives 600 and clears it; the Long.MAX_VALUE check above
                        // keeps that value out of the subtraction.
                        val elapsed = System.currentTimeMillis() - vm.overlayStartedAt
                        if (elapsed >= 500L) {
                            vm.overlayPending = false
                            vm.overlayStartedAt = 0L
                            if (vm.streamStarted) {
                                vm.player.stopStream()
                                vm.streamStarted = false
                            }
                        // While the monitor runs, only the controller's dismissOverlay call is
                        // skipped; hiding, the UI state reset and the dismiss job below still run.
                        if (ExperimentFlags.isMonitorRunning()) {
                            Log.d("ExtPlaybackTracker", "Dismissed overlay only (Zidoo monitor still running)")
                        } else {
                            pb.dismissOverlay()
                        }
                            vm.overlayController.hide(false)
                            vm.uiState.update {
                                it.copy(
                                    showDirectAutoPlayOverlay = false,
                                    directAutoPlayMessage = null,
                                    directAutoPlayStream = null,
                                )
                            }
                            // Any earlier dismiss job is cancelled before its reference is
                            // replaced, so only the newest onOverlayDismissed launch stays
                            // referenced.
                            vm.dismissJob?.cancel()
                            vm.dismissJob = vm.viewModelScope.launch {
                                vm.onOverlayDismissed()
                            }
                        }
                    }
                    // Runs on every kind 1 resume, whether or not the overlay branch fired; after
                    // it, a true enabledState is turned into one resumeFlag signal and reset to
                    // false.
                    vm.onAction(OnResume)
                    val enabled = enabledState
                    if (enabled.value) {
                        resumeFlag.value = true
                        enabled.value = false
                    }
                } else if (event == Lifecycle.Event.ON_STOP) {
                    vm.stopFlag.value = false
                }
            }
        }
    }
}
