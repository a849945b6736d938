/*
 * Holds the home screen's rows and lookup tables as one value, whose defaults give no rows and
 * empty maps and sets.
 */
package app.home

import keyscroll.PlaylistState
import stable.StableMap
import stable.StableSet

data class ModernHomePresentationState(
    val rows: PlaylistState = PlaylistState(emptyList()),
    val lookups: CarouselRowLookups = CarouselRowLookups(
        StableMap(),
        StableMap(),
        StableMap(),
        StableMap(),
        StableMap(),
        StableSet(),
        StableMap(),
        StableSet()
    )
)
