package com.teltavan.tv.ui.screens.anime

import kotlin.jvm.internal.Lambda

// Gives every item a null content type
object EpisodeNullContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Sharing one null type lets any item's layout be reused for another.
     */
    override fun invoke(item: Any?) = null
}
