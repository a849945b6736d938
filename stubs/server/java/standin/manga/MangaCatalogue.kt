// Stand-in data: the small manga catalogue the start command hands to MangaSourceServer (tests
// build their own).
package standin.manga

import standin.manga.MangaSourceServer.Chapter
import standin.manga.MangaSourceServer.Title

object MangaCatalogue {
    val titles: List<Title> = listOf(
        Title("blade-of-dawn", "Blade of Dawn", "Aki Mori", "A wandering swordsman crosses a broken empire.",
            listOf("Action", "Fantasy"), (1..30).map { Chapter("bod-$it", "Chapter $it", it.toDouble(), 6) }),
        Title("tea-house-days", "Tea House Days", "Rin Sato", "Two friends run a small tea house by the river.",
            listOf("Romance", "Slice of Life"), (1..8).map { Chapter("thd-$it", "Chapter $it", it.toDouble(), 5) }),
        Title("star-courier", "Star Courier", "Ken Ito", "A courier races parcels between space stations.",
            listOf("Action", "Sci-Fi"), (1..12).map { Chapter("sc-$it", "Chapter $it", it.toDouble(), 8) }),
    )
}
