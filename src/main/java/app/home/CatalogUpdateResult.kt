/*
 * Groups the display, hero, grid and full row lists of one update.
 */
package app.home

data class CatalogUpdateResult(
    val displayRows: ArrayList<Any?>,
    val heroItems: List<Any?>,
    val gridItems: List<Any?>,
    val fullRows: ArrayList<Any?>
)
