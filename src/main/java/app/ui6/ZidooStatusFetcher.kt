/*
 * A suspend callable that returns Unit in mode 0 and in any other mode polls a player's local HTTP
 * API for its play status. The poll returns the "video" object only when both the HTTP code and
 * the JSON "status" field equal 200. Every failure yields null.
 */
package app.ui6

import app.json.JsonObjectNode
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.text.Charsets

class ZidooStatusFetcher(val mode: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> Unit
            else -> fetchVideo()
        }
    }

    // Asks the player's local HTTP API for its play status and returns the "video" part, or null
    private suspend fun fetchVideo(): JsonObjectNode? {
        try {
            // The base URL is joined directly to the path, so it must end with a slash.
            val httpRequest = URL("${autonext.ZidooBaseUrl.value}ZidooVideoPlay/getPlayStatus").openConnection() as HttpURLConnection
            // Short timeouts, 1.5 seconds to connect and 2 seconds to read, keep a poll of an
            // unreachable player from stalling its caller for long.
            httpRequest.connectTimeout = 1500
            httpRequest.readTimeout = 2000
            httpRequest.requestMethod = "GET"
            try {
                if (httpRequest.responseCode != 200) {
                    return null
                }
                val code = BufferedReader(InputStreamReader(httpRequest.inputStream, Charsets.UTF_8)).use {
                    it.readText()
                }
                val json = JsonObjectNode(code)
                // A body whose status field is missing gives -1, which is treated the same as a
                // non-200 status.
                if (json.optInt(-1, "status") != 200) {
                    return null
                }
                return json.optObject("video")
            } finally {
                httpRequest.disconnect()
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            return null
        }
    }
}
