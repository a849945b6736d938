package app.player

import com.teltavan.tv.data.local.PlaybackEngine

/**
 * Track preference waiting to be applied after switching playback engines.
 */
data class PendingEngineSwitchTrackPreference(
    val streamUrl: String,
    val preference: TrackPreference,
    val sourceEngine: PlaybackEngine
)
