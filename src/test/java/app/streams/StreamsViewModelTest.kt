package app.streams

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import app.di.ServiceContainer
import app.di.ServiceScope
import app.domain.event.ErrorInfo
import app.playback.OnAddonFilterSelected
import app.trakt.AddonRepository
import app.trakt.StreamRepository
import com.teltavan.tv.R
import com.teltavan.tv.TeltaVanApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Source
import standin.addons.AddonServer.Title

/** The stream screen of a title lists what the installed add-ons offer for it. */
@RunWith(RobolectricTestRunner::class)
class StreamsViewModelTest {
    private val films = AddonServer(
        "org.standin.films", "Stand-in Films",
        listOf(Catalog("movie", "top", "Top", listOf(Title(
            "tt100", "Night Train",
            streams = listOf(Source("1080p", "Night.Train.1080p", url = "http://127.0.0.1/a.mkv"), Source("Torrent", "Night.Train.720p", infoHash = "abc123")),
        )))),
    ).start()
    private val mirror = AddonServer(
        "org.standin.mirror", "Stand-in Mirror",
        listOf(Catalog("movie", "all", "All", listOf(Title("tt100", "Night Train", streams = listOf(Source("4K", "Night.Train.2160p", url = "http://127.0.0.1/b.mkv")))))),
    ).start()

    @After fun stop() { films.stop(); mirror.stop() }

    @Test fun streamsOfTheTitleLoadFromEveryAddon() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val addons = c.addonRepositoryProvider.get() as AddonRepository
        addons.installAddon(films.manifestUrl).getOrThrow()
        addons.installAddon(mirror.manifestUrl).getOrThrow()
        // Index 39 of the app's view-model scope builds StreamsViewModel (ServiceScope -> ProviderFactory).
        val route = SavedStateHandle(mapOf("videoId" to "tt100", "contentType" to "movie", "title" to "Night Train", "season" to ""))
        val vm = ServiceScope(c, ComponentHolder(c), route).detail_DetailViewModelProvider.get() as StreamsViewModel
        withTimeout(10_000) {
            while (vm.uiState.value.isLoading || vm.uiState.value.allStreams.size < 3) {
                ShadowLooper.idleMainLooper()
                delay(20)
            }
        }
        // Install order, not answer order: the films add-on's streams come first.
        val state = vm.uiState.value
        assertEquals(listOf("1080p", "Torrent", "4K"), state.allStreams.map { it.name })
        assertEquals(listOf("Stand-in Films", "Stand-in Mirror"), state.availableAddons)
        assertNull(state.error)

        vm.onEvent(OnAddonFilterSelected("Stand-in Mirror"))
        assertEquals(listOf("4K"), vm.uiState.value.filteredStreams.map { it.name })

        // A torrent plays by its hash, for this title.
        val info = vm.resolvePlaybackInfo(state.allStreams[1])!!
        assertEquals("abc123", info.infoHash)
        assertEquals(true, info.isTorrent)
        assertEquals("tt100", info.contentId)
    }

    @Test fun noAddonAnsweringEndsInAnError() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        (c.addonRepositoryProvider.get() as AddonRepository).installAddon(films.manifestUrl).getOrThrow()
        // The manifest is known; the stream request then finds nobody there.
        films.stop()
        val last = (c.streamRepositoryProvider.get() as StreamRepository).getStreams("movie", "tt100", null, null).last()
        assertEquals(ErrorInfo(app.getString(R.string.stream_error_fetch_failed)), last)
    }
}
