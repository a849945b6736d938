package app.player

import androidx.media3.common.MimeTypes

// A subtitle's MIME type from its URL's extension, or from a bare format name (PlayerStateSupplier, PlayerViewModel2.mediaItem).
object SubtitleFormats {
    fun mimeTypeOf(url: String): String? = when (url.substringBefore('?').substringAfterLast('.').lowercase()) {
        "vtt" -> MimeTypes.TEXT_VTT
        "srt", "subrip" -> MimeTypes.APPLICATION_SUBRIP
        "ass", "ssa" -> MimeTypes.TEXT_SSA
        "ttml", "dfxp", "xml" -> MimeTypes.APPLICATION_TTML
        else -> null
    }
}

// Whether a stream plays with a subtitle track chosen (PlayerStateSupplier).
object SubtitleUtils {
    fun hasSubtitleTrack(model: PlayerViewModel2) = model.hasSubtitle
}
