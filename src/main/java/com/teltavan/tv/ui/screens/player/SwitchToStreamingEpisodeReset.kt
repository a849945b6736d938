/*
 * Resets the player for a new streaming result: clears the previous external subtitles, releases
 * and drops the old player, hides the episode panel, then creates a streaming player.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.streaming.StreamResult

import kotlinx.coroutines.flow.update

import org.json.JSONObject

internal fun PlayerViewModel.switchToStreamingEpisodeReset(result: StreamResult) {
    // Clear external subs from previous episode
    addedExternalSubConfigs.clear()
    addedExternalSubLabels.clear()

    // Release existing player
    player?.release()
    player = null

    _uiState.update {
        it.copy(
            showEpisodePanel = false,
        )
    }

    // Null headers pass null, and malformed header text makes JSONObject throw.
    createStreamingPlayer(
        result.url,
        result.referer,
        result.headers?.let { JSONObject(it).toString() },
    )
}
