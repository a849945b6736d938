/*
 * Holds personal list tabs alongside each list's entries, grouped under a string key.
 */
package app.trakt

internal data class PersonalListFetchResult(
    val tabs: List<PersonalListTab>,
    val entriesByList: Map<String, List<PersonalListEntry>>
)
