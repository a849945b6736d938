/*
 * Pairs a row title with its ordered list of music tracks.
 */
package app.music

data class MusicRow(
    val title: String,
    val tracks: List<MusicTrack>
)
