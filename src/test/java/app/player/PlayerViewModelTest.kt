package app.player

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ComponentHolder
import app.di.ServiceContainer
import app.di.ServiceScope
import app.library2.WatchProgressOps
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.PlayerSettingsStore
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The player built from the app's graph plays the route's stream, seeks, and keeps the place. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    @Test fun playsTheRouteStreamAndSavesWhereItStopped() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "two-seconds.wav"), seconds = 2)
        val route = mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000001", "contentType" to "movie", "title" to "Silence")
        val vm = playerViewModel(c, SavedStateHandle(route))

        await { vm.getStatusFlow().value.durationMs == 2_000L }
        assertEquals(route["streamUrl"], vm.getExoPlayer()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        vm.onEvent(SeekToEvent(1_500L))
        await { vm.getExoPlayer()!!.currentPosition >= 1_500L }
        vm.onStop()

        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        var saved: com.teltavan.tv.domain.model.WatchProgress? = null
        await { saved = progress.fetchProgress("tt0000001", "movie"); saved != null }
        assertEquals(2_000L, saved!!.duration)
        assertTrue(saved!!.position >= 1_500L)

        // The same title opened again starts where it stopped.
        val again = playerViewModel(c, SavedStateHandle(route))
        await { again.getStatusFlow().value.durationMs == 2_000L }
        assertTrue(again.getExoPlayer()!!.currentPosition >= 1_500L)
    }

    /** Moving on to the next episode keeps the one playing under its own numbers, and nothing of it under the next one's. */
    @Test fun theNextEpisodeSavesTheOnePlayingUnderItsOwnNumbers() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "episode.wav"), seconds = 2)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000009",
            "contentType" to "series", "videoId" to "tt0000009:1:1", "season" to "1", "episode" to "1", "title" to "Shore")))
        await { vm.getStatusFlow().value.durationMs == 2_000L }
        vm.onEvent(SeekToEvent(1_500L))
        await { vm.getExoPlayer()!!.currentPosition >= 1_500L }
        val player = vm.getPlayerState()
        player.playerStateFlow.value = player.playerStateFlow.value.copy(nextEpisode = NextEpisodeInfo("tt0000009:1:2", 1, 2, "Two", null, null, null, true, null))
        player.playNextEpisode()

        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        await { progress.fetchProgress("tt0000009", "series", 1, 1) != null }
        assertTrue(progress.fetchProgress("tt0000009", "series", 1, 1)!!.position >= 1_500L)
        assertEquals(null, progress.fetchProgress("tt0000009", "series", 1, 2))
        assertEquals(2, player.currentEpisode)
    }

    /** With autoplay next episode on, an episode played to its end goes on to the next one. */
    @Test fun anEpisodesEndPlaysTheNextWithAutoplayOn() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        (c.playerSettingsStoreProvider.get() as PlayerSettingsStore).setStreamAutoPlayNextEpisodeEnabled(true)
        val stream = silentWav(File(app.cacheDir, "ending.wav"), seconds = 1)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000008",
            "contentType" to "series", "videoId" to "tt0000008:1:1", "season" to "1", "episode" to "1", "title" to "Shore")))
        val player = vm.getPlayerState()
        await { vm.getStatusFlow().value.durationMs == 1_000L && player.currentSettings.streamAutoPlayNextEpisodeEnabled }
        player.playerStateFlow.value = player.playerStateFlow.value.copy(nextEpisode = NextEpisodeInfo("tt0000008:1:2", 1, 2, "Two", null, null, null, true, null))
        // Robolectric's clock stands still unless moved: the audio sink then never plays out its last frames and the
        // player stays READY at the end, so the clock is moved on as the test waits.
        vm.onEvent(SeekToEvent(1_000L))
        await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); player.currentEpisode == 2 }
    }

    /** A stream watched past 90 % is stored completed once (WatchProgressSync): a later save at its end leaves that entry. */
    @Test fun aCompletedStreamIsStoredOnce() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "done.wav"), seconds = 2)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000007", "contentType" to "movie", "title" to "Done")))
        val player = vm.getPlayerState()
        await { vm.getStatusFlow().value.durationMs == 2_000L }
        vm.onEvent(SeekToEvent(1_850L))
        await { vm.getExoPlayer()!!.currentPosition >= 1_850L }
        player.saveProgress()
        val progress = c.progressRepositoryProvider.get() as WatchProgressOps
        var first: com.teltavan.tv.domain.model.WatchProgress? = null
        await { first = progress.fetchProgress("tt0000007", "movie"); first?.isCompleted() == true }

        vm.onEvent(SeekToEvent(1_990L))
        await { vm.getExoPlayer()!!.currentPosition >= 1_990L }
        player.saveProgress()
        // The saves run in order on one thread: once this has run, so has the save above.
        player.auxiliaryScope!!.launch { }.join()
        delay(200)
        assertEquals(first, progress.fetchProgress("tt0000007", "movie"))
    }

    /** A live stream's reconnects (the stall watchdog's) retry the same player first, then a new one, and stop with a message after ten in a row. */
    @Test fun liveReconnectsStopAfterTenInARow() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "live.wav"), seconds = 2)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(), "contentType" to "live", "title" to "News")))
        val player = vm.getPlayerState()
        await { vm.getStatusFlow().value.durationMs == 2_000L }
        val exo = vm.getExoPlayer()
        PlayerStateHelpers.reconnectLiveStream(player, "stall")
        assertSame(exo, vm.getExoPlayer())
        // No frame played in between: the second in a row builds a new player.
        PlayerStateHelpers.reconnectLiveStream(player, "stall")
        await { vm.getExoPlayer() !== exo }
        assertEquals(2, player.selectedRateIndex)

        player.selectedRateIndex = 10
        PlayerStateHelpers.reconnectLiveStream(player, "stall")
        assertEquals(app.getString(com.teltavan.tv.R.string.player_error_stream_unavailable), vm.getStatusFlow().value.errorMessage)
    }

    // viewModelScope and the player's events run on the main looper, which Robolectric turns only when asked.
    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}

/**
 * PlayerViewModel from index 31 of the app's view-model scope (ServiceScope -> ProviderFactory), which
 * hands it the application context itself.
 */
internal fun playerViewModel(c: ServiceContainer, handle: SavedStateHandle) =
    ServiceScope(c, ComponentHolder(c), handle).playerViewModelProvider.get() as PlayerViewModel

// 16-bit mono PCM at 8 kHz, all zeros: a stream ExoPlayer reads without a codec.
internal fun silentWav(file: File, seconds: Int): File {
    val data = 8_000 * 2 * seconds
    val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(8_000).putInt(16_000).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(data)
    file.writeBytes(header.array() + ByteArray(data))
    return file
}
