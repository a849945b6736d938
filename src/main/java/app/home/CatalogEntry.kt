package app.home

/** A grid entry that is not a title: a section divider or a collection header. */
sealed class CatalogEntry
