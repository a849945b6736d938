/*
 * Groups the focused-backdrop settings: whether and after how many seconds to expand, and how
 * trailers play.
 */
package app.home

import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget

data class FocusedBackdropPrefs(
    val expandEnabled: Boolean,
    val expandDelaySeconds: Int,
    val trailerEnabled: Boolean,
    val trailerMuted: Boolean,
    val trailerPlaybackTarget: FocusedPosterTrailerPlaybackTarget,
)
