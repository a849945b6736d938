/*
 * Bundles an optional AudioTrack and an optional IndexMapper, both null by default.
 */
package app.player

data class TrackPreference(
    val audio: AudioTrack? = null,
    val subtitle: IndexMapper? = null
)
