/*
 * Decides whether one stream URL serves playable media by fetching its first 8192 bytes with a
 * ranged GET under a permit of the shared semaphore, so the semaphore caps how many probes run at
 * once. The response is rejected for failed statuses or text-like content types, then judged as an
 * HLS playlist by its tags or as media by MPEG-TS sync bytes, an MP4 ftyp box, or a media content
 * type. After the permit is released the shared checked and working counters are bumped, and the
 * URL's result and the running totals are passed to the reporter and the result sink.
 */
package app.iptv.reddit

import app.background.HistorySaver
import app.ui5.SetUpdateCollector
import iptv.AliveProgress
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okhttp3.Request

// Probes one stream URL while holding a permit of the shared semaphore, updates the
// checked/working counters, then reports the URL's result and the overall progress.
internal class ProbeJob(
    private val semaphore: Semaphore,          // bounds concurrent probes
    private val checkedCounter: AtomicInteger,
    private val workingCounter: AtomicInteger,
    private val reporter: SetUpdateCollector,
    private val tag: String,
    private val resultSink: HistorySaver,
    private val total: Int,
    private val url: String
) {

    suspend fun run() {
        // The permit is held only for the network work, so counting and reporting below do not
        // occupy a probe slot.
        val reachable = semaphore.withPermit {
            withContext(Dispatchers.IO) {
                val resp = try {
                    val req = Request.Builder().url(url)
                        .addHeader("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                        .addHeader("Accept", "*/*")
                        .addHeader("Connection", "keep-alive")
                        .addHeader("Range", "bytes=0-8191")
                        .build()
                    HttpClientHolder.client.newCall(req).execute()
                }
                catch (e: Exception) {
                    // Any failure building or executing the request, such as a malformed URL or a
                    // connection error, counts as unreachable.
                    return@withContext false
                }
                try {
                    resp.use { r ->
                        val code = r.code
                        if (code != 206 && code !in 200..299) return@use false
                        val ct = (r.header("Content-Type") ?: "").lowercase()
                        if (ct.contains("text/html") || ct.contains("application/json") ||
                            ct.contains("text/xml") || ct.contains("text/plain"))
                            return@use false
                        val body = r.body ?: return@use false
                        val buf = ByteArray(8192)
                        val src = body.byteStream()
                        var n = 0
                        // Reads until the buffer is full or the stream ends, since a single read
                        // may return fewer bytes than asked; n ends as the count actually
                        // received.
                        while (n < buf.size) {
                            val read = src.read(buf, n, buf.size - n)
                            if (read == -1) break
                            n += read
                        }
                        val isHls = ct.contains("mpegurl") || url.contains(".m3u8", ignoreCase = true)
                        if (isHls) {
                            val snippet = String(buf, 0, n.coerceAtMost(1024), Charsets.UTF_8)
                            return@use snippet.contains("#EXTM3U") || snippet.contains("#EXT-X") ||
                                snippet.contains("#EXTINF")
                        }

                        // Short bodies skip the signature checks and pass if they carried any
                        // bytes.
                        if (n < 2048) return@use n > 0 && (code == 200 || code == 206)
                        var ok = false
                        // MPEG-TS: sync byte 0x47 at the start of each 188-byte packet.
                        if (buf[0] == 71.toByte()) {
                            var allSync = true
                            var packets = 0
                            var off = 0
                            // Stops before the last packet boundary: with n = 8192 it checks
                            // offsets 0, 188 … 1692, which is ten packets.
                            while (off < n - 188 && packets < 10) {
                                if (buf[off] != 71.toByte()) { allSync = false; break }
                                packets++; off += 188
                            }
                            ok = allSync && packets >= 1
                        }
                        if (!ok && n >= 8)
                            ok = String(buf, 4, 4, Charsets.US_ASCII) == "ftyp"
                        // Otherwise accept any bytes served with a media content type.
                        if (!ok) {
                            ok = n > 0 && (ct.contains("video") || ct.contains("octet-stream") ||
                                          ct.contains("audio"))
                        }
                        ok
                    }
                }
                catch (e: Exception) {
                    false
                }
            }
        }

        val checked = checkedCounter.incrementAndGet()
        // Unreachable results only read the counter, so the reported working count is a snapshot
        // that other jobs may already have changed.
        val working = if (reachable) workingCounter.incrementAndGet() else workingCounter.get()

        reporter(tag, reachable)
        resultSink(AliveProgress(checked, total, working))
    }
}
