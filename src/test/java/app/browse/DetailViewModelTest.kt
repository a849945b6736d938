package app.browse

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import app.library2.LibraryEntryOps
import app.library2.SearchFlows
import app.library2.WatchProgressOps
import app.library3.LibraryDetailViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.R
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.TmdbApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.tmdb.TmdbServer
import tmdb.MediaType2
import tmdb.SectionSort
import tmdb.TmdbMetadataService
import tmdb.TmdbService

/** The company page: found by its name, its titles listed in rails from TMDB's discover lists. */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelTest {
    private val server = TmdbServer(
        listOf(
            TmdbServer.Title(101, tv = false, imdbId = null, name = "Moon Harbour", date = "2001-05-01", vote = 7.5, companies = listOf(7)),
            TmdbServer.Title(102, tv = false, imdbId = null, name = "Glass River", date = "2010-01-01", vote = 8.2, companies = listOf(7)),
            TmdbServer.Title(103, tv = false, imdbId = null, name = "Elsewhere", companies = listOf(9)),
            TmdbServer.Title(201, tv = true, imdbId = null, name = "Harbour Nights", date = "2015-02-02", companies = listOf(7)),
            TmdbServer.Title(202, tv = true, imdbId = null, name = "Bay Nights", date = "2016-03-03", networks = listOf(7)),
        ),
        listOf(TmdbServer.Entry("company", 7, "Harbour Films", "/harbour.png"), TmdbServer.Entry("company", 9, "Elsewhere Pictures"),
            TmdbServer.Entry("network", 7, "Bay Channel"), TmdbServer.Entry("network", 49, "Harbour Films")),
    ).start()

    @After fun stop() = server.stop()

    /** The entity page's view model over the TMDB stand-in, once its load has ended. */
    private suspend fun loaded(args: Map<String, String>): DetailViewModel {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build().create(TmdbApi::class.java)
        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        val watched = c.watchedSeriesStateHolderProvider.get() as WatchedSeriesStateHolder
        val vm = DetailViewModel(
            app, TmdbMetadataService(api), c.tmdbSettingsStoreProvider.get() as TmdbSettingsStore, progress, watched,
            c.layoutPreferenceDataStoreProvider.get() as LayoutPreferenceDataStore,
            LibraryDetailViewModel(app, c.traktLibrarySyncProvider.get() as LibraryEntryOps, progress,
                c.metaRepositoryProvider.get() as SearchFlows, watched, c.tmdbServiceProvider.get() as TmdbService),
            SavedStateHandle(args),
        )
        withTimeout(10_000) {
            while (vm.modeState.value === HandleEventTask) {
                ShadowLooper.idleMainLooper()
                delay(20)
            }
        }
        return vm
    }

    @Test fun companyNamedWithoutIdListsItsTitlesByRail() = runBlocking {
        val vm = loaded(mapOf("entityKind" to "company", "entityName" to "Harbour%20Films", "sourceType" to "movie"))
        val data = (vm.modeState.value as SuccessResult).data
        assertEquals(7, vm.entityId)
        assertEquals("Harbour Films", data.header.name)
        assertEquals("https://image.tmdb.org/t/p/w500/harbour.png", data.header.logoUrl)
        // The page's own type comes first; each sort keeps TMDB's order.
        assertEquals(
            listOf(MediaType2.MOVIE to SectionSort.POPULAR, MediaType2.MOVIE to SectionSort.TOP_RATED, MediaType2.MOVIE to SectionSort.RECENT,
                MediaType2.TV to SectionSort.POPULAR, MediaType2.TV to SectionSort.TOP_RATED, MediaType2.TV to SectionSort.RECENT),
            data.groups.map { it.mediaType to it.sort },
        )
        assertEquals(listOf("Glass River", "Moon Harbour"), data.groups[1].items.map { it.name })
        assertEquals(listOf("tmdb:201"), data.groups[3].items.map { it.id })
    }

    /** A network named without its id: a company's id (the same name's) is no network's, so no other network's titles load. */
    @Test fun networkNamedWithoutIdLoadsNoCompanysIdAsNetwork() = runBlocking {
        val vm = loaded(mapOf("entityKind" to "network", "entityName" to "Harbour%20Films", "sourceType" to "tv"))
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        assertEquals(ErrorResult(app.getString(R.string.tmdb_entity_error_load_named, "Harbour Films")), vm.modeState.value)
    }
}
