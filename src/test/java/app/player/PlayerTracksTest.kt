package app.player

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the player's track choices and subtitle settings rest on. */
@RunWith(RobolectricTestRunner::class)
class PlayerTracksTest {
    private fun group(mime: String, vararg languages: String?, selected: Int = -1) = Tracks.Group(
        TrackGroup(*languages.mapIndexed { i, lang -> Format.Builder().setId("$mime$i").setSampleMimeType(mime).setLanguage(lang).build() }.toTypedArray()),
        false, IntArray(languages.size) { C.FORMAT_HANDLED }, BooleanArray(languages.size) { it == selected })

    // Two audio groups (English and German, then an undetermined one), a video group and one subtitle group.
    private val tracks = Tracks(listOf(
        group(MimeTypes.AUDIO_AAC, "en", "de", selected = 1),
        group(MimeTypes.VIDEO_H264, null, selected = 0),
        group(MimeTypes.AUDIO_AC3, "und"),
        group(MimeTypes.TEXT_VTT, "fr"),
    ))

    @Test
    fun aTracksIndexIsItsPlaceAmongTheTracksOfItsTypeAcrossGroups() {
        val audio = tracks.trackInfos(C.TRACK_TYPE_AUDIO)
        assertEquals(listOf("en", "de", "3"), audio.map { it.name })
        assertEquals(listOf(0, 1, 2), audio.map { it.index })
        assertEquals(1, audio.indexOfFirst { it.isSelected })
        assertEquals(listOf("fr"), tracks.trackInfos(C.TRACK_TYPE_TEXT).map { it.language })
        // The third audio track is the first of the second audio group.
        val override = tracks.trackOverride(C.TRACK_TYPE_AUDIO, 2)!!
        assertEquals(MimeTypes.AUDIO_AC3, override.mediaTrackGroup.getFormat(0).sampleMimeType)
        assertEquals(listOf(0), override.trackIndices)
        assertNull(tracks.trackOverride(C.TRACK_TYPE_AUDIO, 3))
        assertNull(tracks.trackOverride(C.TRACK_TYPE_TEXT, -1))
    }

    @Test
    fun theQualityRailListsThePlayableVideoTracksTallestFirstByTheirPlaceInTheGroups() {
        val formats = listOf(720, 1080, 2160).map { h -> Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(h * 16 / 9).setHeight(h).setAverageBitrate(h * 1000).build() }
        // The 4K track is not decodable here, so the rail leaves it out.
        val video = Tracks.Group(TrackGroup(*formats.toTypedArray()), true,
            intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED, C.FORMAT_UNSUPPORTED_SUBTYPE), booleanArrayOf(true, false, false))
        val rail = Tracks(listOf(group(MimeTypes.AUDIO_AAC, "en"), video)).videoTrackInfos()
        assertEquals(listOf("1080p", "720p"), rail.map { it.displayName() })
        assertEquals(listOf(1 to 1, 1 to 0), rail.map { it.groupIndex to it.trackIndex })
        assertEquals(listOf(false, true), rail.map { it.isSelected })
    }

    @Test
    fun subtitleEventsChangeTheStyleAndTheDelayAndResetOnlyTheDelay() {
        val state = listOf(OnSetSubtitleSize(150), OnSetSubtitleTextColor(0xFFFFFF00.toInt()), SetSubtitleBold(true),
            OnSetSubtitleOutlineEnabled(false), OnAdjustSubtitleDelay(250), OnAdjustSubtitleDelay(250), SeekByEvent(10_000L))
            .fold(PlayerUiState()) { s, e -> s.withSubtitleEvent(e) }
        assertEquals(150f, state.subtitleStyle.size)
        assertEquals(0xFFFFFF00.toInt(), state.subtitleStyle.textColor)
        assertEquals(true, state.subtitleStyle.bold)
        assertEquals(false, state.subtitleStyle.outlineEnabled)
        assertEquals(500L, state.subtitleStyle.subtitleDelayMs)
        val reset = state.withSubtitleEvent(ResetSubtitleDelay())
        assertEquals(0L, reset.subtitleStyle.subtitleDelayMs)
        assertEquals(150f, reset.subtitleStyle.size)
    }
}
