/*
 * Flips one player setting by saving the negation of its value in settings: kind 0 auto-play next,
 * 1 post-play recommendations, any other kind the subtitle style.
 */
package app.settings

import com.teltavan.tv.data.local.PlayerSettings

class SettingsToggleJob(
    val repository: PlayerSettingsViewModel,
    val settings: PlayerSettings,
    val kind: Int,
) {
    suspend fun run() {
        if (kind == 0) {
            repository.saveOption(!settings.autoPlayNext)
        } else if (kind == 1) {
            repository.saveFlag(!settings.postPlayRecommendationsEnabled)
        } else {
            repository.savePreference(!settings.subtitleStyle.enabled)
        }
    }
}
