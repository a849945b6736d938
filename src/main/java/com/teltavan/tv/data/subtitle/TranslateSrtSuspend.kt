/*
 * Runs a translation on the IO dispatcher as a child of the receiver scope and registers its
 * Deferred under key while it runs. The result is cached under key only on success, the in-flight
 * entry is removed in every case, and each map access holds translationMutex.
 */
package com.teltavan.tv.data.subtitle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.translateSrtSuspend(origUrl: String, targetLang: String, key: String): String {
    val deferred = async(Dispatchers.IO) {
        translateSrtDeferredSuspend(origUrl, targetLang)
    }
    SubtitleCatService.translationMutex.withLock { SubtitleCatService.translationInflight[key] = deferred }
    return try {
        val result = deferred.await()
        SubtitleCatService.translationMutex.withLock { SubtitleCatService.translationCache[key] = result }
        result
    } finally {
        SubtitleCatService.translationMutex.withLock { SubtitleCatService.translationInflight.remove(key) }
    }
}
