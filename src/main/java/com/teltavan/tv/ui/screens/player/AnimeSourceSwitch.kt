/*
 * Switches playback to another anime embed host. It extracts a direct stream for the embed in the
 * caller's context, then moves to the main dispatcher. On success it tears down the current
 * player, marks the UI as loading that server, and builds a streaming player with the new URL,
 * referer, origin and subtitle tracks. On failure it only clears the switching flag.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.anime.AnimeEmbed
import com.teltavan.tv.data.anime.AnimeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** Switch playback to a different anime embed host. */
private suspend fun PlayerViewModel.animeSourceSwitch(embed: AnimeEmbed) {
    // Any exception from extraction becomes null, so a failing host leaves the current player
    // playing.
    val result = runCatching {
        AnimeService.extractDirect(embed)
    }.getOrNull()
    withContext(Dispatchers.Main) {
        if (result != null) {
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
            // Each track becomes an object with url, label and isDefault keys, so an empty track
            // list is passed as an empty JSON array.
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
}
