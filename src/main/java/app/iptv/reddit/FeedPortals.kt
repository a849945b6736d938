package app.iptv.reddit

import app.ui5.SetUpdateCollector
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iptv.IptvPortal

/**
 * Reads the discussion feed's posts (the listing's JSON or the RSS feed's Atom) for the Xtream
 * links people share: get.php or player_api.php with a username and password.
 */
object FeedPortals {
    /** The community whose new posts are read. */
    const val SUBREDDIT = "IPTV"

    private val link = Regex("""(https?://[A-Za-z0-9.\-]+(?::\d+)?)(?:/[^\s?"'<>]*)?/(?:get|player_api)\.php\?([^\s"'<>]+)""")
    private val entry = Regex("""<entry>(.*?)</entry>""", RegexOption.DOT_MATCHES_ALL)
    private val tagText = Regex("""<(title|content)[^>]*>(.*?)</\1>""", RegexOption.DOT_MATCHES_ALL)

    /** Each post's title, text and link as one string; an unreadable body gives none. */
    fun postTexts(body: String): List<String> {
        val trimmed = body.trimStart()
        if (!trimmed.startsWith("{")) {
            return entry.findAll(trimmed).map { e -> tagText.findAll(e.groupValues[1]).joinToString("\n") { unescape(it.groupValues[2]) } }.toList()
        }
        return try {
            val children = JsonParser.parseString(trimmed).asJsonObject.getAsJsonObject("data")?.getAsJsonArray("children")
                ?: return emptyList()
            children.mapNotNull { child ->
                val post = (child as? JsonObject)?.getAsJsonObject("data") ?: return@mapNotNull null
                listOf("title", "selftext", "url").joinToString("\n") { key -> post.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty() }
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The logins a post's text names; a link without both username and password names none. */
    fun candidates(text: String): List<IptvPortal> = link.findAll(unescape(text)).mapNotNull { m ->
        val fields = m.groupValues[2].split('&').filter { '=' in it }.associate {
            it.substringBefore('=').lowercase() to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val user = fields["username"]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        val pass = fields["password"]?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
        IptvPortal(m.groupValues[1], user, pass, "Feed")
    }.toList()

    // The feeds escape their HTML once (Atom content) or leave "&amp;" in links.
    private fun unescape(s: String): String =
        s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
}

/** ProbeJob reports each URL's result through its collector as a call. */
internal suspend operator fun SetUpdateCollector.invoke(tag: String, reachable: Boolean) = collect(tag, reachable)
