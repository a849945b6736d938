package app.units

// IntSize under the name StateUpdater's size kinds (1, 20: onSizeChanged writes) cast to; PackedSize(packed)
// is IntSize's own constructor, which is internal: StateUpdater reaches it through this alias.
typealias PackedSize = androidx.compose.ui.unit.IntSize
