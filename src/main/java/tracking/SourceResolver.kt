package tracking

/** The tracking reference of what the player plays, from the app's own ids ("tt0111161", "tmdb:42", "kitsu:7"). */
object SourceResolver {
    /**
     * [contentId] and [externalId] (another id of the same title, e.g. an anime's IMDb id) give the ids;
     * [videoId] ("tt0111161:1:2") names the episode when [season] and [episode] are not given. A movie
     * has no episode.
     */
    fun resolve(
        contentType: String?,
        contentId: String,
        videoId: String?,
        name: String?,
        season: Int?,
        episode: Int?,
        externalId: String?,
        episodeTitle: String?,
    ): TrackingMediaReference {
        val kind = when (contentType?.lowercase()) {
            "movie" -> MediaType2.MOVIE
            "anime" -> MediaType2.ANIME
            else -> MediaType2.SHOW
        }
        val parts = videoId?.split(':').orEmpty()
        // "tt0111161:1:2" and "tmdb:42:1:2": the last two numbers are season and episode.
        val fromVideo = if (parts.size >= 3) parts[parts.size - 2].toIntOrNull() to parts.last().toIntOrNull() else null to null
        val number = episode ?: fromVideo.second
        return TrackingMediaReference(
            kind = kind,
            title = name?.takeIf { it.isNotBlank() },
            year = null,
            ids = idsOf(contentId).merge(externalId?.let(::idsOf) ?: TrackingExternalIds()),
            episode = if (kind == MediaType2.MOVIE || number == null) null else TrackingEpisode(season ?: fromVideo.first, number, episodeTitle),
        )
    }

    private fun idsOf(id: String): TrackingExternalIds {
        val trimmed = id.trim()
        if (trimmed.startsWith("tt")) return TrackingExternalIds(imdb = trimmed.substringBefore(':'))
        val value = trimmed.substringAfter(':', "").substringBefore(':')
        return when (trimmed.substringBefore(':').lowercase()) {
            "tmdb" -> TrackingExternalIds(tmdb = value.toLongOrNull())
            "tvdb" -> TrackingExternalIds(tvdb = value.takeIf { it.isNotBlank() })
            "trakt" -> TrackingExternalIds(trakt = value.toLongOrNull())
            "ixrivo" -> TrackingExternalIds(ixrivo = value.toLongOrNull())
            "mal" -> TrackingExternalIds(mal = value.toLongOrNull())
            "anidb" -> TrackingExternalIds(anidb = value.toLongOrNull())
            "anilist" -> TrackingExternalIds(anilist = value.toLongOrNull())
            "kitsu" -> TrackingExternalIds(kitsu = value.toLongOrNull())
            else -> TrackingExternalIds()
        }
    }
}
