package com.teltavan.tv.ui.screens.anime

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.teltavan.tv.core.anime.arabic.AnimeArabicService
import com.teltavan.tv.core.anime.metadata.AnilistService
import com.teltavan.tv.core.anime.model.AnimeMedia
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
import standin.anime.AnilistServer.Media

/** A title's lookup numbers its episodes, lists its related titles and follows its prequels back to the series' first title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimeViewModelLoadDetailTest {
    private val server = AnilistServer(listOf(
        Media(1, "Lantern", listOf("Fantasy"), 2020, 12, 80, 500, relations = mapOf(2 to "SEQUEL")),
        Media(2, "Lantern II", listOf("Fantasy"), 2022, 12, 82, 400, relations = mapOf(1 to "PREQUEL", 3 to "SEQUEL")),
        Media(3, "Lantern III", listOf("Fantasy"), 2024, 10, 85, 300, relations = mapOf(2 to "PREQUEL", 4 to "SIDE_STORY")),
        Media(4, "Lantern Shorts", listOf("Comedy"), 2024, 6, 70, 100),
    )).start().also { System.setProperty(AnilistService.BASE_URL_PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(AnilistService.BASE_URL_PROPERTY)
        server.stop()
    }

    @Test fun theThirdSeasonsLookup() {
        val holder = DataStoreHolder(ApplicationProvider.getApplicationContext<Application>())
        val profile = MutableStateFlow(1)
        val vm = AnimeViewModel(AnilistService(server.baseUrl), AnimeArabicService(), AnimeSettingsStore(holder, profile),
            LayoutPreferenceDataStore(holder, profile))
        // The card a row hands over holds the id alone; the lookup fills it in.
        vm.loadDetail(AnimeMedia(3))
        val deadline = System.currentTimeMillis() + 5_000
        while (vm.detailLoading.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Lantern III", vm.selectedAnime.value!!.displayTitle)
        assertEquals((1..10).toList(), vm.episodes.value.map { it.number })
        assertEquals(listOf("Lantern II", "Lantern Shorts"), vm.relations.value.map { it.displayTitle })
        assertEquals("Lantern", vm.resolvedSeries.value!!.displayTitle)
    }
}
