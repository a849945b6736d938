package com.teltavan.tv.ui.screens.player

import android.util.Log
import com.teltavan.tv.data.subtitle.SubtitleCueParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Download and parse a subtitle track on IO, then apply it.
 */
internal suspend fun PlayerViewModel.applySelectedSubtitle(
    cleanLabel: String,
    track: SubtitleTrackInfo,
    mimeShort: String
) {
    // The download and parse run on IO rather than the caller's dispatcher.
    val parsed = withContext(Dispatchers.IO) {
        SubtitleCueParser.fetchAndParse(track.externalUrl, mimeShort)
    }
    Log.d("PlayerViewModel", "Parsed ${parsed.size} cues for $cleanLabel")
    _uiState.update {
        // Cues apply only while this label is still selected, so a slow earlier download cannot
        // overwrite a newer choice.
        if (it.customSubtitleLabel == cleanLabel) {
            it.copy(parsedSubtitleCues = parsed, isLoadingSubtitle = false)
        } else it // user switched away while we were loading
    }
    // Rebuild the subtitle track list.
    updateSubtitleTrackList()
}
