package app.player

import android.app.Application
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.io.IOException
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpRetryPolicyTest {
    private val policy = HttpRetryPolicy(3)
    private val spec = DataSpec(Uri.parse("http://127.0.0.1/stream.m3u8"))

    private fun delay(error: IOException, count: Int): Long = policy.getRetryDelayMsFor(
        LoadErrorHandlingPolicy.LoadErrorInfo(
            LoadEventInfo(0, spec, 0), MediaLoadData(C.DATA_TYPE_MEDIA), error, count
        )
    )

    private fun http(code: Int) = HttpDataSource.InvalidResponseCodeException(
        code, null, null, emptyMap(), spec, ByteArray(0)
    )

    @Test
    fun finalHttpCodesAreNotRetriedEvenWhenWrapped() {
        assertEquals(C.TIME_UNSET, delay(http(404), 1))
        assertEquals(C.TIME_UNSET, delay(IOException("wrapped", http(403)), 1))
        assertNotEquals(C.TIME_UNSET, delay(http(503), 1))
    }

    @Test
    fun socketTimeoutsBackOffAndStayAtThreeSeconds() {
        val timeout = IOException(SocketTimeoutException("read"))
        assertEquals(listOf(750L, 1500L, 3000L, 3000L), (1..4).map { delay(timeout, it) })
    }
}
