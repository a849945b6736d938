/*
 * Assembles the anime stream route: animeId and episodeCount form path segments and the rest
 * become query parameters, each text value percent-encoded by encodeQueryValue.
 * buildStreamUrlWithTitle forwards to buildStreamUrl, so both produce the same format.
 */
package app.navigation

internal object AnimeStreamRoute {
    fun buildStreamUrl(
        animeId: String,
        episodeCount: Int,
        title: String,
        poster: String?,
        backdrop: String?,
        episodeTitle: String?,
        totalEpisodes: Int,
        isAdult: Boolean,
    ): String = buildString {
        append("anime_stream/")
        append(encodeQueryValue(animeId))
        append("/")
        append(episodeCount)
        append("?title=")
        append(encodeQueryValue(title))
        append("&poster=")
        // Every query key is written even when its value is null; a null poster, backdrop or
        // episodeTitle leaves an empty value, as in "&poster=&backdrop=".
        append(poster?.let(::encodeQueryValue) ?: "")
        append("&backdrop=")
        append(backdrop?.let(::encodeQueryValue) ?: "")
        append("&episodeTitle=")
        append(episodeTitle?.let(::encodeQueryValue) ?: "")
        append("&totalEpisodes=")
        // Numbers and the Boolean are appended in their toString form, so isAdult shows up as
        // "true" or "false" and a totalEpisodes of 0 as "0".
        append(totalEpisodes)
        append("&isAdult=")
        append(isAdult)
    }

    /**
     * Builds the stream route from a numeric anime id, with no total
     * episode count and the adult flag off.
     */
    fun buildStreamUrlWithTitle(
        animeId: Int,
        episodeCount: Int,
        title: String,
        poster: String?,
        backdrop: String?,
        episodeTitle: String?,
    ): String = buildStreamUrl(
        animeId         = animeId.toString(),
        episodeCount    = episodeCount,
        title           = title,
        poster          = poster,
        backdrop        = backdrop,
        episodeTitle    = episodeTitle,
        totalEpisodes   = 0,
        isAdult         = false,
    )

    /**
     * URL-encodes a value, writing spaces as `%20` instead of `+`.
     */
    fun encodeQueryValue(value: String): String =
        java.net.URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimeStreamRoute) return false
        return true
    }

    override fun hashCode(): Int = -2112113678

    override fun toString(): String = "AnimeStream"
}
