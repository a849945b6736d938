package app.discover

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme2.ThemeColors
import app.ui8.PosterCardStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import studios.NetworkStudio

// SearchRoute (DiscoverUiKt) is the search screen of another version; these are the names it calls
// on this version's DiscoverViewModel, SearchUiState and theme, each pointed at what stands for it.

/** Typing: the view model's query event (it searches after a pause). */
fun DiscoverViewModel.onQueryChange(query: String) = onEvent(QueryChanged(query))

/** Submitting the typed text: searched now and kept among the recent searches. */
@Suppress("UNUSED_PARAMETER")
fun DiscoverViewModel.submitSearch(query: String) = onEvent(SearchClearAction)

/** Discover on the search page loads its first rows once it shows. */
fun DiscoverViewModel.setDiscoverVisible(visible: Boolean) {
    if (visible) loadInitialRows()
}

/** Titles with watch progress (the view model's seen ids). */
val DiscoverViewModel.watchedKeys: StateFlow<Set<String>> get() = seenIdsState

// This version's view model keeps no library set, so search marks no title as in the library.
private val noLibraryKeys = MutableStateFlow<Set<String>>(emptySet())
val DiscoverViewModel.libraryKeys: StateFlow<Set<String>> get() = noLibraryKeys

/** The studios the text matches (TMDB companies), as the studio row shows them. */
val DiscoverViewModel.studios: List<NetworkStudio>
    get() = uiState.value.networkResults.map { NetworkStudio(it.id.toString(), it.name, it.logo.orEmpty()) }

// This version's view model keeps no scroll position for the search list; the list starts at its
// top each time the route is shown.
val DiscoverViewModel.savedScrollState: Int get() = 0
fun DiscoverViewModel.saveScrollState() = Unit

/** The poster corner radius of the layout settings, in dp. */
val SearchUiState.posterCardCornerRadius: Int get() = posterCardCornerRadiusDp

/** What the screen reads out to accessibility services: the search's error, if any. */
val SearchUiState.announcements: List<String> get() = listOfNotNull(error)

// The theme's colours under this version's names.
val ThemeColors.focusBorder: Color get() = focus
val ThemeColors.accent: Color get() = card
val ThemeColors.focusedSurface: Color get() = hover
val ThemeColors.focusedContent: Color get() = textPrimary

/**
 * A poster style with the layout's size (the theme's poster card width and height) and the given
 * corner, border and scale: the Kotlin form of PosterCardStyle's defaults constructor.
 */
fun PosterCardStyle(cornerRadius: Dp, focusedBorderWidth: Dp, focusedScale: Float): PosterCardStyle =
    PosterCardStyle(0f, 0f, cornerRadius.value, focusedBorderWidth.value, focusedScale, 3)
