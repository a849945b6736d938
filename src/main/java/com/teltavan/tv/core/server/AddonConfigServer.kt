package com.teltavan.tv.core.server

import java.net.ServerSocket

/**
 * The local page a phone opens (from the add-on screen's QR code) to edit the add-ons and home
 * catalogs, listening on [socket]; the add-on screen stops it when it closes.
 */
class AddonConfigServer(private val socket: ServerSocket) {
    fun stop() = socket.close()
}
