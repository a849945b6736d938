package app.anime.ui

// PageItem's names for the episode-batch chip: the stream view model, and its click (DeferredAction kind 0).
typealias PagedGridViewModel = AnimeStreamViewModel
typealias PageClickAction = DeferredAction
