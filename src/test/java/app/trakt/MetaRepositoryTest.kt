package app.trakt

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.library2.AddonLookup
import app.library2.SearchFlows
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.Addon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import com.teltavan.tv.data.remote.api.TmdbApi
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** A title's meta through SearchFlows.searchFlow, from the installed add-on that serves its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MetaRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AddonServer(
        "org.standin", "Stand-in",
        listOf(Catalog("movie", "top", "Top Movies", listOf(Title("tt0000001", "Harbour Lights", "1999", listOf("Drama"))))),
    )
    private val retrofit = Retrofit.Builder().baseUrl("https://placeholder.example/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
    private val api = retrofit.create(AddonApi::class.java)
    private val tmdbApi = retrofit.create(TmdbApi::class.java)

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    private fun repository(): MetaRepository {
        val addon = runBlocking { api.getManifest(server.manifestUrl).toAddon(server.baseUrl) }
        val lookup = object : AddonLookup {
            override val installedAddons: Flow<List<Addon>> = flowOf(listOf(addon))
        }
        return MetaRepository(context, api, lookup, TmdbService(tmdbApi), TmdbMetadataService(tmdbApi),
            TmdbSettingsStore(DataStoreHolder(context), MutableStateFlow(1)))
    }

    private fun search(repo: SearchFlows, type: String, id: String) =
        runBlocking { SearchFlows.searchFlow(repo, type, id).single() }

    @Test fun metaComesFromTheAddonAndIsCached() {
        val repo = repository()
        val found = search(repo, "movie", "tt0000001") as FoundResult
        assertEquals("Harbour Lights", found.meta.name)
        assertEquals(listOf("Drama"), found.meta.genres)
        server.stop()
        // Served from the cache once the add-on is gone.
        assertEquals(found, search(repo, "movie", "tt0000001"))
    }

    @Test fun unknownTitleNamesTheAddonAndWhy() {
        val error = search(repository(), "movie", "tt9999999") as MetaResult.Error
        assertEquals(listOf("Stand-in"), error.addonNames)
        assertEquals(FailureKind.MISSING, error.failures.single().kind)
        // A type no add-on serves asks nobody.
        assertSame(0, (search(repository(), "series", "tt0000001") as MetaResult.Error).addonNames.size)
    }
}
