package com.teltavan.tv.core.server

import java.net.ServerSocket

/**
 * The local page a phone opens to edit the stream badge settings, listening on [socket]; the
 * settings screen stops it when it closes.
 */
class StreamBadgeConfigServer(private val socket: ServerSocket) {
    fun stop() = socket.close()
}
