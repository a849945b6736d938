// Stand-in data: the small anime catalogue the start command hands to AnilistServer (tests build
// their own).
package standin.anime

import com.teltavan.tv.core.anime.metadata.AnilistService
import standin.anime.AnilistServer.Media

object AnimeCatalogue {
    /** Starts the AniList stand-in on this catalogue and points AnilistService at it. Returns what to stop afterwards. */
    fun start(): List<() -> Unit> {
        val anilist = AnilistServer(titles).start()
        System.setProperty(AnilistService.BASE_URL_PROPERTY, anilist.baseUrl)
        return listOf({ anilist.stop() })
    }

    val titles: List<Media> = listOf(
        Media(101, "Skyward Lantern", listOf("Adventure", "Fantasy"), 2024, 12, 84, 900, status = "RELEASING"),
        Media(102, "Harbour Cats", listOf("Comedy", "Slice of Life"), 2022, 24, 78, 700),
        Media(103, "Iron Tide", listOf("Action", "Mecha"), 2023, 13, 88, 650),
        Media(104, "Moon Bakery", listOf("Slice of Life"), 2025, 10, 72, 400, status = "RELEASING"),
        Media(105, "The Quiet Forest", listOf("Drama", "Fantasy"), 2019, 26, 91, 300),
    )
}
