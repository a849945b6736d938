/*
 * Adapts a per-card content-type lambda into a position-based function by looking up the card at
 * that index.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard

class ItemContentTypeFunction(
    private val contentType: (AnimeCard) -> Any?,
    private val items: List<AnimeCard>
) : (Int) -> Any? {
    override fun invoke(position: Int): Any? = contentType(items[position])
}
