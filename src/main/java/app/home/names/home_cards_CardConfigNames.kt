package app.home.cards

// Coil's image loader as home's card placement names the loader it preloads with (app/home ContinueWatchingPlacer).
typealias CardConfig = coil3.ImageLoader
