package tmdb

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.TmdbSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.tmdb.TmdbServer

/** Home's hero enrichment: a title found by its IMDb id, its details in the settings' language, and none for a title TMDB lacks. */
@RunWith(RobolectricTestRunner::class)
class TmdbServiceEnrichmentTest {
    private val server = TmdbServer(listOf(
        TmdbServer.Title(1399, tv = true, imdbId = "tt0000003", name = "Tidewater", date = "2019-04-14", vote = 8.66, overview = "Tides turn.",
            genres = listOf("Drama"), runtime = 50, status = "Ended", backdropPath = "/tide.png", logos = mapOf("en" to "/tide-en.png", "de" to "/tide-de.png")),
    )).start()
    private val service = TmdbService(Retrofit.Builder().baseUrl(server.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(TmdbApi::class.java))

    @After fun stop() = server.stop()

    @Test fun aSeriesByItsImdbIdGivesItsDetailsAndTheLogoInTheSettingsLanguage() = runBlocking {
        val enrichment = service.getEnrichment("tt0000003", "series", TmdbSettings(useArtwork = true, language = "de"))!!
        assertEquals(listOf("Tidewater", "Tides turn.", "2019", "Ended", "https://image.tmdb.org/t/p/w500/tide-de.png"),
            listOf(enrichment.localizedTitle, enrichment.description, enrichment.releaseInfo, enrichment.status, enrichment.logo))
        assertEquals(listOf("Drama"), enrichment.genres)
        assertEquals(50, enrichment.runtimeMinutes)
        assertEquals(8.7, service.getMovieRatings("tt0000003", null, "series")!!, 0.0)
        // Found once, the pair is kept.
        assertEquals(1399, service.findTmdbId("tt0000003"))
    }

    @Test fun aRegionalLanguageGivesTheLogoInItsLanguage() = runBlocking {
        val enrichment = service.getEnrichment("tt0000003", "series", TmdbSettings(useArtwork = true, language = "de-DE"))!!
        assertEquals("https://image.tmdb.org/t/p/w500/tide-de.png", enrichment.logo)
    }

    @Test fun aTitleTmdbDoesNotHoldGivesNoEnrichmentAndNoRating() = runBlocking {
        assertNull(service.getEnrichment("tt0000003", "movie", TmdbSettings()))
        assertNull(service.getEnrichment("tt9999999", "series", TmdbSettings()))
        assertNull(service.getMovieRatings("tt9999999", null, "movie"))
    }
}
