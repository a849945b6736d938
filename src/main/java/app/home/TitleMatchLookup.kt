/*
 * Finds titles in a search source. searchWithHomeSourceDefaults runs the home-source search and an
 * optional progress lookup concurrently and returns both results. findBestMatch splits a title
 * into sub-queries, merges their results by id, and scores each candidate on title similarity,
 * progress flag and episode distance. It returns the top candidate only if its score reaches a
 * threshold.
 */
package app.home

import app.search.HttpClientHolder
import app.search.SearchResult
import com.teltavan.tv.domain.model.WatchProgress
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.searchWithHomeSourceDefaults(
    title: String,
    altTitle: String?,
    saveProgress: Boolean,
    progress: WatchProgress?
): Pair<SearchResult?, Double?> = coroutineScope {
    // Both tasks are children of coroutineScope, so a failure in either one cancels the other and
    // is rethrown.
    val searchDeferred = async { searchHomeSource(title, altTitle) }
    val progressDeferred = if (saveProgress) {
        async { getProgress(progress) }
    } else null
    searchDeferred.await() to progressDeferred?.await()
}

internal suspend fun findBestMatch(
    title: String,
    expectedEpisode: Int?,
    preferProgress: Boolean
): SearchResult? {
    val trimmed = title.trim()
    if (trimmed.isEmpty()) return null

    // For example, "Show: Part Two" yields the queries "Show: Part Two", "Show" and "Part Two".
    // Repeated queries are skipped.
    val queries = buildList {
        add(trimmed)
        listOf(":", " - ", " – ", " — ").forEach { sep ->
            if (sep in trimmed) {
                val parts = trimmed.split(sep)
                val first = parts.firstOrNull()?.trim().orEmpty()
                val rest = parts.drop(1).joinToString(sep).trim()
                if (first.isNotEmpty() && first !in this) add(first)
                if (rest.isNotEmpty() && rest !in this) add(rest)
            }
        }
    }

    // Results are keyed by id, so a result returned by several queries counts once and the last
    // copy wins.
    val results = mutableMapOf<Int, SearchResult>()
    queries.forEach { search ->
        withContext(Dispatchers.IO) { HttpClientHolder.searchSourceForEntry(search) }
            .forEach { result -> results[result.id] = result }
    }
    if (results.isEmpty()) return null

    val normalizedTitle = HttpClientHolder.logId(title)
    val titleTokens = normalizedTitle.split(Regex("\\s+")).filter { it.isNotEmpty() }.toSet()

    var bestResult: SearchResult? = null
    // This starts below any reachable score, which is no lower than -19, so the first candidate
    // always becomes the initial best.
    var bestScore = -999.0

    // Scores each candidate by title similarity, progress flag and episode distance.
    for (result in results.values) {
        val candidateTitle = result.title
        val candidateEpisode = result.number
        val normalizedCandidate = HttpClientHolder.logId(candidateTitle)

        var score = when {
            normalizedCandidate == normalizedTitle -> 8.0
            normalizedTitle.startsWith(normalizedCandidate) || normalizedCandidate.startsWith(normalizedTitle) -> 4.0
            else -> {
                val candidateTokens = normalizedCandidate.split(Regex("\\s+"))
                    .filter { it.isNotEmpty() }
                    .toSet()
                val overlap = titleTokens.intersect(candidateTokens).size
                // Partial overlap scales from 0 to 4. For example, sharing 2 of 4 title tokens
                // gives 2.0.
                if (overlap > 0 && titleTokens.isNotEmpty()) (overlap.toDouble() / titleTokens.size) * 4.0 else 0.0
            }
        }

        if (result.hasProgress == preferProgress) score += 3.0 else score -= 4.0

        // A candidate five or more episodes away loses 15, which outweighs even an exact title:
        // 8+3-15 = -4.
        if (expectedEpisode != null && candidateEpisode != null) {
            val delta = abs(candidateEpisode - expectedEpisode)
            score += when {
                delta == 0 -> 6.0
                delta == 1 -> 3.0
                delta == 2 -> 1.0
                delta <= 4 -> -4.0
                else -> -15.0
            }
        } else if (expectedEpisode != null && candidateEpisode == null) {
            score -= 1.0
        }

        // The strict comparison keeps the earliest of equally scored candidates, in insertion
        // order.
        if (score > bestScore) {
            bestScore = score
            bestResult = result
        }
    }

    // An exact title with a mismatched progress flag scores 8-4 = 4 and is rejected. A prefix
    // match with a matching flag scores 4+3 = 7 and passes.
    return if (bestScore >= 6.0) bestResult else null
}
