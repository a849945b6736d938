/*
 * Applies a boolean to a target chosen by kind: a back-progress callback, a home view model, the
 * player state flow, a boolean callback, or an ExoPlayer. run is a suspend function taking the
 * emitted value.
 */
package app.tv.ui

import androidx.media3.exoplayer.ExoPlayer
import app.home.HomeStateUtils
import app.home.HomeViewModel2
import app.player.PlayerUiState
import app.player.PlayerViewModel2

// Kinds 1 and 2 take their flag from the emitted value, the others from the constructor.
class CoroutineAction(
    val target: Any?,
    var flag: Boolean,
    val kind: Int
) {
    constructor(kind: Int, target: Any?) : this(target, false, kind)

    suspend fun run(value: Any?) {
        when (kind) {
            0 -> {
                val callback = target as BackProgressCallback
                // Disabling an enabled callback cancels its controller only when no gesture is in
                // progress; an active gesture keeps its controller.
                if (!flag && !callback.inProgress && callback.isEnabled) {
                    callback.controller?.cancel()
                }
                callback.isEnabled = flag
            }
            1 -> {
                val enabled = value as Boolean
                val vm = target as HomeViewModel2
                vm.isToggled = enabled
                HomeStateUtils.update(vm, vm.selection)
                vm.refresh()
            }
            2 -> {
                val enabled = value as Boolean
                val vm = target as PlayerViewModel2
                var current: PlayerUiState
                // The compare-and-set loop retries whenever another writer changes the state
                // between the read and the write, so only sequenceFlag is changed and concurrent
                // updates to other fields survive.
                while (true) {
                    current = vm.playerStateFlow.value
                    if (vm.playerStateFlow.compareAndSet(current, current.copy(sequenceFlag = enabled))) break
                }
            }
            3 -> {
                val enabled = flag
                val callback = target as (Boolean) -> Unit
                callback(enabled)
            }
            else -> {
                val enabled = flag
                val player = target as ExoPlayer?
                player?.setVideoScalingMode(if (enabled) 2 else 1)
            }
        }
    }
}
