package app.update

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads update APKs with the app's shared HTTP client. */
class ApkDownloader(val okHttpClient: OkHttpClient) {
    /**
     * Saves [url] as [destination] and returns it. [onProgress] gets the bytes so far and the
     * total, null when the server does not say. The file is written beside the destination first
     * and only renamed when complete, so a broken download never looks installable.
     */
    suspend fun download(url: String, destination: File, onProgress: (Long, Long?) -> Unit): File =
        withContext(Dispatchers.IO) {
            destination.parentFile?.mkdirs()
            val partial = File(destination.path + ".part")
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Download failed: HTTP ${response.code}")
                val body = response.body ?: throw IOException("Download failed: empty body")
                val total = body.contentLength().takeIf { it > 0 }
                body.byteStream().use { input ->
                    partial.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var downloaded = 0L
                        while (true) {
                            ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            downloaded += read
                            onProgress(downloaded, total)
                        }
                    }
                }
            }
            if (!partial.renameTo(destination)) throw IOException("Could not save ${destination.name}")
            destination
        }
}
