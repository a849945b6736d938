/*
 * Copies data arriving from a flow-style collector into `TierViewModel.uiState`. Kind 0 stores a
 * `MemberTier`, and any other kind stores `PlayerSettings.optionEnabled`. Both use a
 * compare-and-set retry loop, so an update made concurrently by another writer is not overwritten
 * with stale fields.
 */
package app.settings

import com.teltavan.tv.data.local.PlayerSettings
import com.teltavan.tv.domain.model.MemberTier

class TierStateUpdater(
    private val holder: TierViewModel,
    private val kind: Int
) : suspend (Any?) -> Unit {
    /**
     * `item` is cast to the type the kind expects. A value of any other type throws
     * `ClassCastException`, and null fails the cast too.
     */
    override suspend fun invoke(item: Any?) {
        when (this.kind) {
            0 -> {
                val tier = item as MemberTier
                val state = this.holder.uiState
                var value: StatePair
                // The loop re-reads the state and retries whenever another writer changed it
                // between the read and `compareAndSet`, so the copy is always built from the
                // latest value.
                do {
                    value = state.value
                } while (!state.compareAndSet(
                        value,
                        StatePair.copyOf(value, false, false, tier, false, false, false, null, false, null, 507)
                    )
                )
            }

            else -> {
                val settings = item as PlayerSettings
                val state = this.holder.uiState
                var value: StatePair
                do {
                    // Same retry pattern as kind 0, but the copy carries `settings.optionEnabled`
                    // instead of a tier.
                    value = state.value
                } while (!state.compareAndSet(
                        value,
                        StatePair.copyOf(value, false, false, null, false, settings.optionEnabled, false, null, false, null, 495)
                    )
                )
            }
        }
    }
}
