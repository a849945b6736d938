/*
 * Returns null as the content type for any card it receives.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard

internal object AnimeSearchNullContentType : Function1<AnimeCard, Any?> {
    override fun invoke(p0: AnimeCard): Any? = null
}
