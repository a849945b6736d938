package autonext

import java.nio.ByteBuffer
import java.nio.ByteOrder
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads of a remote file by HTTP ranges, with the stream's own headers. */
object HttpProbe {
    private fun request(url: String, headers: Map<*, *>) = Request.Builder().url(url).apply {
        headers.forEach { (name, value) -> if (name != null && value != null) header(name.toString(), value.toString()) }
    }

    /** The file's length: its Content-Length, else the total of a one-byte range's Content-Range; null when neither says. */
    fun fetchContentLength(url: String, headers: Map<*, *>, client: OkHttpClient): Long? {
        client.newCall(request(url, headers).head().build()).execute().use { response ->
            response.header("Content-Length")?.toLongOrNull()?.takeIf { response.isSuccessful && it > 0L }?.let { return it }
        }
        client.newCall(request(url, headers).header("Range", "bytes=0-0").build()).execute().use { response ->
            return response.header("Content-Range")?.substringAfter('/')?.toLongOrNull()
        }
    }

    /** The sum of the 64 KiB from [offset] read as little-endian 64-bit words (the sum wraps). */
    fun measureRangeBytes(url: String, headers: Map<*, *>, offset: Long, client: OkHttpClient): Long {
        val bytes = client.newCall(request(url, headers).header("Range", "bytes=$offset-${offset + 65_535L}").build()).execute().use { response ->
            if (response.code != 206) throw java.io.IOException("no range: HTTP ${response.code}")
            response.body!!.bytes()
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var sum = 0L
        while (buffer.remaining() >= 8) sum += buffer.long
        return sum
    }
}
