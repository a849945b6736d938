package iptv

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.channels.ChannelCatalog
import app.iptv.reddit.FeedPortals
import app.iptv.reddit.RedditAuth
import org.junit.After
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.feed.FeedServer
import standin.iptv.XtreamStandIn
import standin.iptv.XtreamStandIn.Entry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IptvViewModelTest {
    private val portal = XtreamStandIn(
        listOf(
            Entry(1, "Alpha News", "News", "live", 0),
            Entry(2, "Beta Sports 1", "Sports", "live", 0),
            Entry(3, "Gamma Kids", "Kids", "live", 0),
            Entry(10, "A Film", "Drama", "movie", 0),
            Entry(20, "A Show", "Drama", "series", 2),
            Entry(30, "beIN Sports 1 HD", "Sports", "live", 0),
            Entry(31, "beIN Sports 1 Backup", "Sports", "live", 0, false),
            Entry(32, "beIN Sports 10", "Sports", "live", 0),
            Entry(33, "beIN Sports 1 Max", "Sports", "live", 0),
        ),
        mapOf("ann" to "secret"),
    )

    @After
    fun stop() = portal.close()

    // viewModelScope runs on the paused main looper, the network on IO threads.
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun addedPortal(vm: IptvViewModel): VerifiedPortal {
        var result: Boolean? = null
        vm.addPortal(portal.url(), "ann", "secret") { result = it }
        waitFor { result != null }
        assertEquals(true, result)
        return vm.uiState.value.portals.single()
    }

    @Test
    fun m3uPlaylistIsParsedAndKept() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        var message: String? = null
        vm.addM3uPlaylist("${portal.url()}/get.php?username=ann&password=secret&type=m3u_plus", " ") { _, m -> message = m }
        waitFor { message != null }
        assertEquals("Added 7 channels", message)
        // A new view model reads the playlist and its channels back from storage.
        val saved = IptvViewModel(RuntimeEnvironment.getApplication()).playlists.value.single()
        assertEquals("M3U Playlist", saved.name)
        assertEquals(listOf("News", "Sports", "Kids"), saved.channels.take(3).map { it.group })
        assertTrue(saved.channels[1].url.endsWith("/live/ann/secret/2.ts"))
    }

    @Test
    fun removedPlaylistLeavesWithItsChannels() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        var message: String? = null
        vm.addM3uPlaylist("not a url", "Bad") { _, m -> message = m }
        waitFor { message != null }
        // The request builder's own words for a URL without a scheme; nothing is kept.
        assertTrue(message!!.startsWith("Expected URL scheme 'http' or 'https'"))
        message = null
        vm.addM3uPlaylist("${portal.url()}/playlist.m3u", "Harbour") { _, m -> message = m }
        waitFor { message != null }
        val id = vm.playlists.value.single().id
        vm.removePlaylist(id)
        waitFor { vm.store.loadPlaylists().isEmpty() && vm.store.loadM3uChannels(id).isEmpty() }
        assertEquals(emptyList<M3uPlaylist>(), vm.playlists.value)
    }

    @Test
    fun m3uPlaylistAddStoppedWithItsScreenReportsNoFailure() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        var message: String? = null
        vm.addM3uPlaylist("${portal.url()}/playlist.m3u", "Harbour") { _, m -> message = m }
        // The screen goes while the playlist downloads: the add stops without a word.
        val scope = vm.viewModelScope.coroutineContext.job
        vm.viewModelScope.cancel()
        waitFor { scope.isCompleted }
        assertNull(message)
    }

    @Test
    fun withoutAClientIdTheFeedIsReadUnsignedAndWithoutAFeedTheRunSaysSo() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        // Nothing answers on port 9.
        System.setProperty(RedditAuth.BASE_URL_PROPERTY, "http://127.0.0.1:9")
        val feed = FeedServer("id", listOf(FeedServer.Post(FeedPortals.SUBREDDIT, "Shared", "${portal.url()}/get.php?username=ann&password=secret"))).start()
        try {
            vm.getMore()
            waitFor { !vm.uiState.value.isScraping }
            assertEquals("Could not read the feed", vm.uiState.value.moreMessage)
            System.setProperty(RedditAuth.BASE_URL_PROPERTY, feed.baseUrl)
            vm.getMore()
            waitFor { !vm.uiState.value.isScraping }
            assertEquals(listOf("ann"), vm.uiState.value.morePortals.map { it.portal.username })
            assertEquals(0, feed.grants)
        } finally {
            System.clearProperty(RedditAuth.BASE_URL_PROPERTY)
            feed.stop()
        }
    }

    @Test
    fun favouriteIsKeptForItsPortal() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        val p = addedPortal(vm)
        vm.openPortal(p)
        vm.openSection(IptvSection.LIVE)
        waitFor { !vm.uiState.value.isLoading }
        vm.toggleFavorite(vm.uiState.value.streams[1])
        // The star is written in the background; a view model made afterwards reads it back.
        waitFor {
            val again = IptvViewModel(RuntimeEnvironment.getApplication())
            again.openPortal(again.uiState.value.portals.single())
            again.uiState.value.favorites == setOf("2")
        }
    }

    @Test
    fun channelHubKeepsMatchingLiveStreamsUntilThePortalGoes() {
        val vm = IptvViewModel(RuntimeEnvironment.getApplication())
        vm.toggleSelect(addedPortal(vm))
        vm.openHardcodedChannel(ChannelCatalog.findById("bein_1")!!)
        waitFor { !vm.uiState.value.channelIsRunning }
        // "10" is another channel, "Max" an excluded sibling, and the backup's stream is down.
        assertEquals(listOf("beIN Sports 1 HD"), vm.uiState.value.channelHits.map { it.stream.name })
        // The cache keeps the stream and its portal login, not the portal's expiry.
        assertEquals(vm.uiState.value.channelHits.map { it.streamUrl to it.stream }, vm.store.loadChannels("bein_1").map { it.streamUrl to it.stream })
        // Removing the portal prunes its rows from the hub's cache.
        vm.deleteSelected()
        waitFor { vm.store.loadChannels("bein_1").isEmpty() }
    }
}
