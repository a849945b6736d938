/*
 * Records what is known of the next episode, separating unresolved metadata from resolved metadata
 * with no next episode.
 */
package autonext

data class ExternalNextEpisodeSnapshot(
    val metadataResolved: Boolean,
    val nextVideoId: String?,
    val nextSeason: Int?,
    val nextEpisode: Int?
) {
    /**
     * Returns null while unresolved, else true only when both nextVideoId and nextEpisode are set;
     * nextSeason is not needed.
     */
    fun isNextEpisodeReady(): Boolean? {
        if (!metadataResolved) return null
        return nextVideoId != null && nextEpisode != null
    }

    companion object {
        val UNRESOLVED = ExternalNextEpisodeSnapshot(
            metadataResolved = false,
            nextVideoId = null,
            nextSeason = null,
            nextEpisode = null
        )

        val RESOLVED_EMPTY = ExternalNextEpisodeSnapshot(
            metadataResolved = true,
            nextVideoId = null,
            nextSeason = null,
            nextEpisode = null
        )
    }
}
