package s2

// Layout coordinates under the name the bounds trackers call them by (TabCoordinatesTracker, app.player's OneShotAction).
typealias a0_2 = androidx.compose.ui.layout.LayoutCoordinates
