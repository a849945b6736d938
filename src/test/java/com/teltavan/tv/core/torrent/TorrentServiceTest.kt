package com.teltavan.tv.core.torrent

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.bellebex.TorboxServer
import standin.torrent.TorrServerStandIn

/** The torrent server's answers as the stream list takes them: the file chosen, the preload followed, a torrent it can't get. */
@RunWith(RobolectricTestRunner::class)
class TorrentServiceTest {
    private val hash = "0123456789abcdef0123456789abcdef01234567"
    private val server = TorrServerStandIn(listOf(TorboxServer.Torrent(hash, "Show", listOf(
        TorboxServer.File("e1.wav", ByteArray(4_000)),
        TorboxServer.File("e2.wav", ByteArray(8_000)),
    ))), bytesPerSecond = 16_000).start()
    private val service = ApplicationProvider.getApplicationContext<Context>().let { TorrentService(it, TorrServerBinary(it), TorrServerApi(TorrServerBinary(it))) }

    @After fun stop() = server.stop()

    @Test fun theAddonsFileIndexPicksTheFileAndThePreloadIsFollowedToItsEnd() = runBlocking {
        val (link, preload) = service.startStream(hash, 0, "Show", null)
        // fileIdx 0 is the server's file 1, though file 2 is larger; the preload is at most the largest file.
        assertTrue(link, link.endsWith("/stream/e1.wav?link=$hash&index=1&play"))
        assertEquals(8_000L, preload)
        val done = withTimeout(5_000) { service.state.first { it is TorrentState.Streaming && it.preloadedBytes >= preload } }
        assertEquals(12, (done as TorrentState.Streaming).seeds)
    }

    @Test fun aTorrentTheServerCannotGetIsAnErrorWithItsMessage() = runBlocking {
        val message = runCatching { service.startStream("ffff", null, "Other", null) }.exceptionOrNull()?.message
        assertEquals("No peers for torrent ffff", message)
        assertEquals(TorrentState.Error("No peers for torrent ffff"), service.state.value)
    }
}
