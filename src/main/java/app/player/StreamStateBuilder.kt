/*
 * Builds a StreamState snapshot from the player UI state, the playback timeline, and the stored
 * player settings, reading each field once. It also reads the current key from the owner's
 * playback controller. Apart from normalizing the query and deriving a few flags, it copies the
 * values straight through.
 */
package app.player

import java.util.Locale

class StreamStateBuilder(val owner: HomeViewModel) {
    suspend operator fun invoke(
        state: PlayerUiState,
        settings: PlaybackTimelineState,
        progress: com.teltavan.tv.data.local.PlayerSettings
    ): StreamState {
        val query = state.searchQuery
        // Trimming and lowercasing with Locale.ROOT makes the result independent of the device
        // language; for example, "  Foo " becomes "foo", and null stays null.
        val normalizedQuery = query?.trim()?.toString()?.lowercase(Locale.ROOT)
        val currentKey = owner.playbackController.currentKey
        val subtitleLanguage = state.subtitleLanguage
        val audioTrackCount = state.audioTrackCount
        val selectedSubtitleIndex = state.selectedSubtitleIndex
        // The normalized query goes in as audioLanguage and the controller's current key as
        // subtitleLanguage.
        val settingsState = SettingsState(
            audioLanguage = normalizedQuery,
            subtitleLanguage = currentKey,
            subtitleLanguages = subtitleLanguage,
            audioTrackCount = audioTrackCount,
            selectedSubtitleIndex = selectedSubtitleIndex
        )
        // StreamState also gets the raw, unnormalized query.
        val searchQuery = state.searchQuery
        val recommendationsEnabled = progress.postPlayRecommendationsEnabled
        val movieThresholdPercent = progress.postPlayMovieThresholdPercent
        val metadataResolved = state.nextEpisodeMetadataResolved
        val nextEpisode = state.nextEpisode
        // This is null when there is no next episode.
        val nextEpisodeHasAired = nextEpisode?.hasAired
        // This is true only when unairedMessage has some non-blank text.
        val nextEpisodeUnaired = !state.unairedMessage.isNullOrBlank()
        // This is true if any of the twelve overlay signals is set; a non-null streamSelection
        // counts the same as an open picker.
        val anyOverlayOpen = state.streamSelection != null || state.sourceSheetOpen || state.episodePickerOpen ||
            state.subtitlePickerOpen || state.audioPickerOpen || state.speedPickerOpen ||
            state.aspectPickerOpen || state.sleepTimerOpen || state.castPickerOpen ||
            state.optionsOpen || state.qualityPickerOpen || state.trailerOpen
        val playbackEnded = state.playbackEnded
        val currentPosition = settings.currentPosition
        val duration = settings.duration
        // Only an ErrorState counts as a player error; every other player state gives false.
        val isPlayerError = state.playerState is ErrorState
        return StreamState(
            settingsState = settingsState,
            searchQuery = searchQuery,
            postPlayRecommendationsEnabled = recommendationsEnabled,
            postPlayMovieThresholdPercent = movieThresholdPercent,
            isNextEpisodeMetadataResolved = metadataResolved,
            nextEpisodeHasAired = nextEpisodeHasAired,
            nextEpisodeUnaired = nextEpisodeUnaired,
            anyOverlayOpen = anyOverlayOpen,
            playbackEnded = playbackEnded,
            currentPosition = currentPosition,
            duration = duration,
            isPlayerError = isPlayerError
        )
    }
}
