package external

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import autonext.ExternalPlayerInput
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalPlayerContractTest {
    private val contract = ExternalPlayerContract()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun input(resumeMs: Long = 0L, fromStart: Boolean = false, subs: List<String>? = null) = ExternalPlayerInput(
        "http://127.0.0.1/movie.mkv", "Movie", mapOf("Referer" to "http://127.0.0.1/"), resumeMs, fromStart, subs, null,
    )

    @Test
    fun resumeSendsThePositionAndHeaders() {
        val intent = contract.createIntent(context, input(resumeMs = 90_000L))
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("http://127.0.0.1/movie.mkv"), intent.data)
        assertEquals("video/*", intent.type)
        assertEquals("Movie", intent.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals(90_000, intent.getIntExtra("position", -1))
        assertTrue(intent.getBooleanExtra("forceresume", false))
        assertArrayEquals(arrayOf("Referer", "http://127.0.0.1/"), intent.getStringArrayExtra("headers"))
        assertFalse(intent.hasExtra("subs"))
    }

    @Test
    fun startFromBeginningWinsOverAResumePosition() {
        val intent = contract.createIntent(context, input(resumeMs = 90_000L, fromStart = true))
        assertEquals(0, intent.getIntExtra("position", -1))
        assertEquals(0L, intent.getLongExtra("extra_position", -1L))
        assertTrue(intent.getBooleanExtra("from_start", false))
        assertFalse(intent.getBooleanExtra("forceresume", true))
    }

    @Test
    fun noPositionExtrasWithoutAResumePoint() {
        val intent = contract.createIntent(context, input())
        assertFalse(intent.hasExtra("position"))
        assertFalse(intent.hasExtra("from_start"))
    }

    @Test
    fun subtitlesGoAsReadableUris() {
        val intent = contract.createIntent(context, input(subs = listOf("http://127.0.0.1/en.srt", "http://127.0.0.1/fr.srt")))
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val subs = intent.getParcelableArrayExtra("subs")!!
        assertEquals(listOf(Uri.parse("http://127.0.0.1/en.srt"), Uri.parse("http://127.0.0.1/fr.srt")), subs.toList())
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("http://127.0.0.1/en.srt"), intent.getParcelableExtra<Uri>("subtitles_location"))
    }

    @Test
    fun resultComesBackAsThePlayerGaveIt() {
        val data = Intent().putExtra("position", 1234)
        val result = contract.parseResult(Activity.RESULT_OK, data)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(data, result.data)
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null).data)
    }
}
