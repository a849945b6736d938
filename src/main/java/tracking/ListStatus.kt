package tracking

/** The list a tracked title sits in on the provider's side. */
enum class ListStatus {
    WATCHING,
    PLAN_TO_WATCH,
    COMPLETED,
    ON_HOLD,
    DROPPED,
}
