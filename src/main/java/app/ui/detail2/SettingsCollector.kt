/*
 * Applies a saved setting to DetailViewModel. It stores the enabled flag and converts delaySeconds
 * to Long milliseconds (30 becomes 30000). When the setting is disabled, it also cancels any
 * running refresh job.
 */
package app.ui.detail2

import com.teltavan.tv.data.local.SavedSetting

class SettingsCollector(
    private val detailViewModel: DetailViewModel,
) : suspend (SavedSetting) -> Unit {
    override suspend fun invoke(value: SavedSetting) {
        val enabled = value.enabled
        detailViewModel.ratingsEnabled = enabled
        detailViewModel.cacheTtlMillis = value.delaySeconds * 1000L
        if (!enabled) {
            detailViewModel.refreshJob?.cancel()
        }
    }
}
