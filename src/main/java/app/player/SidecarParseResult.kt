/*
 * Bundles parsed sidecar cues with their effective MIME type and source.
 */
package app.player

import androidx.media3.common.text.Cue

data class SidecarParseResult(
    val cues: List<Cue>,
    val effectiveMime: String,
    val source: String,
)
