package bellebex

import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.Stream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** Torrent hashes are checked trimmed and lower-cased; add-on groups no stream changed in are kept as they are. */
class StreamHelpersTest {
    @Test
    fun onlyTorrentStreamsWithAHashAreLookedUp() {
        assertEquals("abc", StreamHelpers.normalizedInfoHash(Stream(infoHash = " ABC ")))
        assertNull(StreamHelpers.normalizedInfoHash(Stream(infoHash = "abc", url = "https://host/file.mkv")))
        assertNull(StreamHelpers.normalizedInfoHash(Stream(infoHash = "  ")))
    }

    @Test
    fun unchangedGroupsKeepTheirInstance() {
        val untouched = AddonStreams(addonName = "a", addonLogo = null, streams = listOf(Stream(name = "x")))
        val marked = AddonStreams(addonName = "b", addonLogo = null, streams = listOf(Stream(infoHash = "h")))
        val result = StreamHelpers.mapStreams(listOf(untouched, marked)) { if (it.infoHash != null) it.copy(name = "cached") else it }

        assertSame(untouched, result[0])
        assertEquals("cached", result[1].streams.single().name)
    }

    @Test
    fun anUpperCaseVideoExtensionIsPickedOverALargerOtherFile() {
        val files = listOf("Movie.MKV" to 4_000L, "Movie.rar" to 9_000L)
        assertEquals("Movie.MKV", VideoFileUtils.pickFile(files, { false }, { it.first }, { it.second })?.first)
    }
}
