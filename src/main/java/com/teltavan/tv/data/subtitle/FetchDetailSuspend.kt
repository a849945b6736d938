/*
 * Fetches one detail page, logging and returning null on any exception so one failure doesn't sink
 * the batch.
 */
package com.teltavan.tv.data.subtitle

import android.util.Log

internal suspend fun fetchDetailSuspend(hit: SubtitleCatService.SearchHit): SubtitleCatService.DetailPage? {
    return try {
        SubtitleCatService.fetchDetail(hit.detailUrl)
    } catch (e: Exception) {
        Log.w("SubtitleCat", "detail page failed (${hit.detailUrl}): ${e.message}")
        null
    }
}
