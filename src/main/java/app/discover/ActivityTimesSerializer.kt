package app.discover

/** Forget the recent searches. */
internal data object ActivityTimesSerializer : CatalogKey
