package autonext

import okhttp3.OkHttpClient

/** The hash add-ons match subtitles to a video file by, worked out over HTTP (blocking: run it off the main thread). */
object FileHashHelper {
    internal fun computeHash(url: String, headers: Map<*, *>, client: OkHttpClient): FileHashResult? = run {
            // Hash of the file size plus checksums of the first and last 64 KiB; null for small or unreadable files.
            try {
                val length = HttpProbe.fetchContentLength(url, headers, client)
                // A file must be at least 131072 bytes; shorter files, an unknown length or any
                // exception give null.
                if (length != null && length >= 65_536L * 2) {
                    // Both reads are 64 KiB windows and the length check keeps them from
                    // overlapping; for a length of 200000 the tail window starts at 134464. The
                    // Long sum wraps on overflow, and %016x always prints 16 hex digits, as the
                    // unsigned two's-complement form for negative values.
                    val hash = String.format("%016x", HttpProbe.measureRangeBytes(url, headers, 0L, client) + length + HttpProbe.measureRangeBytes(url, headers, length - 65_536L, client))
                    FileHashResult(hash, length)
                } else null
            } catch (_: Exception) { null }
    }
}
