package app.player

/**
 * Subtitle selection for [streamUrl] that is carried over when the playback
 * engine is switched.
 */
data class ExplicitSubtitleSelectionForEngineSwitch(
    val streamUrl: String,
    val selection: IndexMapper,
)
