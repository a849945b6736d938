package app.player

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceContainer
import com.teltavan.tv.TeltaVanApplication
import java.io.File
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The player's error ladder (PlayerEventListener) on the route's player: a one-shot retry, then the error shown. */
@RunWith(RobolectricTestRunner::class)
class PlayerEventListenerTest {
    @Test fun aRangeRefusalRestartsFromTheStartOnceThenShowsTheError() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<TeltaVanApplication>()
        val c = app.generatedComponent() as ServiceContainer
        val stream = silentWav(File(app.cacheDir, "range.wav"), seconds = 2)
        val vm = playerViewModel(c, SavedStateHandle(mapOf("streamUrl" to stream.toURI().toString(), "contentId" to "tt0000006", "contentType" to "movie", "title" to "Range")))
        val player = vm.getPlayerState()
        await { vm.getStatusFlow().value.durationMs == 2_000L }
        val first = vm.getExoPlayer()!!
        val refusal = { PlaybackException("range", HttpDataSource.InvalidResponseCodeException(416, "Range Not Satisfiable", IOException(), emptyMap(),
            DataSpec(Uri.parse(stream.toURI().toString())), ByteArray(0)), PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) }
        val listener = { PlayerEventListener(player, vm.getExoPlayer()!!, kotlin.jvm.internal.Ref.ObjectRef<autonext.PlaybackDiagnostics>().apply { element = autonext.PlaybackDiagnostics() },
            true, true, player.currentSettings, true) }

        listener().onPlayerError(refusal())
        assertNotSame(first, vm.getExoPlayer())
        assertEquals(null, vm.getStatusFlow().value.error)
        // The new player plays (a failure before that would be a startup retry).
        await { vm.getStatusFlow().value.hasStarted }

        // The same refusal again: the retry is spent, so the screen says what failed.
        listener().onPlayerError(refusal())
        assertTrue(vm.getStatusFlow().value.error!!.contains("HTTP 416"))
    }

    private suspend fun await(done: suspend () -> Boolean) = withTimeout(15_000) {
        while (!done()) {
            ShadowLooper.idleMainLooper()
            delay(20)
        }
    }
}
