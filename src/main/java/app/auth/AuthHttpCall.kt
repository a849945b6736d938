/*
 * Runs one auth HTTP request through OkHttp and reads the whole body into a string. It passes
 * status, headers and body to the optional callback, then logs a timed summary. A non-2xx response
 * throws ApplyEvent; anything else becomes an AppComponent holding the status and body. execute()
 * is synchronous, so the calling thread waits for the response.
 */
package app.auth

import android.os.SystemClock
import android.util.Log
import b9.AuthRequest
import b9.sanitizeForLog
import app.util.errors.truncateForLog
import okhttp3.OkHttpClient
import okhttp3.Request

internal class AuthHttpCall(
    private val client: OkHttpClient,
    private val request: Request,
    private val callback: AuthRequest?,
    private val endpoint: String,
    private val tag: String,
    private val source: String,
    private val requestId: Long,
    private val attempt: String,
    private val startTimeMillis: Long
) {

    suspend fun run(): AppComponent {
        // use closes the response even when ApplyEvent is thrown inside the block.
        return client.newCall(request).execute().use { response ->
            val responseBody = response.body
            val contentType = responseBody?.contentType()?.toString()
            // The body can only be read once, so this single string feeds the callback, the log
            // and the exception; a missing body becomes "".
            val bodyString = responseBody?.string().orEmpty()

            callback?.recordResponse(
                endpoint,
                tag,
                source,
                response.code,
                response.isSuccessful,
                response.headers.describeHeaders(),
                bodyString,
                contentType
            )

            // startTimeMillis must come from elapsedRealtime as well. For example, a start of 1000
            // and a current reading of 1250 logs elapsedMs=250.
            val elapsedMs = SystemClock.elapsedRealtime() - startTimeMillis
            Log.d(
                "AuthManager",
                "auth response #$requestId attempt=$attempt endpoint=$endpoint http=${response.code} success=${response.isSuccessful} bodyBytes=${bodyString.length} elapsedMs=$elapsedMs body=${truncateForLog(sanitizeForLog(bodyString) ?: "")}"
            )

            // isSuccessful covers codes 200 to 299. A 401 still reaches the callback and the log
            // before this throws.
            if (!response.isSuccessful) {
                throw ApplyEvent(
                    endpoint = endpoint,
                    statusCode = response.code,
                    responseBody = bodyString
                )
            }

            AppComponent(
                status = response.code,
                body = bodyString
            )
        }
    }
}
