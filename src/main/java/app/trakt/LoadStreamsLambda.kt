package app.trakt

/**
 * Loads streams through [owner], or yields an empty list while it is disabled.
 */
internal suspend fun LoadStreamsLambda(
    owner: HomeViewModel2,
    query: String,
    startIndex: Int,
    count: Int,
): List<Any>
{
    // While the owner is disabled no fetch runs, and callers get an empty list instead of an
    // error.
    return if (!owner.isEnabled) emptyList<Any>() else owner.fetchStreams(query, startIndex, count)
}
