package app.home

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.domain.event.ErrorInfo
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunNetworkCallTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bodyLoadsAndEmptyBodyOrHttpErrorFails() = runBlocking {
        assertEquals(StreamsLoaded("ok"), runNetworkCall(context) { Response.success("ok") })
        assertEquals(
            ErrorInfo(context.getString(R.string.network_error_empty_response_body), null),
            runNetworkCall<String>(context) { Response.success(null) },
        )
        assertEquals(404, (runNetworkCall<String>(context) { Response.error(404, "".toResponseBody()) } as ErrorInfo).code)
        assertEquals(ErrorInfo("down", null), runNetworkCall<String>(context) { throw java.io.IOException("down") })
    }
}
