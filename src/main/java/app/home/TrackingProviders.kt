package app.home

import com.teltavan.tv.domain.model.LibrarySourceMode
import tracking.TrackingProvider

/** The tracking provider that keeps the library in this mode; null where the app keeps it itself. */
fun LibrarySourceMode.toTrackingProvider(): TrackingProvider? = when (this) {
    LibrarySourceMode.TRAKT -> TrackingProvider.TRAKT
    LibrarySourceMode.IXRIVO -> TrackingProvider.IXRIVO
    else -> null
}
