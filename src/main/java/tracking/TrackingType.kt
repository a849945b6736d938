package tracking

/** What a provider loses with an item when it leaves a list, which the removal dialog names. */
enum class TrackingType {
    WATCHED_HISTORY,
    RATING,
}
