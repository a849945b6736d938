/*
 * Builds media session metadata from the player state and writes it into ExoPlayer's current item.
 * buildMetadata picks the title, subtitle, artwork and media type. updateMediaSession rebuilds the
 * current media item with that metadata and replaces it at the same index.
 */
package app.player

import androidx.media3.common.MediaMetadata

internal fun PlayerViewModel2.buildMetadata(): MediaMetadata {
    val s = _playerState.value
    // Series detection ignores case, so "TV" and "Series" both count.
    val isSeries = contentType?.lowercase() in listOf("series", "tv")

    val finalTitle = s.title?.takeIf { it.isNotBlank() } ?: s.name
    val finalEpisodeTitle = s.episodeTitle?.takeIf { it.isNotBlank() }

    // A series subtitle reads like "S2:E5 – Pilot". Without season and episode numbers it is just
    // the episode title, and with neither it becomes null.
    val finalSubtitle: String? = if (isSeries) {
        val sb = StringBuilder()
        if (s.seasonNumber != null && s.episodeNumber != null) {
            sb.append("S${s.seasonNumber}:E${s.episodeNumber}")
            if (finalEpisodeTitle != null) sb.append(" – $finalEpisodeTitle")
        } else if (finalEpisodeTitle != null) {
            sb.append(finalEpisodeTitle)
        }
        sb.toString().takeIf { it.isNotBlank() }
    } else {
        s.subtitle
    }

    // The poster is used before the backdrop, and a parse failure gives no artwork instead of an
    // exception.
    val artworkUri = (poster?.takeIf { it.isNotBlank() } ?: backdrop?.takeIf { it.isNotBlank() })
        ?.let { runCatching { android.net.Uri.parse(it) }.getOrNull() }

    return MediaMetadata.Builder()
        .setTitle(finalTitle)
        .setArtist(finalSubtitle)
        .setArtworkUri(artworkUri)
        .setMediaType(if (isSeries) MediaMetadata.MEDIA_TYPE_TV_SHOW else MediaMetadata.MEDIA_TYPE_MOVIE)
        .build()
}

internal fun PlayerViewModel2.updateMediaSession() {
    if (mediaSession == null) return
    val metadata = buildMetadata()
    // The media id is overridden only when fileName is non-blank; otherwise the item keeps its own
    // id.
    val uniqueMediaId = fileName?.takeIf { it.isNotBlank() }
    try {
        val player = exoPlayer
        if (player != null) {
            val currentItem = player.currentMediaItem
            if (currentItem != null) {
                val newItem = currentItem.buildUpon()
                    .apply { if (uniqueMediaId != null) setMediaId(uniqueMediaId) }
                    .setMediaMetadata(metadata)
                    .build()
                player.replaceMediaItem(player.currentMediaItemIndex, newItem)
            }
        }
        android.util.Log.d("PlayerViewModel", "MediaSession metadata updated: title=${metadata.title}, artist=${metadata.artist}, mediaId=$uniqueMediaId, artworkUri=${metadata.artworkUri}")
    } catch (e: Exception) {
        // Failures are only logged, so the exception never reaches the caller.
        android.util.Log.w("PlayerViewModel", "Failed to update MediaSession metadata", e)
    }
}
