package app.ui.detail

/** Which credits the person page lists: all, movies only or series only. */
enum class CatalogFilter { ALL, MOVIES, SERIES }
