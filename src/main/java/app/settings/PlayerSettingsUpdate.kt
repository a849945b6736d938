package app.settings

import com.teltavan.tv.data.local.PlayerSettings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Flips one essential playback switch from the settings the row showed: variant 0 the next
 * episode's autoplay, 1 the still-watching prompt, 2 (and any other) forced subtitles.
 */
class PlayerSettingsUpdate(
    val stateHolder: PlayerSettingsViewModel,
    val settings: PlayerSettings,
    val continuation: Continuation<*>?,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> stateHolder.updatePlayerSettings { setStreamAutoPlayNextEpisodeEnabled(!settings.streamAutoPlayNextEpisodeEnabled) }
            1 -> stateHolder.updatePlayerSettings { setStillWatchingEnabled(!settings.stillWatchingEnabled) }
            else -> stateHolder.updatePlayerSettings { setForcedSubtitles(!settings.subtitleStyle.useForcedSubtitles) }
        }
    }
}
