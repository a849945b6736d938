package tracking

/** How a scrobbler handles a seek: STOP_AND_RESTART providers get a stop and a new start. */
enum class ProviderCapability {
    NONE,
    STOP_AND_RESTART,
}
