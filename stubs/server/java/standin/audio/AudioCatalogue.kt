// Stand-in data: the small music and audiobook catalogues the start command hands to
// MusicApiServer and AudiobookSitesServer (tests build their own).
package standin.audio

import app.music.player.MusicService
import app.shelves.AudiobookDatabase
import standin.audiobooks.AudiobookSitesServer
import standin.music.MusicApiServer
import standin.music.MusicApiServer.Album
import standin.music.MusicApiServer.Track

object AudioCatalogue {
    /**
     * Starts both stand-ins on this catalogue and points the app at them through the system
     * properties MusicService and AudiobookDatabase read. Returns what to stop afterwards.
     */
    fun start(): List<() -> Unit> {
        val music = MusicApiServer(albums).start()
        val sites = AudiobookSitesServer(books).start()
        System.setProperty(MusicService.BASE_URL_PROPERTY, music.baseUrl)
        System.setProperty(AudiobookDatabase.BASE_URL_PROPERTY, sites.baseUrl)
        return listOf({ music.stop() }, { sites.stop() })
    }

    val albums: List<Album> = listOf(
        Album(1, "Blue Hours", "Nora Lind", listOf(Track(11, "Harbour Lights", 30), Track(12, "Low Tide", 30), Track(13, "Night Ferry", 30))),
        Album(2, "Iron Garden", "The Wires", listOf(Track(21, "Rust", 30), Track(22, "Copper Rain", 30))),
        Album(3, "Paper Suns", "Mila Ortega", listOf(Track(31, "Kite Season", 30), Track(32, "Origami", 30))),
    )

    val books: List<AudiobookSitesServer.Book> = listOf(
        AudiobookSitesServer.Book("goldenaudiobooks.com", "ada-brook-the-glass-orchard", "The Glass Orchard", "Ada Brook",
            listOf("fiction", "fantasy", "bestseller"), listOf("Prologue", "The Gate", "Seeds", "Harvest"), 20.0),
        AudiobookSitesServer.Book("hotaudiobooks.com", "tom-vale-the-quiet-pier", "The Quiet Pier", "Tom Vale",
            listOf("mystery", "thriller", "bestseller"), listOf("Part One", "Part Two", "Part Three"), 20.0),
        AudiobookSitesServer.Book("fulllengthaudiobooks.com", "ines-moor-star-atlas", "Star Atlas", "Ines Moor",
            listOf("fiction", "fantasy", "science"), listOf("Chapter 1", "Chapter 2"), 20.0),
        AudiobookSitesServer.Book("audiobookbay.lu", "lena-hart-river-roads", "River Roads", "Lena Hart",
            listOf("audiobook", "travel"), listOf("Volume 1")),
    )
}
