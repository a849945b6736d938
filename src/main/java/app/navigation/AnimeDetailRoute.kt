/*
 * Builds the anime detail route; every entry point goes through buildUrl, which percent-encodes
 * the id and the optional backdrop URL and always writes the heroBackdropUrl key.
 */
package app.navigation

import java.net.URLEncoder

internal object AnimeDetailRoute {
    fun build(animeId: String): String = buildUrl(animeId, null)

    fun buildWithId(id: Int, heroBackdropUrl: String?): String    = buildUrl(id.toString(), heroBackdropUrl)

    fun buildUrl(animeId: String, heroBackdropUrl: String?): String {
        val encodedId       = encodeParam(animeId)
        // A null backdrop becomes "", which encodes to "", so build("42") gives
        // "anime_detail/42?heroBackdropUrl=".
        val encodedBackdrop = heroBackdropUrl.orEmpty().let(::encodeParam)
        return "anime_detail/$encodedId?heroBackdropUrl=$encodedBackdrop"
    }

    private fun encodeParam(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimeDetailRoute) return false
        return true
    }

    override fun hashCode(): Int = 1739619523

    override fun toString(): String = "AnimeDetail"
}
