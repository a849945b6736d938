/*
 * Immutable bundle of continue-watching inputs, holding items and next-up seeds together with the
 * settings and flags that filter and order them, passed around as one value.
 */
package app.home

import com.teltavan.tv.domain.model.ContinueWatchingSortMode
import com.teltavan.tv.domain.model.WatchProgress

internal data class ContinueWatchingSettingsSnapshot(
    val items: List<ContinueWatchingItem>,
    val nextUpSeeds: List<WatchProgress>,
    val daysCap: Int,
    val dismissedNextUp: Set<String>,
    val showUnairedNextUp: Boolean,
    val nextUpFromFurthestEpisode: Boolean,
    val continueWatchingSortMode: ContinueWatchingSortMode,
    val watchedItemsVersion: Int,
    val hasLoadedRemoteProgress: Boolean
)
