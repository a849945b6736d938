package app.playback

import autonext.StreamSelector
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.data.local.PlaybackStreamState
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamClientResolve
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The rules the stream list is drawn by: the add-ons' order and each card's key. */
class StreamListRulesTest {
    private fun addon(name: String, vararg streams: Stream) = AddonStreams(name, null, streams.map { it.copy(addonName = name) })

    @Test fun addonsWithDirectDebridLinksComeFirstThenTheHttpAddonThenTheInstalledOrder() {
        val plain = addon("Plain", Stream(name = "720p", url = "http://h/a.mp4"))
        val http = addon("TeltaVanHTTP", Stream(name = "web", url = "http://h/b.mp4"))
        val debrid = addon("Debrid", Stream(name = "4K", infoHash = "abc", clientResolve = StreamClientResolve(infoHash = "abc", service = "torbox")))
        val late = addon("Late", Stream(name = "480p", url = "http://h/c.mp4"))
        val sorted = StreamSelector.sortStreamsByAddonOrder(listOf(late, plain, http, debrid), listOf("Plain", "Late"))
        assertEquals(listOf("Debrid", "TeltaVanHTTP", "Plain", "Late"), sorted.map { it.addonName })
    }

    @Test fun twoAlikeStreamsGetDistinctKeysAndADistinctOneKeepsItsOwn() {
        val a = Stream(name = "1080p", url = "http://h/x.mkv", addonName = "A")
        val twin = a.copy()
        val other = Stream(name = "720p", url = "http://h/y.mkv", addonName = "A")
        val keys = listOf(a, twin, other).map(::streamBaseKey)
        assertNotEquals(streamItemKey(a, keys), streamItemKey(twin, keys))
        assertEquals(streamBaseKey(other), streamItemKey(other, keys))
    }

    @Test fun reusingTheBingeGroupBeforeOneIsKnownStillPicksTheFirstStream() {
        val first = Stream(name = "1080p", url = "http://h/a.mkv", addonName = "A")
        val picked = StreamSelector.selectStream(
            listOf(first), AutoPlayMode.FIRST_STREAM, "", PlaybackStreamState.ALL, setOf("A"), emptySet(), emptySet(),
            bingeGroup = null, preferBingeGroup = true, reuseBingeGroup = true,
        )
        assertEquals(first, picked)
    }
}
