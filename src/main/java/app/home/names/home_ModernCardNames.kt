package app.home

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
