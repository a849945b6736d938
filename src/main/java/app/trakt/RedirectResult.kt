package app.trakt

/**
 * Holds a redirect's type string and its numeric ixrivoId.
 */
data class RedirectResult(val type: String, val ixrivoId: Long)
