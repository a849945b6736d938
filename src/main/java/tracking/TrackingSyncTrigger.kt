package tracking

/** What started a provider's library sync. */
enum class TrackingSyncTrigger {
    AUTOMATIC,
}
