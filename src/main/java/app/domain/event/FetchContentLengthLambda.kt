/*
 * Finds a resource's byte size with a HEAD request, and falls back to a GET whose body length is
 * read without consuming the body when the HEAD gives no positive Content-Length. Both requests
 * copy every header from the map and use the shared base client. Any exception, or a size that
 * stays unknown, yields 0.
 */
package app.domain.event

import app.player.DataSourceFactories
import okhttp3.Request

class FetchContentLengthLambda(
    private val url: String,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Long {
        return try {
            val headBuilder = Request.Builder().url(url).head()
            headers.forEach { (k, v) -> headBuilder.header(k, v) }
            val headResp = DataSourceFactories.getBaseClient().newCall(headBuilder.build()).execute()
            val headLength = headResp.use { r ->
                if (r.isSuccessful) r.headers["Content-Length"]?.toLongOrNull()
                else null
            }
            // A zero, missing or unparsable header falls through to the GET.
            if (headLength != null && headLength > 0) return headLength

            val getBuilder = Request.Builder().url(url)
            headers.forEach { (k, v) -> getBuilder.header(k, v) }
            val getResp = DataSourceFactories.getBaseClient().newCall(getBuilder.build()).execute()
            getResp.use { r ->
                if (r.isSuccessful) {
                    val body = r.body ?: return 0L
                    // contentLength is -1 when the size is unknown, so the coercion turns that
                    // into 0.
                    body.contentLength().coerceAtLeast(0L)
                } else 0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}
