package app.ui.detail

/** Which credits the person page lists: all, movies only or series only. */
enum class CatalogFilter { ALL, MOVIES, TV_SHOWS }

/** The person page's credit filter under the name the screen gives it. */
typealias CreditFilter = CatalogFilter
