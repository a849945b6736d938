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
import kotlinx.coroutines.flow.MutableStateFlow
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

    @After fun stop() = server.stop()

    private fun load(id: String): AnimeStreamViewModel {
        val viewModel = AnimeStreamViewModel(AnilistService(server.baseUrl), AnimeArabicService(), AnimeSettingsStore(holder, profile),
            LayoutPreferenceDataStore(holder, profile), SavedStateHandle(mapOf("animeId" to id)))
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
}
