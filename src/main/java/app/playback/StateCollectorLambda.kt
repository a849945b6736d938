/*
 * Runs one of two coroutine jobs against a StreamViewModel's state flow, chosen by kind. Kind 0
 * collects a key flow derived from the state, skipping repeats; any other kind waits 1.6 seconds,
 * then drops source chips whose status is ERROR.
 */
package app.playback

import com.teltavan.tv.data.local.IndexedSwitchFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import app.ui8.ItemStatus

/**
 * Kind 0 follows changes of the screen state; any other kind drops the
 * failed source chips after a short pause.
 */
class StateCollectorLambda(
    val owner: StreamViewModel,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onKeyChanged = androidx.lifecycle.r_2(18, owner, null) as suspend (Any?) -> Unit
                // collectLatest cancels a handler still running when a newer key arrives, so only
                // the latest key's work runs to the end.
                IndexedSwitchFlow(owner.stateFlow, 18)
                    .distinctUntilChanged()
                    .collectLatest { key -> onKeyChanged(key) }
            }
            else -> {
                delay(1600L)
                owner.stateFlow.update { state ->
                    val kept = state.sourceChips.filter { it.status != ItemStatus.ERROR }
                    // Returning the same state when no chip was removed leaves the flow's value
                    // unchanged.
                    if (kept.size == state.sourceChips.size) state else state.copy(sourceChips = kept)
                }
            }
        }
    }
}
