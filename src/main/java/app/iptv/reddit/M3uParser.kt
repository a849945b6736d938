package app.iptv.reddit

import iptv.M3uChannel

/**
 * Reads an extended M3U playlist: each #EXTINF line gives the attributes and, after the last
 * comma, the name of the channel whose URL is the next non-comment line.
 */
object M3uParser {
    private val attribute = Regex("""([A-Za-z0-9-]+)="([^"]*)"""")

    fun parse(body: String): List<M3uChannel> {
        val channels = mutableListOf<M3uChannel>()
        var info: String? = null
        for (raw in body.lineSequence()) {
            val line = raw.trim()
            when {
                line.startsWith("#EXTINF", ignoreCase = true) -> info = line
                line.isEmpty() || line.startsWith("#") -> {}
                else -> {
                    // A URL without an #EXTINF line before it still counts, named by its URL.
                    val attrs = info?.let { tags -> attribute.findAll(tags).associate { it.groupValues[1].lowercase() to it.groupValues[2] } } ?: emptyMap()
                    val title = info?.let { quotedAware(it) }?.trim().orEmpty()
                    channels += M3uChannel(
                        name = title.ifEmpty { attrs["tvg-name"].orEmpty() }.ifEmpty { line },
                        url = line,
                        logo = attrs["tvg-logo"].orEmpty(),
                        group = attrs["group-title"].orEmpty(),
                        tvgId = attrs["tvg-id"].orEmpty(),
                        tvgName = attrs["tvg-name"].orEmpty(),
                    )
                    info = null
                }
            }
        }
        return channels
    }

    // The name follows the first comma outside quotes, so commas inside attribute values are kept.
    private fun quotedAware(info: String): String {
        var quoted = false
        for (i in info.indices) {
            when (info[i]) {
                '"' -> quoted = !quoted
                ',' -> if (!quoted) return info.substring(i + 1)
            }
        }
        return ""
    }
}
