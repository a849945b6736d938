package app.settings

import androidx.compose.ui.unit.IntSize
import app.library.a

// Library members under the names StateUpdater calls them by.

/** IntSize's packed value (kind 20 boxes it anew). */
val IntSize.value: Long get() = a
