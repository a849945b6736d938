package app.settings

/**
 * Pairs the player preference label with the internal engine label for display.
 */
data class PlaybackStreamSelectionUi(
    val playerPreferenceLabel: String,
    val internalEngineLabel: String
)
