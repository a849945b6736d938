/*
 * Maps an index to one suspend action on the player settings view model; any index outside 0 to 3
 * clears the settings.
 */
package app.settings

import com.teltavan.tv.data.local.SubtitleMode
import kotlinx.coroutines.CoroutineScope

class ScopedActionRunner(
    private val owner: PlayerSettingsViewModel,
    private val index: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> owner.refresh()
            1 -> owner.playerSettings.setSubtitleMode(SubtitleMode.OFF)
            2 -> owner.playerSettings.setEnabled(false)
            3 -> owner.sync()
            else -> owner.playerSettings.clear()
        }
    }
}
