/*
 * Builds an OkHttp request from the stored URL, headers, body and method, runs it synchronously on
 * the client's http instance, and returns the status, body text and headers as a
 * ClickActionFactory3.
 */
package app.ixrivo

import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class IxrivoRequest(
    private val url: String,
    private val headers: Map<String, String>,
    private val body: String,
    private val method: String,
    private val client: ApiClient,
) {
    suspend fun execute(): ClickActionFactory3 {
        val builder = Request.Builder()
            .url(url)
        headers.forEach { (name, value) -> builder.header(name, value) }
        val requestBody = body.toRequestBody(ApiClient.DEFAULT_MEDIA_TYPE)

        // Only GET, POST and DELETE are accepted, and GET drops the body. Any other method string
        // throws before a call is made.
        when (method) {
            "GET" -> builder.get()
            "POST" -> builder.post(requestBody)
            "DELETE" -> builder.delete(requestBody)
            else -> throw IllegalArgumentException("Unsupported Ixrivo method")
        }

        // use closes the response, and a header with several values becomes one comma-joined
        // string.
        return client.http.newCall(builder.build()).execute().use { response ->
            ClickActionFactory3(
                status = response.code,
                body = response.body?.string().orEmpty(),
                headers = response.headers.toMultimap().mapValues { (_, values) ->
                    values.joinToString(",")
                },
            )
        }
    }
}
