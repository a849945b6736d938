/*
 * Reacts to lifecycle events: every ON_START sends ContinueWatchingStyleEvent to the view model,
 * and ON_RESUME sets resultState to true only when enabled is set and triggerState is true, while
 * all other events are ignored.
 */
package app.ui.detail2

class LifecycleSyncObserver(
    @JvmField val viewModel: DetailViewModel,
    @JvmField val enabled: Boolean,
    @JvmField val triggerState: e1.l1_2<Boolean>,
    @JvmField val resultState: e1.l1_2<Boolean>,
) : androidx.lifecycle.LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
        when (event) {
            androidx.lifecycle.Lifecycle.Event.ON_START -> {
                viewModel.send(ContinueWatchingStyleEvent)
            }
            androidx.lifecycle.Lifecycle.Event.ON_RESUME -> {
                if (enabled && triggerState.value) {
                    resultState.value = true
                }
            }
            else -> {}
        }
    }
}
