package app.ixrivo

/** One raw HTTP reply of the Ixrivo API: status, body text and headers (repeated names joined). */
data class ClickActionFactory3(
    val status: Int,
    val body: String,
    val headers: Map<String, String>,
)
