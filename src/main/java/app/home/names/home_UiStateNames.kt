package app.home

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

// HomeUiState's continue-watching fields under the names home's continue-watching item reads them by
// (ContinueWatchingRowItem: the row's entries, blur, episode stills, card style).

val HomeUiState.items: List<LibraryItem> get() = activeItems + recentItems

val HomeUiState.compact: Boolean get() = blurUnwatched

val HomeUiState.showBadges: Boolean get() = useEpisodeThumbnails

val HomeUiState.cardStyle: ContinueWatchingCardStyle get() = continueWatchingCardStyle
