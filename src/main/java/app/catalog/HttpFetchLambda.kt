package app.catalog

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request

// Mode 0 returns the raw response; any other mode returns the body text of a successful response.
class HttpFetchLambda(
  val client: OkHttpClient,
  val request: Request,
  val mode: Int,
) : suspend (CoroutineScope) -> Any? {
  override suspend fun invoke(scope: CoroutineScope): Any? {
    when (mode) {
      // The caller owns this unclosed response and must close it.
      0 -> return client.newCall(request).execute()
      else -> {
        val response = client.newCall(request).execute()
        // use closes the response even if reading fails. A failed status or a null body yields an
        // empty string.
        return response.use {
          var text = ""
          if (it.isSuccessful) {
            val body = it.body?.string()
            if (body != null) {
              text = body
            }
          }
          text
        }
      }
    }
  }
}
