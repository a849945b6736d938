package app.home.units

// Compose's Density under the name home's card placement (app/home ContinueWatchingPlacer) gives it.
typealias Density = androidx.compose.ui.unit.Density
