package app.discover

/** Retry the last search after an error. */
internal data object AppRepositoryHolder : CatalogKey
