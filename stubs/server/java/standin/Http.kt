// Shared by the stand-in servers under stubs/server: form fields and plain responses over the JDK's
// HttpServer.
package standin

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import kotlinx.serialization.json.JsonElement

/** `a=1&b=x%20y` as a map; parts without '=' are skipped. */
fun formFields(raw: String?): Map<String, String> =
    raw.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

fun query(exchange: HttpExchange): Map<String, String> = formFields(exchange.requestURI.rawQuery)

fun send(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
    exchange.responseHeaders.add("Content-Type", type)
    exchange.sendResponseHeaders(code, body.size.toLong())
    exchange.responseBody.write(body)
}

fun json(exchange: HttpExchange, body: JsonElement) =
    send(exchange, 200, "application/json", body.toString().toByteArray())

fun png(exchange: HttpExchange, bytes: ByteArray) = send(exchange, 200, "image/png", bytes)
