package app.ixrivo

/** The list an Ixrivo entry sits in. */
enum class IxrivoListStatus {
    WATCHING,
    PLAN_TO_WATCH,
    COMPLETED,
    ON_HOLD,
    DROPPED,
}
