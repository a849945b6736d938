package app.player

data class SubtitleLanguageRailItem(val key: String, val label: String, val count: Int)
