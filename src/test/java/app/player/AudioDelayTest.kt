package app.player

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import com.teltavan.tv.TeltaVanApplication
import com.teltavan.tv.data.local.AudioDelayRepository
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The audio delay kept for the output playing is read back when the player starts, and a new one is kept for it. */
@RunWith(RobolectricTestRunner::class)
class AudioDelayTest {
    @Test fun theStoredDelayOfTheRouteIsAppliedAndANewOneStored() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val store = c.audioDelayRepositoryProvider.get() as AudioDelayRepository
        val stream = silentWav(File(app.cacheDir, "delay.wav"), seconds = 2)
        val route = mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000005", "contentType" to "movie", "title" to "Late")
        val first = playerViewModel(c, SavedStateHandle(route)).getPlayerState()
        store.saveDelay(first.currentAudioRoute().key, 250)

        val vm = playerViewModel(c, SavedStateHandle(route))
        val player = vm.getPlayerState()
        await { vm.getStatusFlow().value.durationMs == 2_000L && player.audioDelayUs == 250_000L }

        vm.onEvent(SetAudioDelayMsAction(-100))
        assertEquals(-100_000L, player.audioDelayUs)
        await { store.readDelay(player.currentAudioRoute().key) == -100 }
    }

    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
