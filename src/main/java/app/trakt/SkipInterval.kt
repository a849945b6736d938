package app.trakt

/** A span of an episode that can be skipped ("intro", "outro", "ed" ...), in seconds. */
data class SkipInterval(val type: String, val start: Double, val end: Double)
