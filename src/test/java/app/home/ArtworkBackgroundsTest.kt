package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The classic focus gradient's colour rules (the first commit's ArtworkBackgrounds). */
@RunWith(RobolectricTestRunner::class)
class ArtworkBackgroundsTest {
    private fun packed(color: Color) = color.value.toLong()

    @Test
    fun aVeryDarkOrBrightColourIsPulledTowardTheMiddleAndAMidOneStays() {
        val dark = Color(ArtworkBackgrounds.clampColorLuminance(packed(Color(0xFF050510))).toULong())
        val bright = Color(ArtworkBackgrounds.clampColorLuminance(packed(Color(0xFFF8F8F0))).toULong())
        val mid = packed(Color(0xFF808080))
        assertTrue(dark.luminance() > Color(0xFF050510).luminance())
        assertTrue(bright.luminance() < Color(0xFFF8F8F0).luminance())
        assertEquals(mid, ArtworkBackgrounds.clampColorLuminance(mid))
    }

    @Test
    fun aTitleWithoutArtworkTakesAHueFromItsKeyAndBlankKeysTheAccent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val accent = packed(Color(0xFF3060A0))
        fun resolve(seed: String) = runBlocking { ArtworkBackgrounds.resolveArtworkColor(context, ClassicFocusArtwork(null, seed), accent) as ResolvedArtworkColor }
        val film = resolve("tt1|Film|movie")
        assertTrue(film.cacheable)
        assertEquals(film, resolve("tt1|Film|movie"))
        assertNotEquals(film.color, resolve("tt2|Show|series").color)
        assertEquals(ResolvedArtworkColor(ArtworkBackgrounds.clampColorLuminance(accent), true), resolve(""))
    }
}
