/*
 * Catalog entry holding a collection's id and title, compared by value.
 */
package app.home

data class CollectionHeader(val collectionId: String, val title: String) : CatalogEntry()
