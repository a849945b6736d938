package app.player

// key is read as a field by the Java callers.
data class SubtitleLanguageRailItem(@JvmField val key: String, val label: String, val count: Int)
