/*
 * Sorts streams whose addon id matches the view model's resume addon id ahead of all others.
 */
package com.teltavan.tv.ui.screens.player

import com.teltavan.tv.data.stremio.StremioStream

class AddonIdComparator(
    private val viewModel: PlayerViewModel
) : Comparator<StremioStream> {

    override fun compare(
        first: StremioStream,
        second: StremioStream
    ): Int {
        // Swapped arguments: only the first stream matching gives compareValues(false, true) = -1,
        // so it sorts earlier, while equal matches tie at 0.
        return compareValues(
            second.addonId == viewModel.resumeAddonId,
            first.addonId == viewModel.resumeAddonId
        )
    }
}
