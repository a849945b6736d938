package app.player

/**
 * The subtitle sync panel's members that code in compiled form reads from the panel's file class
 * (home's cue text, app.home.TextContent): the ASS override-tag pattern SubtitleSyncUi.kt strips
 * from a cue before showing it.
 */
object SubtitleSyncUi {
    @JvmField
    val assTagRegex = Regex("\\{\\\\[^{}]*\\}")
}
