/*
 * Holds one carousel card: its key, its texts, an optional image, a hero preview and its payload.
 */
package app.home

import com.teltavan.tv.domain.model.MetaPreview

data class ModernCarouselItem(
    val key: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val heroPreview: HeroPreview,
    val payload: CarouselPayload,
    val metaPreview: MetaPreview?,
) {
}
