package app.discover

/** An event of the discover screen, handed to DiscoverViewModel.onEvent. */
sealed interface CatalogKey
