/*
 * Wraps an AudioTrack as an IndexMapper, printed as Internal(track=...).
 */
package app.player

internal data class InternalTrack(val track: AudioTrack) : IndexMapper() {
    override fun toString(): String = "Internal(track=$track)"
}
