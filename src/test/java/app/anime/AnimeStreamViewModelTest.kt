package app.anime

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.anime.ui.AnimeStreamViewModel
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import app.library2.WatchProgressOps
import com.teltavan.tv.domain.model.WatchProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.anime.AnilistServer

/** A title's page numbers its episodes in batches of 25; an id AniList lacks ends in the page's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeStreamViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AnilistServer(listOf(AnilistServer.Media(7, "Frieren", listOf("Fantasy"), 2023, 28, 91, 500))).start()
    private val holder = DataStoreHolder(context)
    private val profile = MutableStateFlow(1)
    private val saved = MutableStateFlow(emptyList<WatchProgress>())

    // The player's saved places, as the progress repository hands them on.
    private val progress = object : WatchProgressOps {
        override suspend fun upsertProgress(progress: WatchProgress, remoteEnabled: Boolean) = true.also { saved.value += progress }
        override suspend fun fetchProgress(contentId: String, contentType: String, season: Int?, episode: Int?) = null
        override fun observeProgress(contentId: String, contentType: String?): Flow<WatchProgress?> = saved.map { null }
        override fun observeProgressEntries(): Flow<List<WatchProgress>> = saved
        override suspend fun removeProgress(contentId: String, season: Int?, episode: Int?) {}
    }

    @After fun stop() = server.stop()

    private fun load(id: String): AnimeStreamViewModel {
        val viewModel = AnimeStreamViewModel(AnilistService(server.baseUrl), AnimeArabicService(), AnimeSettingsStore(holder, profile),
            LayoutPreferenceDataStore(holder, profile), progress, SavedStateHandle(mapOf("animeId" to id)))
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel
    }

    @Test fun episodesComeInBatchesOf25() {
        val viewModel = load("7")
        assertEquals(2, viewModel.uiState.value.batchCount)
        viewModel.selectEpisode(5)
        // Past the last batch is clamped to it: episodes 26 to 28.
        assertEquals(listOf(26, 27, 28), viewModel.uiState.value.currentBatch.map { it.number })
    }

    @Test fun anUnknownIdEndsInTheError() {
        val state = load("404").uiState.value
        assertEquals("Couldn't load this anime", state.error)
        assertEquals(emptyList<Any>(), state.episodes)
    }

    @Test fun theEpisodeListMarksOnlyThisTitlesPlaces() {
        fun place(id: String, episode: Int?) = WatchProgress(id, "anime", "Frieren", videoId = "v", season = 1, episode = episode,
            position = 2_000, duration = 2_000, lastWatched = 1)
        saved.value = listOf(place("anime_7", 3), place("anime_8", 4), place("anime_7", null))
        val viewModel = load("7")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(setOf(3), viewModel.episodeProgress.value.keys)
    }
}
