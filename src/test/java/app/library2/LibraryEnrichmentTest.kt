package app.library2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.trakt.MetaRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.LibraryEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** Saved titles without genres or year get them from their add-on meta; the rest stay as saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryEnrichmentTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AddonServer(
        "org.standin", "Stand-in",
        listOf(Catalog("movie", "top", "Top Movies", listOf(Title("tt0000001", "Harbour Lights", "1999", listOf("Drama"))))),
    )

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    @Test fun missingGenresAndYearComeFromTheAddon() = runBlocking {
        val retrofit = Retrofit.Builder().baseUrl("https://placeholder.example/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
        val api = retrofit.create(AddonApi::class.java)
        val addon = api.getManifest(server.manifestUrl).toAddon(server.baseUrl)
        val lookup = object : AddonLookup { override val installedAddons: Flow<List<Addon>> = flowOf(listOf(addon)) }
        val meta = MetaRepository(context, api, lookup, TmdbService(retrofit.create(TmdbApi::class.java)),
            TmdbMetadataService(retrofit.create(TmdbApi::class.java)), TmdbSettingsStore(DataStoreHolder(context), MutableStateFlow(1)))
        val saved = LibraryEntry("tt0000001", "movie", "Harbour Lights")
        val complete = LibraryEntry("tt0000001", "movie", "Harbour Lights", releaseInfo = "2001", genres = listOf("Crime"))
        val unknown = LibraryEntry("tt0000002", "movie", "Nowhere")

        val enriched = meta.enrich(listOf(saved, complete, unknown))

        assertEquals(saved.copy(releaseInfo = "1999", genres = listOf("Drama")), enriched[0])
        assertEquals(listOf(complete, unknown), enriched.drop(1))
    }
}
