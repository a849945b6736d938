package app.search

/** Where stream badges sit on a stream card. */
enum class AdPlacement { TOP, BOTTOM }
