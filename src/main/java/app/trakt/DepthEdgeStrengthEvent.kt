/*
 * Runs one GET request to the given URL and returns the response body text on success, else null.
 */
package app.trakt

import okhttp3.Request

private class DepthEdgeStrengthEvent(
    private val client: okhttp3.OkHttpClient,
    private val url: String
) {
    suspend fun fetch(): String? {
        val request = Request.Builder().url(url).get().build()
        val response = client.newCall(request).execute()
        return response.use { if (it.isSuccessful) it.body?.string() else null }
    }
}
