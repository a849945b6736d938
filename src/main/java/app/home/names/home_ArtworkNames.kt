package app.home

import androidx.compose.ui.graphics.Color
import app.theme2.ThemeColors
import keyscroll.PlaylistState

// The names the classic focus gradient (ArtworkBackgrounds) reads.

/** The theme's accent, which seeds the gradient's colour: its palette's main colour. */
val ThemeColors.accent: Color get() = card

/** A hue at [saturation] and mid lightness, packed (Color's companion under io.sentry.util.h_2, as R8 named it). */
fun io.sentry.util.h_2.k(hue: Float, saturation: Float): Long = Color.hsl(hue, saturation, 0.5f).value.toLong()

/**
 * The carousel row under the name ArtworkBackgrounds' isPlaceholderItem gives it (FocusedPosterCardContent hands
 * it a HeroCarouselRow there): enabled while the row loads, its source the row's items.
 */
typealias DoubleRowView = HeroCarouselRow

val HeroCarouselRow.enabled: Boolean get() = isLoading

val HeroCarouselRow.source: PlaylistState get() = items

val PlaylistState.images: List<Any?> get() = items
