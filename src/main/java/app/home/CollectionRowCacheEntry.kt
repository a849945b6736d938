/*
 * Holds a source Collection together with the HeroCarouselRow mapped from it, with its own
 * toString text.
 */
package app.home

import com.teltavan.tv.domain.model.Collection

data class CollectionRowCacheEntry(
    val source: Collection,
    val mappedRow: HeroCarouselRow,
) {
    override fun toString(): String =
        "ModernCollectionRowBuildCacheEntry(source=" + source + ", mappedRow=" + mappedRow + ")"
}
