/*
 * Packs a home layout, its catalog items and three booleans into CoreLayoutPrefs. The other four
 * flags are fixed constants, so every build returns the same values for them.
 */
package app.home

import com.teltavan.tv.domain.model.HomeLayout

class HomeLayoutCombiner {
    fun build(home: HomeLayout, items: List<CatalogItem>, binge: Boolean, skipIntro: Boolean, autoplay: Boolean): CoreLayoutPrefs {
        return CoreLayoutPrefs(
            home = home, layoutCache = items, hasSavedFocus = binge,
            catalogRowScrollStates = skipIntro, watchedEpisodeCache = autoplay,
            watchedSeriesCache = true, watchedSeriesTitleCache = false,
            recentlyWatchedCache = false, cwState = true
        )
    }
}
