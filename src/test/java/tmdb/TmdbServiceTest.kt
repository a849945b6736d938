package tmdb

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.TmdbApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.tmdb.TmdbServer

/** TMDB ids to IMDb ids and back, and a TMDB collection offered as a catalog source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmdbServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = TmdbServer(
        listOf(TmdbServer.Title(603, tv = false, imdbId = "tt0133093"), TmdbServer.Title(1396, tv = true, imdbId = null)),
        listOf(TmdbServer.Entry("collection", 2344, "The Matrix Collection", "/matrix.jpg")),
    ).start()
    private val api = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(TmdbApi::class.java)

    @After fun stop() = server.stop()

    @Test fun imdbIdIsAskedOnceAndThePairServesTheWayBack() = runBlocking {
        val service = TmdbService(api)
        assertEquals("tt0133093", service.lookupImdbIdByTmdbId(603, "Film"))
        assertEquals("tt0133093", service.lookupImdbIdByTmdbId(603, "movie"))
        assertEquals(listOf("movie/603/external_ids"), server.requests.toList())
        // The id found on the way there resolves back without a request.
        assertEquals("603", service.resolveImdbId("movie:tt0133093", "movie"))
        assertEquals("603", service.resolveImdbId("tmdb:603", "movie"))
        // A series without an IMDb id, and an id TMDB does not know, give nothing.
        assertNull(service.lookupImdbIdByTmdbId(1396, "series"))
        assertNull(service.lookupImdbIdByTmdbId(7, "movie"))
    }

    @Test fun collectionSourceTakesItsNameAndPoster() = runBlocking {
        val repository = TmdbCollectionRepository(context, api, TmdbSettingsStore(DataStoreHolder(context), MutableStateFlow(1)))
        val metadata = DetailsLoader().loadCollection(repository, 2344)
        assertEquals(TmdbSourceImportMetadata("The Matrix Collection", "https://image.tmdb.org/t/p/w500/matrix.jpg"), metadata)
        val missing = runCatching { DetailsLoader().loadCollection(repository, 1) }.exceptionOrNull()
        assertTrue(missing is IllegalStateException)
    }
}
