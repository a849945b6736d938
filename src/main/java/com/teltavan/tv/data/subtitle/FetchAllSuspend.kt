/*
 * Builds a subtitle list for a title in three steps: a search, parallel detail-page fetches for
 * the top hits, and one ExternalSubtitle per direct language on each page. For the first hit only,
 * it also adds entries that point at a local translate proxy, for languages the page can translate
 * but does not offer directly. Any exception is logged and yields an empty list.
 */
package com.teltavan.tv.data.subtitle

import android.util.Log

internal suspend fun fetchAllSuspend(
    title: String,
    year: Int?,
    season: Int?,
    episode: Int?,
    maxResults: Int
): List<ExternalSubtitle> {
    val query = SubtitleCatService.buildQuery(title, year, season, episode)
    return try {
        val hits = SubtitleCatService.search(query)
        if (hits.isEmpty()) return emptyList()
        // Zero gives an empty result, and a negative count throws, which the catch turns into an
        // empty list.
        val picks = hits.take(maxResults)
        // A null base disables the translate fallback below.
        val localBase = SubtitleTranslateServer.baseUrl()
        // Fan out detail-page fetches in parallel.
        val details: List<SubtitleCatService.DetailPage?> = fetchDetailsSuspend(picks)
        val out = mutableListOf<ExternalSubtitle>()
        val seen = HashSet<String>()
        val translateLangsSeen = HashSet<String>()
        // This is a 1-based hit position, raised before the null check, so labels keep the search
        // order even when a page failed; for example, hit three still shows 3 if hit two returned
        // null.
        var hitIdx = 0
        var counter = 0
        for (page in details) {
            hitIdx++
            if (page == null) continue
            // Direct translations from every hit.
            for (lang in page.directLanguages) {
                val key = "${lang.code}|${lang.url}"
                // The key pairs code with URL, so one URL under two codes is kept twice.
                if (!seen.add(key)) continue
                out += ExternalSubtitle(
                    id = "subtitlecat_${counter++}",
                    url = lang.url,
                    lang = lang.code,
                    display = "${lang.label} $hitIdx - subtitlecat",
                    format = "srt",
                    source = "subtitlecat",
                    isHearingImpaired = false,
                    null,
                    0
                )
            }
            // Translate-fallback: only take this from the first hit.
            if (hitIdx == 1 && localBase != null && page.folder.isNotEmpty()) {
                for (lang in page.translatableLanguages) {
                    // This skips repeated codes within the first page's translatable list.
                    if (lang.code in translateLangsSeen) continue
                    if (page.directLanguages.any { it.code == lang.code }) continue
                    translateLangsSeen += lang.code
                    // Folder and filename are joined as-is, with no separator added.
                    val origUrl = "https://www.subtitlecat.com" + page.folder + page.origFilename
                    val proxyUrl = "$localBase/subtitlecat-translate" +
                        "?orig=${SubtitleCatService.urlEncode(origUrl)}" +
                        "&tl=${SubtitleCatService.urlEncode(lang.code)}" +
                        "&name=${SubtitleCatService.urlEncode(page.baseName)}"
                    out += ExternalSubtitle(
                        id = "subtitlecat_${counter++}",
                        url = proxyUrl,
                        lang = lang.code,
                        display = "${lang.label} (translated) - subtitlecat",
                        format = "srt",
                        source = "subtitlecat",
                        isHearingImpaired = false,
                        null,
                        0
                    )
                }
            }
        }
        out
    } catch (e: Exception) {
        // A search failure and an empty search look the same to callers.
        Log.w("SubtitleCat", "fetchAll error: ${e.message}")
        emptyList()
    }
}
