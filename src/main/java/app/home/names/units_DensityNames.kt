package units

// Compose's Density under the name home's row prefetch (app/home AutoPlayController) gives it.
typealias Density = androidx.compose.ui.unit.Density
