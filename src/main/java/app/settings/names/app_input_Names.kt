package app.input

// Layout coordinates under the name StateUpdater's kind 0 (an onGloballyPositioned write) casts to, as s2.InputEvent.
typealias InputEvent = androidx.compose.ui.layout.LayoutCoordinates
