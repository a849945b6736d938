/*
 * Fetches a subreddit's newest posts as an Atom feed from the public RSS endpoint, without a
 * token, using the HTTP client held by RedditAuth. Any failure, including an exception, returns
 * null.
 */
package app.iptv.reddit

import okhttp3.Request
import util.AppLogger

class RssFeedFetcher(private val subreddit: String, private val after: String?) {

    suspend fun fetch(): String? {
        var url = AppLogger.concat("https://www.reddit.com/r/", subreddit, "/new/.rss?limit=25")
        if (after != null && !after.isEmpty()) {
            url = AppLogger.concat(url, "&after=", after)
        }
        try {
            val call = RedditAuth.client.newCall(
                Request.Builder().url(url).addHeader("User-Agent", "MediaApp/1.3.6 (by /u/MediaAppDev)").addHeader("Accept", "application/atom+xml, application/xml, */*").build()
            )
            call.execute().use { response ->
                if (response.isSuccessful) {
                    val body = response.body?.string() ?: ""
                    // A successful response with no entry element, such as an empty feed or an
                    // HTML page, is treated as failure.
                    if (body.contains("<entry>")) {
                        return body
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return null
    }

}
