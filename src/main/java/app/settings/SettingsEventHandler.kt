/*
 * Maps one setting change from the UI onto HomeViewModel2, choosing the event by the kind fixed at
 * construction. Kinds 0 to 12 cast the value and wrap it in the matching event passed to onEvent;
 * any other kind takes StreamBadgeSettings and handles it directly.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.search.StreamBadgeSettings
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SettingsEventHandler(
    private val kind: Int,
    private val target: HomeViewModel2,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> target.onEvent(PosterBackdropExpandDelay(p1 as Int))
            1 -> target.onEvent(SetFocusedPosterBackdropTrailerPlaybackTarget(p1 as FocusedPosterTrailerPlaybackTarget))
            2 -> target.onEvent(SetPosterCardWidth(p1 as Int))
            3 -> target.onEvent(SetPosterCardCornerRadius(p1 as Int))
            4 -> target.onEvent(SetCardDepthEnabled(p1 as Boolean))
            5 -> target.onEvent(SetCardDepthEdgeStrength(p1 as Int))
            6 -> target.onEvent(SetCardDepthSheenStrength(p1 as Int))
            7 -> target.onEvent(SetCardDepthEdgeCoverage(p1 as Int))
            8 -> target.onEvent(SetDiscoverLocation(p1 as DiscoverLocation))
            9 -> target.onEvent(SetDetailPageTrailerAutoplayDelaySecondsAction(p1 as Int))
            10 -> target.onEvent(SetCardDepthEdgeStrength(p1 as Int))
            11 -> target.onEvent(SetCardDepthSheenStrength(p1 as Int))
            12 -> target.onEvent(SetCardDepthEdgeCoverage(p1 as Int))
            else -> {
                val settings = p1 as StreamBadgeSettings
                // The state is updated first so observers see the new settings at once; saving and
                // clearing the matcher cache then run in a coroutine in that order, so the cache
                // is cleared only after the save returns without throwing.
                target._traktState.update { st -> st.copy(settings = settings) }
                target.viewModelScope.launch {
                    target.traktAuthRepository.saveBadgeSettings(settings)
                    target.streamBadgeMatcher.clearCache()
                }
            }
        }
    }
}
