/*
 * Holds audio and subtitle track lists, with no fixed element type, together as one value.
 */
package app.player

internal data class MpvTrackSnapshot(
    val audioTracks: List<*>,
    val subtitleTracks: List<*>
)
