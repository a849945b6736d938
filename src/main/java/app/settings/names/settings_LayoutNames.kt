package app.settings

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/** localBoundingBoxOf under its R8 name (TabCoordinatesTracker: the tab's bounds in its parent). */
fun LayoutCoordinates.q(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect = localBoundingBoxOf(sourceCoordinates, clipBounds)
