package app.trakt

/** A span of an episode that can be skipped ("intro", "outro", "ed" ...), in seconds, and the service that gave it. */
data class SkipInterval(val type: String, val start: Double, val end: Double, val source: String = "")
