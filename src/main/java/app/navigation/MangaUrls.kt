/*
 * Builds manga reader routes of the form
 * manga_reader/{series}/{chapter}?chapterIndex=..&pageIndex=.., with each path segment UTF-8
 * encoded; encodeSegment applies the same encoding to a single segment.
 */
package app.navigation

import java.net.URLEncoder

/**
 * Manga reader route helpers; path segments are URL-encoded with spaces as %20.
 */
object MangaUrls {
    @JvmStatic
    fun buildReaderUrl(chapterIndex: Int, pageIndex: Int, seriesId: String, chapterId: String): String {
        // The encoder turns a space into + and a literal + into %2B, so the replace changes only
        // spaces: "a b+c" becomes "a%20b%2Bc".
        return "manga_reader/${
            java.net.URLEncoder.encode(seriesId, "UTF-8")
                .replace("+", "%20")
        }/${
            URLEncoder.encode(
                chapterId,
                java.nio.charset.StandardCharsets.UTF_8.toString(),
            ).replace("+", "%20")
        }?chapterIndex=$chapterIndex&pageIndex=$pageIndex"
    }

    @JvmStatic
    fun encodeSegment(segment: String): String =
        URLEncoder.encode(
            segment,
            java.nio.charset.StandardCharsets.UTF_8.toString(),
        ).replace("+", "%20")
}
