package autonext

/** A subtitle handed to an external player with the stream (MatroskaTools.launchExternalPlayer): its link, label and language. */
data class SubtitleTrack(val url: String, val name: String, val lang: String)
