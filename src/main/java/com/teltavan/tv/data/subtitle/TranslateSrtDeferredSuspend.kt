/*
 * Delegates one SRT translation unchanged to SubtitleCatService.translateSrtInternal.
 */
package com.teltavan.tv.data.subtitle

internal suspend fun translateSrtDeferredSuspend(origUrl: String, targetLang: String): String {
    return SubtitleCatService.translateSrtInternal(origUrl, targetLang)
}
