package app.home

import com.teltavan.tv.domain.model.ContinueWatchingCardStyle

// HomeUiState's continue-watching fields under the names home's continue-watching item reads them by
// (ContinueWatchingRowItem: the row's entries, blur, episode stills, card style).

val HomeUiState.items: List<LibraryItem> get() = activeItems + recentItems

val HomeUiState.compact: Boolean get() = blurUnwatched

val HomeUiState.showBadges: Boolean get() = useEpisodeThumbnails

val HomeUiState.cardStyle: ContinueWatchingCardStyle get() = continueWatchingCardStyle

// The catalogue rows' look under the names the first commit's row item reads it by (CatalogRowItem, handing them to
// CatalogRowStrip's slots in order): titles under the posters and each row's heading (the slot it reads as
// showWatchedBadge); ratings, year, genres, poster size, focus animation and backdrop are the strip's unused slots.
// This version has no upcoming section, so no featured (upcoming) titles hold the first row's focus back.

val HomeUiState.showTitles: Boolean get() = true

val HomeUiState.settings: HomeUiState get() = this

val HomeUiState.showRatings: Boolean get() = false

val HomeUiState.showReleaseYear: Boolean get() = false

val HomeUiState.showGenres: Boolean get() = false

val HomeUiState.showWatchedBadge: Boolean get() = true

val HomeUiState.posterSize: Int get() = 0

val HomeUiState.animateFocus: Boolean get() = false

val HomeUiState.showBackdrop: Boolean get() = false

val HomeUiState.showUpcoming: Boolean get() = false

val HomeUiState.featuredItems: List<LibraryItem> get() = emptyList()

// The focus artwork's switches under the names the classic layout's focus handler reads them by (FocusChangeHandler).

val HomeUiState.backdropEnabled: Boolean get() = focusArtworkEnabled

val HomeUiState.preferBackground: Boolean get() = preferHeroBackdrop

val HomeUiState.previewEnabled: Boolean get() = isFocusPreviewEnabled

// The upcoming row's entries and its card look (UpcomingSectionItem): no built code reads upcoming episodes, so
// the row stays empty; its second switch is the continue-watching cards' episode stills.

val HomeUiState.upcomingItems: List<LibraryItem> get() = emptyList()

val HomeUiState.showReviews: Boolean get() = useEpisodeThumbnails

/** Whether the classic focus gradient is drawn (HeroBannerContent's name for it). */
val HomeUiState.backdropVisible: Boolean get() = focusArtworkEnabled

// The home layout under the name the hero's effects read it by (HeroUpdateLambda's kind 0).
val HomeUiState.layout: com.teltavan.tv.domain.model.HomeLayout get() = homeLayout

// The hero backdrop handed on to the title's page, under the class the home's effects write it through (HeroUpdateLambda);
// it is app.home.HomeSupportUtils' companion field, whose file stays out (see build-excluded.tsv).
typealias HomeSupportUtils = home.CollectionViewModel
