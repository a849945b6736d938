/*
 * Returns a lambda that applies a finished stream extraction for the source at sourceIdx. It
 * replaces the player and shows a loading message naming that source, or "source" when the index
 * is not found in SOURCES. Any extracted headers are passed along as JSON.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.streaming.StreamExtractorService
import com.teltavan.tv.data.streaming.StreamResult
import kotlinx.coroutines.flow.update
import org.json.JSONObject

private fun sourceSwitchUpdateAction(result: StreamResult, sourceIdx: Int): (PlayerViewModel.() -> Unit) {
    return {
        player?.release()
        player = null
        _uiState.update { state ->
            val srcName = StreamExtractorService.SOURCES.find { it.index == sourceIdx }?.name ?: "source"
            state.copy(
                loading = true,
                loadingMessage = "Loading $srcName…",
                currentSource = sourceIdx,
                isSwitchingSource = false,
            )
        }
        // When headers is null, headersJson is null as well.
        val headersJson = result.headers?.let { JSONObject(it as Map<*, *>).toString() }
        createStreamingPlayer(result.url, result.referer, headersJson)
    }
}
