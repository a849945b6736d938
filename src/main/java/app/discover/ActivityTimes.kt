package app.discover

/** The discover grid reached its end: show the buffered results or load the next page. */
internal data object ActivityTimes : CatalogKey
