/*
 * Returns a lambda that switches episodes to a direct URL. It clears added external subtitles,
 * releases the player and drops the torrent hash. It then picks a streaming or plain player
 * depending on whether a referer header exists.
 */
package com.teltavan.tv.ui.screens.player

import kotlinx.coroutines.flow.update
import org.json.JSONObject

private fun directUrlEpisodeSwitchAction(url: String, headers: Map<String, String>?): (PlayerViewModel.() -> Unit) {
    return {
        addedExternalSubConfigs.clear()
        addedExternalSubLabels.clear()
        player?.release()
        player = null
        _uiState.update { it.copy(torrServerHash = null, isSwitchingEpisode = false) }
        // The key "Referer" is tried before "referer". Null headers or no referer yield an empty
        // string, which routes to createPlayer.
        val referer = headers?.get("Referer") ?: headers?.get("referer") ?: ""
        if (referer.isNotBlank()) {
            val headersJson = headers?.let { JSONObject(it as Map<*, *>).toString() }
            createStreamingPlayer(url, referer, headersJson)
        } else {
            createPlayer(url)
        }
    }
}
