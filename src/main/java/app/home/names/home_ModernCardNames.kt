package app.home

import androidx.compose.ui.unit.dp

// The modern rows (ModernCardRenderer) name the built row and card model under another build's names:
// the row is HeroCarouselRow, the card ModernCarouselItem, its payload CarouselItemData and its kinds.

typealias CatalogRowUiState = HeroCarouselRow

typealias CardItem = ModernCarouselItem

typealias CardPayload = CarouselItemData

typealias CatalogItemPayload = Catalog

typealias FolderPayload = CollectionFolder

typealias ContinueWatchingPayload = ContinueWatching

typealias ContinueWatchingEntry = LibraryItem

val HeroCarouselRow.content get() = items

val HeroCarouselRow.catalogType get() = apiType

val HeroCarouselRow.supportsPagination get() = supportsSkip

val ModernCarouselItem.preview get() = metaPreview

val ModernCarouselItem.artwork get() = heroPreview

val Catalog.key get() = focusKey

val CollectionFolder.key get() = focusKey

val ContinueWatching.entry get() = item

val HeroPreview.primaryLogo get() = frozenLogoUrl

val HeroPreview.primaryBackdrop get() = frozenBackdropUrl

// A folder set with its own backdrop keeps the card's image as given; its focus preview is its focus GIF, its glow its glow flag.
val CollectionFolder.id get() = folderId

val CollectionFolder.customImageUrl get() = heroBackdropUrl

val CollectionFolder.hasPreview get() = focusGifEnabled && !focusGifUrl.isNullOrBlank()

val CollectionFolder.previewUrl get() = focusGifUrl

val CollectionFolder.tint get() = focusGlowEnabled

typealias ModernRowBringIntoViewSpec = app.ui8.RowBringIntoViewSpec

val app.theme2.ThemeColors.cardBackground get() = card

fun theme.FocusBorder.focused(width: androidx.compose.ui.unit.Dp) = stroke(width)

/** The card paddings and hairline the modern rows read (AppDimens.Default). */
object ModernCardDimens {
    val spacingTiny = 2.dp
    val spacingSmall = 4.dp
    val spacingMedium = 8.dp
    val borderThin = 1.dp
}

val theme.AppDimens.Default get() = ModernCardDimens
