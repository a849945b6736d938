package autonext

/** The title and episode handed to the external player, as its progress is saved. */
data class EpisodeInfo(
    val contentId: String,
    val contentType: String,
    val name: String,
    val poster: String? = null,
    val backdrop: String? = null,
    val logo: String? = null,
    val videoId: String,
    val season: Int? = null,
    val episode: Int? = null,
    val episodeTitle: String? = null,
    val externalId: String? = null,
)
