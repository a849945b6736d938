/*
 * Holds the focus, poster-shape and focus-effect settings for one collection folder shown as a
 * carousel item, with optional hero, logo and emoji media.
 */
package app.home

import com.teltavan.tv.domain.model.PosterShape

data class CollectionFolder(
    val focusKey: String,
    val collectionId: String,
    val collectionTitle: String,
    val folderId: String,
    val posterShape: PosterShape,
    val focusGlowEnabled: Boolean,
    val focusGifEnabled: Boolean,
    val focusGifUrl: String?,
    val heroBackdropUrl: String?,
    val heroVideoUrl: String?,
    val titleLogoUrl: String?,
    val coverEmoji: String?,
) : CarouselItemKind()
