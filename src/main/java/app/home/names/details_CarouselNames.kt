package details

import app.home.HeroCarouselRow
import app.home.ModernCarouselItem

// Home's modern rows under the names app.tv.ui.MultiLambda's tag 8 (the list's vertical landing) casts them to: a row
// and a card (their members under its names: app.tv.ui's tv_ui_CarouselNames.kt).

typealias CarouselRow = HeroCarouselRow

typealias CarouselItem = ModernCarouselItem
