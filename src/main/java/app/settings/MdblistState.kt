package app.settings

/**
 * The MDBList settings tab: whether ratings come from MDBList, the API key, and which of its
 * rating sources are shown.
 */
data class MdblistState(
    @JvmField val enabled: Boolean,
    @JvmField val apiKey: String,
    @JvmField val trakt: Boolean,
    @JvmField val imdb: Boolean,
    @JvmField val tmdb: Boolean,
    @JvmField val letterboxd: Boolean,
    @JvmField val tomatoes: Boolean,
    @JvmField val audience: Boolean,
    @JvmField val metacritic: Boolean,
    @JvmField val mal: Boolean,
)
