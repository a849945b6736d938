package com.teltavan.tv.ui.screens.anime

import kotlin.jvm.internal.Lambda

// Default content type selector: every item yields null
object ContinueWatchingNullKey : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Returning null puts every item in one shared content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
