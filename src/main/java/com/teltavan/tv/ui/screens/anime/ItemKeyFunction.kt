/*
 * Turns a per-card key lambda into an index-based key function that reads the card at that
 * position.
 */
package com.teltavan.tv.ui.screens.anime

import com.teltavan.tv.data.anime.AnimeCard

class ItemKeyFunction(
    private val key: (AnimeCard) -> Any,
    private val items: List<AnimeCard>
) : (Int) -> Any {
    override fun invoke(position: Int): Any = key(items[position])
}
