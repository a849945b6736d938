package app.player

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Util

/** A stream's mime type from its URL, a Content-Type, the response headers or the first bytes of its body. */
object StreamMimeTypes {
    fun copyHeaders(headers: Map<String, String>): Map<String, String> = headers.toMap()

    // Adaptive streams by the path's extension, as media3 infers them.
    fun extractFromUrl(url: String): String? = when (Util.inferContentType(Uri.parse(url))) {
        C.CONTENT_TYPE_HLS -> MimeTypes.APPLICATION_M3U8
        C.CONTENT_TYPE_DASH -> MimeTypes.APPLICATION_MPD
        C.CONTENT_TYPE_SS -> MimeTypes.APPLICATION_SS
        else -> null
    }

    // A generic type (octet-stream, text/html ...) says nothing about the stream.
    fun extractFromContentType(contentType: String?): String? {
        val type = contentType?.substringBefore(';')?.trim()?.lowercase() ?: return null
        return when {
            type.endsWith("mpegurl") -> MimeTypes.APPLICATION_M3U8
            type == MimeTypes.APPLICATION_MPD || type.startsWith("video/") || type.startsWith("audio/") -> type
            else -> null
        }
    }

    // The file name a Content-Disposition header gives.
    fun extractFromHeaders(headers: Map<String, String>): String? =
        headers.entries.firstOrNull { it.key.equals("Content-Disposition", true) }?.value
            ?.substringAfter("filename=", "")?.trim('"', ' ')?.takeIf { it.isNotEmpty() }?.let(::extractFromUrl)

    fun extractFromBody(body: String?): String? = when {
        body == null -> null
        body.trimStart().startsWith("#EXTM3U") -> MimeTypes.APPLICATION_M3U8
        body.contains("<MPD") -> MimeTypes.APPLICATION_MPD
        else -> null
    }

    // A playlist named anywhere in the URL (a query, a path segment) when nothing else told.
    fun extractFromFallback(url: String): String? = url.lowercase().let {
        if ("m3u8" in it) MimeTypes.APPLICATION_M3U8 else if (".mpd" in it) MimeTypes.APPLICATION_MPD else null
    }
}
