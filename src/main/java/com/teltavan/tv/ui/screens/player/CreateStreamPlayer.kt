/*
 * Turns a TorrServer stream result into a player by passing only its URL to createPlayer.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.torrent.TorrServerService

suspend fun PlayerViewModel.createStreamPlayer(stream: TorrServerService.StreamResult) {
    createPlayer(stream.url)
}
