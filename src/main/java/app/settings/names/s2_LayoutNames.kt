package s2

// Layout coordinates under the names the settings' bounds trackers call them by
// (TabCoordinatesTracker: s2.a0_2, LayoutCoordinatesHandler: s2.InputEvent).
typealias a0_2 = androidx.compose.ui.layout.LayoutCoordinates
typealias InputEvent = androidx.compose.ui.layout.LayoutCoordinates
