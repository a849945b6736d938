package app.media.parse

/**
 * One InnerTube client the trailer extractor can pose as: its name, numeric client id, version,
 * User-Agent, the request context it sends, and its place in the order clients are tried.
 */
data class ClientConfig(
    val name: String,
    val clientId: String,
    val version: String,
    val userAgent: String,
    val context: Map<String, Any>,
    val priority: Int,
)
