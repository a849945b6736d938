package app.home

/** One entry of a home row. */
sealed class HomeRowEntry
