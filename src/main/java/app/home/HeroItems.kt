/*
 * Declares Hero, a catalog item wrapping a list of movies.
 */
package app.home

data class Hero(val items: List<Movie>) : CatalogItem()
