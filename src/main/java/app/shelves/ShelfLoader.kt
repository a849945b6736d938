package app.shelves

import app.audiobook.Audiobook
import app.audiobook.AudiobookRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the shelves: three themed searches and the AudiobookBay highlights. A shelf whose lookup
 * fails or finds nothing is null.
 */
class ShelfLoader(private val scraper: AudiobookScraper) {

    suspend fun bestseller(): AudiobookRow? = load("Trending Audiobooks") { scraper.search("bestseller") }
    suspend fun fantasy(): AudiobookRow? = load("Fantasy & Sci-Fi") { scraper.search("fiction fantasy") }
    suspend fun mystery(): AudiobookRow? = load("Mystery & Thriller") { scraper.search("mystery thriller") }

    /** The AudiobookBay highlights shelf, looked up off the main thread. */
    suspend fun highlights(): AudiobookRow? = load("AudiobookBay Highlights") {
        // Only this lookup is moved to Dispatchers.IO. The three searches run on the caller's
        // context.
        withContext(Dispatchers.IO) { scraper.database.search("audiobook") }
    }

    /**
     * Any exception from the lookup becomes an empty list, so a failure and a search with no hits
     * both give a null shelf. A non-empty result keeps only its first 15 books.
     */
    private suspend fun load(title: String, books: suspend () -> List<Audiobook>): AudiobookRow? {
        val results = runCatching { books() }.getOrDefault(emptyList())
        return if (results.isEmpty()) null else AudiobookRow(title, results.take(15))
    }
}
