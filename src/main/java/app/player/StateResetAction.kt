/*
 * Writes one field of the player state flow, chosen by mode. Mode 0 stores value as the
 * showAddonsFocusable map and any other mode stores it as the addonBingeGroupExclusions set. value
 * must match that type, or the cast throws ClassCastException.
 */
package app.player

import kotlinx.coroutines.flow.update

class StateResetAction(
    private val mode: Int,
    private val value: Any?,
    private val viewModel: PlayerViewModel2
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val jsonObj = value as Map<*, *>
                viewModel.playerStateFlow.update { it.copy(showAddonsFocusable = jsonObj) }
            }
            else -> {
                viewModel.playerStateFlow.update {
                    it.copy(addonBingeGroupExclusions = value as Set<*>)
                }
            }
        }
    }
}
