package tracking

/** Why a sync runs; a sync controller that was invalidated waits for the next one. */
enum class FilterQuery {
    AUTOMATIC,
    USER_INITIATED,
    INVALIDATED,
}
