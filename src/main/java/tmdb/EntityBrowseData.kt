package tmdb

/** What the entity browse page shows: the entity and its rails. */
data class EntityBrowseData(
    val header: EntityHeader,
    val groups: List<ContentGroup>,
)
