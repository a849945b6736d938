/*
 * Holds one track's identity, display text and artwork; album, duration and backdrop are nullable.
 */
package app.music

data class MusicTrack(
    val id: String,
    val title: String,
    val artist: String,
    val album: String?,
    val durationText: String?,
    val durationSeconds: Long?,
    val thumbnailUrl: String,
    val backdropUrl: String?
)
