package app.anime

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.anime.ui.AnimeDetailViewModel
import app.collections.HttpProbeClient
import com.teltavan.tv.core.anime.arabic.AnimeArabicExtractor
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.arabic.MegaProxy
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.scraper.AnimeScraperService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.anime.AnilistServer

/** The episode's streams page fills what navigation left blank from AniList, then looks for streams. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeDetailViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AnilistServer(listOf(AnilistServer.Media(7, "Frieren", listOf("Fantasy"), 2023, 28, 91, 500))).start()

    @After fun stop() = server.stop()

    @Test fun metadataFillsBlanksAndNoPageEndsWithoutStreams() {
        val viewModel = AnimeDetailViewModel(
            AnimeScraperService(HttpProbeClient()), AnilistService(server.baseUrl), AnimeArabicService(),
            AnimeArabicExtractor(MegaProxy()), AnimeSettingsStore(DataStoreHolder(context), MutableStateFlow(1)),
            // The episode title came with the route, so AniList must not replace it.
            SavedStateHandle(mapOf("animeId" to "7", "episodeNumber" to "3", "episodeTitle" to "Journey")),
        )
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.uiState.value.err == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val state = viewModel.uiState.value
        assertEquals("Frieren", state.title)
        assertEquals(28, state.totalEpisodes)
        assertEquals("Journey", state.episodeTitle)
        // No scraper site answers at the default address: each is skipped, and nothing is found.
        assertEquals("No results found", state.err)
        assertEquals(false, state.isScraping)
    }
}
