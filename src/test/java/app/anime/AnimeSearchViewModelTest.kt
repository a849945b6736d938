package app.anime

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.anime.ui.AnimeHomeViewModel
import app.anime.ui.AnimeSearchViewModel
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.data.local.AnimeSettingsStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.anime.AnilistServer

/** The anime search and home screens ask AniList (here its stand-in) and show what it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeSearchViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = AnilistServer(
        listOf(
            AnilistServer.Media(1, "Frieren", listOf("Fantasy"), 2023, 28, 91, 500),
            AnilistServer.Media(2, "Fire Force", listOf("Action"), 2019, 24, 95, 300),
            AnilistServer.Media(3, "Fire Night", listOf("Fantasy"), 2020, 12, 60, 100, isAdult = true),
        )
    ).start()
    private val profile = MutableStateFlow(1)
    private val holder = DataStoreHolder(context)

    @After fun stop() = server.stop()

    // viewModelScope resumes on the main looper; run it (moving its clock past the search's
    // debounce) until [done] holds or time runs out.
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test fun searchLeavesAdultTitlesOut() {
        val viewModel = AnimeSearchViewModel(
            AnilistService(server.baseUrl), AnimeArabicService(), AnimeSettingsStore(holder, profile),
            LayoutPreferenceDataStore(holder, profile),
        )
        viewModel.onQueryChanged("fire")
        awaitUntil { viewModel.uiState.value.results.isNotEmpty() }
        assertEquals(listOf("Fire Force"), viewModel.uiState.value.results.map { it.displayTitle })
    }

    @Test fun homeRowsComeInTheirOwnOrder() {
        val viewModel = AnimeHomeViewModel(
            AnilistService(server.baseUrl), AnimeArabicService(), AnimeSettingsStore(holder, profile),
            LayoutPreferenceDataStore(holder, profile),
        )
        awaitUntil { viewModel.state.value.topRated.isNotEmpty() && viewModel.state.value.popularToday.isNotEmpty() }
        assertEquals(listOf(1, 2), viewModel.state.value.popularToday.map { it.id })
        assertEquals(listOf(2, 1), viewModel.state.value.topRated.map { it.id })
    }
}
