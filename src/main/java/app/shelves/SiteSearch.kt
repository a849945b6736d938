/*
 * Picks one catalogue by an integer index and runs the stored query there, then returns the
 * matches. Most indexes fetch that site's search page and pass the result to the shared scrape
 * routine with two site labels. The others call the scraper's own search methods.
 */
package app.shelves

import app.audiobook.Audiobook
import java.net.URLEncoder

/**
 * Searches the selected catalogue for [query]. The scraping itself lives in
 * [AudiobookScraper]; this only chooses which site to hit. Returns an empty list on any failure.
 */
class SiteSearch(private val scraper: AudiobookScraper, private val query: String) {

    /**
     * Any exception from fetching or scraping becomes an empty list, so a failure looks the same
     * as a search with no matches.
     */
    suspend fun search(site: Int): List<Audiobook> = runCatching {
        when (site) {
            // URLEncoder form-encodes the query, so "a b&c" becomes "a+b%26c" and stays a single
            // parameter value.
            0 -> AudiobookScraper.scrape(
                scraper.fetch("https://goldenaudiobooks.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "goldenaudiobooks", "golden")
            1 -> AudiobookScraper.scrape(
                scraper.fetch("https://fulllengthaudiobooks.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "fulllengthaudiobooks", "full")
            2 -> AudiobookScraper.scrape(
                scraper.fetch("https://hotaudiobooks.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "hotaudiobooks", "hot")
            3 -> AudiobookScraper.scrape(
                scraper.fetch("https://bookaudiobooks.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "bookaudiobooks", "book")
            4 -> AudiobookScraper.scrape(
                scraper.fetch("https://audiozaic.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "audiozaic", "zaic")
            // Index 5 skips fetch and scrape and uses the scraper's dedicated method instead.
            5 -> scraper.searchBay(query)
            // Any index outside 0 to 6, such as -1 or 7, falls through to searchMain.
            6 -> AudiobookScraper.scrape(
                scraper.fetch("https://audiobooks4soul.com/?s=" + URLEncoder.encode(query, "UTF-8")),
                "audiobooks4soul", "soul")
            else -> scraper.searchMain(query)
        }
    }.getOrDefault(emptyList())
}
