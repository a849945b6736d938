// Stand-in data: the small anime catalogue the start command hands to AnilistServer and the anime
// sites it hands to AnimeSitesServer (tests build their own).
package standin.anime

import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import standin.anime.AnilistServer.Media
import standin.animesites.AnimeSitesServer

object AnimeCatalogue {
    /**
     * Starts the AniList stand-in and the anime sites on this catalogue and points AnilistService and
     * the scrapers at them. Returns what to stop afterwards.
     */
    fun start(): List<() -> Unit> {
        val anilist = AnilistServer(titles).start()
        val sites = AnimeSitesServer(shows, down).start()
        System.setProperty(AnilistService.BASE_URL_PROPERTY, anilist.baseUrl)
        System.setProperty(AnimeScraperService.BASE_URL_PROPERTY, sites.baseUrl)
        return listOf({ anilist.stop() }, { sites.stop() })
    }

    val titles: List<Media> = listOf(
        Media(101, "Skyward Lantern", listOf("Adventure", "Fantasy"), 2024, 12, 84, 900, status = "RELEASING",
            relations = mapOf(105 to "SIDE_STORY")),
        Media(102, "Harbour Cats", listOf("Comedy", "Slice of Life"), 2022, 24, 78, 700),
        Media(103, "Iron Tide", listOf("Action", "Mecha"), 2023, 13, 88, 650),
        Media(104, "Moon Bakery", listOf("Slice of Life"), 2025, 10, 72, 400, status = "RELEASING"),
        Media(105, "The Quiet Forest", listOf("Drama", "Fantasy"), 2019, 26, 91, 300, relations = mapOf(101 to "PARENT")),
    )

    val shows: List<AnimeSitesServer.Show> = listOf(
        AnimeSitesServer.Show(101, "Skyward Lantern", 12, dub = true, sites = setOf("luna", "anineko", "megaplay", "recloud")),
        AnimeSitesServer.Show(103, "Iron Tide", 13, sites = setOf("tryembed", "anihq", "123anime")),
    )

    // ReCloud carries Skyward Lantern but is down (it answers 500): the stream list skips it.
    val down = setOf("recloud")
}
