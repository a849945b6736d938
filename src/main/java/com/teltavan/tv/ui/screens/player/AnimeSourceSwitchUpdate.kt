/*
 * Builds the main-thread half of an anime host switch as a lambda run on a PlayerViewModel. The
 * stream is already extracted, and a null result means extraction failed. A result replaces the
 * player and updates the loading state, server and embed URL. Null only clears isSwitchingSource.
 * The caller chooses where and when the lambda runs.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.anime.AnimeEmbed
import com.teltavan.tv.data.anime.AnimeStreamResult
import kotlinx.coroutines.flow.update
import org.json.JSONArray
import org.json.JSONObject

private fun animeSourceSwitchUpdateAction(
    result: AnimeStreamResult?,
    embed: AnimeEmbed
): (PlayerViewModel.() -> Unit) = {
    if (result != null) {
        // The old player is released before the new one is created.
        player?.release()
        player = null
        _uiState.update {
            it.copy(
                loading = true,
                loadingMessage = "Loading ${embed.server}…",
                isSwitchingSource = false,
                currentServer = embed.server,
                currentEmbedUrl = embed.url,
            )
        }
        // Subtitle tracks reach createStreamingPlayer as JSON text, not as objects.
        val tracksJson = JSONArray().apply {
            result.tracks.forEach { t ->
                put(JSONObject().apply {
                    put("url", t.url); put("label", t.label); put("isDefault", t.isDefault)
                })
            }
        }
        createStreamingPlayer(result.url, result.referer, subtitlesJson = tracksJson.toString(), origin = result.origin)
    } else {
        _uiState.update { it.copy(isSwitchingSource = false) }
    }
}
