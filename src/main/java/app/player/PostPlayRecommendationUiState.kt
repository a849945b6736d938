/*
 * Immutable post-play panel state whose defaults describe a hidden, empty panel; the three methods
 * derive visibility, a next recommendation and trailer auto-play from its fields.
 */
package app.player

data class PostPlayRecommendationUiState(val recommendation: PostPlayRecommendation? = null, val recommendationIndex: Int = 0, val recommendationCount: Int = 0, val isLoadingRecommendation: Boolean = false, val isChangingRecommendation: Boolean = false, val isLoadingTrailer: Boolean = false, val isVisible: Boolean = false, val hasReturnedToPlayer: Boolean = false, val countdownSeconds: Int? = null, val isTrailerPlaying: Boolean = false, val hasAutoPlayedTrailer: Boolean = false, val autoPlayCancelled: Boolean = false) {

    fun shouldShow(): Boolean {
        // Loading alone shows the panel before any recommendation exists.
        return recommendation != null || isVisible || hasReturnedToPlayer || isLoadingRecommendation
    }

    fun hasNextRecommendation(): Boolean {
        // With count 3, indices 0 and 1 have a next one but 2 does not; count 0 never does.
        return !isChangingRecommendation && recommendationIndex < recommendationCount - 1
    }

    fun canAutoPlayTrailer(): Boolean {
        return isVisible && !isTrailerPlaying && !hasAutoPlayedTrailer
    }
}
