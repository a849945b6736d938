/*
 * Fetches up to 100 of a subreddit's newest posts as JSON from the OAuth API, optionally paged by
 * an after cursor. A bearer token is read on the IO dispatcher first, and without one no request
 * is made. A 401 or 403 clears the cached token and expiry shared in RedditAuth.
 */
package app.iptv.reddit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import util.AppLogger

class RedditListingFetcher(private val subreddit: String, private val after: String?) {

    suspend fun fetch(): String? {
        var token = withContext(Dispatchers.IO, TokenReader(2))
        if (token != null) {
            var url = AppLogger.concat("https://oauth.reddit.com/r/", subreddit, "/new?limit=100&sort=new&raw_json=1")
            // A null or empty cursor requests the first page.
            if (after != null && !after.isEmpty()) {
                url = AppLogger.concat(url, "&after=", after)
            }
            try {
                val call = RedditAuth.client.newCall(
                    Request.Builder().url(url).addHeader("User-Agent", "MediaApp/1.3.6 (by /u/MediaAppDev)").addHeader("Authorization", "Bearer $token").build()
                )
                call.execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body?.string() ?: ""
                        // A successful response still fails unless the body starts like JSON, so
                        // an HTML or empty body gives null.
                        if (body.startsWith("{") || body.startsWith("[")) {
                            return body
                        }
                    }
                    // Clear the cached token on an auth failure
                    if (response.code == 401 || response.code == 403) {
                        RedditAuth.token = null
                        RedditAuth.tokenExpiry = 0
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        // Null covers a missing token, a failed or non-JSON response, and any exception from the
        // call.
        return null
    }

}
