/*
 * Groups the hero backdrop, preview and trailer playback values into one immutable snapshot of the
 * modern hero scene.
 */
package app.home

data class ModernHeroSceneState(
    val heroBackdrop: String?,
    val preview: HeroPreview?,
    val enrichmentActive: Boolean,
    val shouldPlayTrailer: Boolean,
    val trailerFirstFrameRendered: Boolean,
    val trailerUrl: String?,
    val trailerAudioUrl: String?,
    val trailerPlaybackKey: String?,
    val trailerMuted: Boolean,
    val fullScreenBackdrop: Boolean
)
