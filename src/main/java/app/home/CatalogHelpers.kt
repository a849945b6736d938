package app.home

import com.teltavan.tv.domain.model.LibraryListTab

/** Helpers the home, library and poster-options code call under this name; only those written so far. */
object CatalogHelpers {
    /**
     * Whether a title is in each list: "local" and every tab's key, false unless [membership] says
     * true. Keys that match no tab are dropped, so a picker never shows a list that is gone.
     */
    fun buildMembershipMap(tabs: List<LibraryListTab>, membership: Map<String, Boolean>): Map<String, Boolean> =
        buildMap {
            put("local", membership["local"] == true)
            for (tab in tabs) {
                put(tab.key, membership[tab.key] == true)
            }
        }
}
