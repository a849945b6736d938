package app.trakt

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.ListMembershipSnapshot

/** The profile's Trakt library as last read: the list tabs (watchlist first) and the titles of each. */
data class LibraryState(
    val tabs: List<LibraryListTab> = emptyList(),
    /** The titles of each list, by tab key. */
    val listItems: Map<String, List<LibraryEntry>> = emptyMap(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
) {
    /** Every title once, in list order, with the keys of all the lists that hold it. */
    val entries: List<LibraryEntry>
        get() = tabs.flatMap { tab -> listItems[tab.key].orEmpty().map { it to tab.key } }
            .groupBy({ (entry, _) -> TraktRepository.itemKey(entry.id, entry.type) }, { it })
            .values.map { held -> held.first().first.copy(listKeys = held.mapTo(linkedSetOf()) { it.second }) }

    /** The item keys ([TraktRepository.itemKey]) of every title in the library. */
    val items: List<String>
        get() = entries.map { TraktRepository.itemKey(it.id, it.type) }

    /** Whether each list holds the title with item key [key]. */
    fun membership(key: String): ListMembershipSnapshot = ListMembershipSnapshot(
        tabs.associate { tab -> tab.key to listItems[tab.key].orEmpty().any { TraktRepository.itemKey(it.id, it.type) == key } }
    )
}
