package app.home

import androidx.compose.ui.input.key.KeyEvent

// Home's key handler (TrailerKeyHandler) reads the Android event as field a, and its rows' keys off the
// PlaylistState entries, home's rows (HeroCarouselRow): the compiled form cast each entry to its row.

internal val KeyEvent.a: android.view.KeyEvent get() = nativeKeyEvent

internal val Any.key: String get() = (this as HeroCarouselRow).key
