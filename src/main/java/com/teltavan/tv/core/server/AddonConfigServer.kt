package com.teltavan.tv.core.server

import java.io.BufferedInputStream
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * The local page a phone opens (from the add-on screen's QR code) to edit the add-ons and home
 * catalogs, listening on [socket]; the add-on screen stops it when it closes.
 */
class AddonConfigServer(private val socket: ServerSocket) {
    fun stop() = socket.close()

    /** The page's address on the local network (loopback when the device has no other). */
    val url: String get() = "http://${localAddress()}:${socket.localPort}/"

    companion object {
        /**
         * Serves, on a free port of every interface, a page listing [current]'s add-on URLs one a
         * line; the list the phone sends back goes to [onChange], which stages it for the TV user.
         */
        fun start(current: () -> List<String>, onChange: (List<String>) -> Unit): AddonConfigServer {
            val socket = ServerSocket(0)
            thread(isDaemon = true, name = "addon-config") {
                while (!socket.isClosed) {
                    val client = runCatching { socket.accept() }.getOrNull() ?: break
                    runCatching { client.use { answer(it, current, onChange) } }
                }
            }
            return AddonConfigServer(socket)
        }

        private fun answer(client: Socket, current: () -> List<String>, onChange: (List<String>) -> Unit) {
            val input = BufferedInputStream(client.getInputStream())
            val head = generateSequence { readLine(input) }.takeWhile { it.isNotEmpty() }.toList()
            val method = head.firstOrNull()?.substringBefore(' ') ?: return
            val length = head.firstOrNull { it.startsWith("content-length:", true) }
                ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
            val bytes = ByteArray(if (method == "POST") length else 0)
            var read = 0
            while (read < bytes.size) read += input.read(bytes, read, bytes.size - read).takeIf { it > 0 } ?: break
            val body = String(bytes, 0, read, Charsets.UTF_8)
            val page = if (method == "POST") {
                // The form's one field: the add-on URLs the TV should have, one a line.
                val field = body.split('&').firstOrNull { it.startsWith("urls=") }?.substringAfter('=').orEmpty()
                onChange(URLDecoder.decode(field, "UTF-8").lines().map { it.trim() }.filter { it.isNotEmpty() })
                "<p>Sent. Apply it on the TV.</p>"
            } else {
                val urls = current().joinToString("\n") { it.replace("&", "&amp;").replace("<", "&lt;") }
                "<form method=\"post\"><textarea name=\"urls\" rows=\"10\" cols=\"80\">$urls</textarea>" +
                    "<br><button type=\"submit\">Send to TV</button></form>"
            }
            val html = "<!doctype html><html><body><h1>Add-ons</h1>$page</body></html>".toByteArray()
            client.getOutputStream().apply {
                write("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: ${html.size}\r\nConnection: close\r\n\r\n".toByteArray())
                write(html)
                flush()
            }
        }

        private fun readLine(input: BufferedInputStream): String? {
            val line = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return if (line.isEmpty()) null else line.toString()
                if (c == '\n'.code) return line.toString().trimEnd('\r')
                line.append(c.toChar())
            }
        }

        // The first site-local IPv4 address, which a phone on the same network reaches.
        private fun localAddress(): String = runCatching {
            NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
                .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }?.hostAddress
        }.getOrNull() ?: "127.0.0.1"
    }
}
