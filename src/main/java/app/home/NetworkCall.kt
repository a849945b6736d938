package app.home

import android.content.Context
import app.domain.event.ErrorInfo
import app.domain.event.StreamEvent
import app.domain.event.StreamsLoaded
import com.teltavan.tv.R
import java.util.concurrent.CancellationException
import retrofit2.Response

suspend fun <T> runNetworkCall(context: Context, request: suspend () -> Response<T>): StreamEvent {
    return try {
        val response = request()
        val raw = response.raw()
        // A body that is null despite a successful status is a failure with no code.
        if (raw.isSuccessful) {
            val body = response.body()
            if (body != null) {
                return StreamsLoaded(body)
            }
            val message = context.getString(R.string.network_error_empty_response_body)
            return ErrorInfo(message, null)
        }
        // A non-successful status returns the HTTP message and code.
        ErrorInfo(raw.message, raw.code)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that the calling coroutine still cancels instead of
        // reporting a failure.
        throw e
    } catch (e: Exception) {
        val message = e.message ?: context.getString(R.string.network_error_unknown)
        ErrorInfo(message, null)
    }
}
