package app.library3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.library2.AddonLookup
import app.library2.LibraryEntryOps
import app.library2.WatchProgressOps
import app.trakt.MetaRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.ContentType
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import com.teltavan.tv.domain.model.ListMembershipChanges
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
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

/** Adding a title from the poster options sheet, in the local library and on a tracker's list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryDetailViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AddonServer(
        "org.standin", "Stand-in",
        listOf(Catalog("movie", "top", "Top Movies", listOf(Title("tt0000001", "Harbour Lights", "1999", listOf("Drama"))))),
    )
    private val retrofit = Retrofit.Builder().baseUrl("https://placeholder.example/")
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
    private val api = retrofit.create(AddonApi::class.java)
    private val tmdb = TmdbService(retrofit.create(TmdbApi::class.java))
    private val movie = MetaPreview("tt0000001", ContentType.MOVIE, "movie", "Harbour Lights", null, releaseInfo = "1999–2001")

    private val inserted = mutableListOf<LibraryEntryInput>()
    private val changed = mutableListOf<ListMembershipChanges>()
    private val saved = mutableListOf<WatchProgress>()
    private val library = object : LibraryEntryOps {
        override val sourceMode = emptyFlow<LibrarySourceMode>()
        override val entries = emptyFlow<List<LibraryEntry>>()
        override val listTabs = emptyFlow<List<LibraryListTab>>()
        override suspend fun reorderPersonalLists(ids: List<String>) = Unit
        override suspend fun insertEntry(input: LibraryEntryInput, localListIds: Set<String>) = inserted.add(input)
        override suspend fun applyMembershipChanges(input: LibraryEntryInput, changes: ListMembershipChanges, localListIds: Set<String>) =
            changed.add(changes)
    }
    private val progress = object : WatchProgressOps {
        override suspend fun upsertProgress(progress: WatchProgress, remoteEnabled: Boolean) = saved.add(progress)
        override suspend fun fetchProgress(contentId: String, contentType: String, season: Int?, episode: Int?): WatchProgress? = null
        override fun observeProgress(contentId: String, contentType: String?): Flow<WatchProgress?> = emptyFlow()
        override fun observeProgressEntries(): Flow<List<WatchProgress>> = flowOf(saved.toList())
        override suspend fun removeProgress(contentId: String, season: Int?, episode: Int?) {
            saved.removeAll { it.contentId == contentId && it.season == season && it.episode == episode }
        }
    }

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    private fun addAndWait(mode: LibrarySourceMode, key: String?, act: (LibraryDetailViewModel) -> Unit = { it.addItem(movie, key) }) = runBlocking {
        val addon = api.getManifest(server.manifestUrl).toAddon(server.baseUrl)
        val lookup = object : AddonLookup { override val installedAddons: Flow<List<Addon>> = flowOf(listOf(addon)) }
        val holder = DataStoreHolder(context)
        val meta = MetaRepository(context, api, lookup, tmdb, TmdbMetadataService(retrofit.create(TmdbApi::class.java)),
            TmdbSettingsStore(holder, MutableStateFlow(1)))
        val vm = LibraryDetailViewModel(context, library, progress, meta, WatchedSeriesStateHolder(holder, MutableStateFlow(1)), tmdb)
        val parent = Job()
        vm.scope = CoroutineScope(parent + Dispatchers.IO)
        vm._uiState.update { it.copy(librarySourceMode = mode) }
        act(vm)
        parent.children.forEach { it.join() }
    }

    @Test fun localAddSavesTheMappedEntry() {
        addAndWait(LibrarySourceMode.LOCAL, null)
        val entry = inserted.single()
        assertEquals("tt0000001", entry.imdbId)
        assertEquals(1999, entry.year)
        assertEquals(emptyList<ListMembershipChanges>(), changed)
    }

    @Test fun trackerAddPutsTheTitleOnTheListAndMarksItWatched() {
        addAndWait(LibrarySourceMode.TRAKT, "watchlist")
        assertEquals(mapOf("watchlist" to true), changed.single().desiredMembership)
        // A movie has no episodes, so it is marked watched as one entry (again after the sync).
        assertEquals(100f, saved.first().progressPercent)
        assertEquals(emptyList<LibraryEntryInput>(), inserted)
    }

    @Test fun localMarkWatchedSavesTheMovieAsWatched() {
        addAndWait(LibrarySourceMode.LOCAL, null) { vm ->
            vm._uiState.update { it.copy(target = movie) }
            vm.requestRefresh()
        }
        assertEquals(100f, saved.single().progressPercent)
    }
}
