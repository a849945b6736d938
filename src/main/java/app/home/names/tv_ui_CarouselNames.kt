package app.tv.ui

import app.home.HeroCarouselRow
import app.home.ModernCarouselItem
import keyscroll.PlaylistState

// A home row's items and key and a card's key under the names MultiLambda's tag 8 reads them by.

internal val HeroCarouselRow.collection: PlaylistState get() = items

internal val HeroCarouselRow.id: String get() = key

internal val ModernCarouselItem.id: String get() = key
