package app.home

import homestate.LookupIndex
import homestate.LookupTable
import keyscroll.PlaylistState

/**
 * Data class, so equality is structural; the defaults describe an empty home with empty lookups.
 */
data class ModernHomePresentationState(
    val rows: PlaylistState = PlaylistState(emptyList()),
    val lookups: CarouselRowLookups = CarouselRowLookups(
        LookupTable(),
        LookupTable(),
        LookupTable(),
        LookupTable(),
        LookupTable(),
        LookupIndex(),
        LookupTable(),
        LookupIndex()
    )
)
