package app.ixrivo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

/** Sends Ixrivo API requests over [http]. */
class ApiClient(val http: OkHttpClient) {

    /** The call blocks, so it runs on the IO dispatcher. */
    suspend fun execute(url: String, headers: Map<String, String>, body: String, method: String): ClickActionFactory3 =
        withContext(Dispatchers.IO) { IxrivoRequest(url, headers, body, method, this@ApiClient).execute() }

    companion object {
        val DEFAULT_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
