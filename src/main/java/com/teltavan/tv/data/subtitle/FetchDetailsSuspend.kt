/*
 * Fetches all picks concurrently, returning pages in pick order, with null where a fetch failed.
 */
package com.teltavan.tv.data.subtitle

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun fetchDetailsSuspend(picks: List<SubtitleCatService.SearchHit>): List<SubtitleCatService.DetailPage?> = coroutineScope {
    picks.map { hit -> async { fetchDetailSuspend(hit) } }.awaitAll()
}
