package tracking

/** The outside tracking services the app syncs with; the ordinal is the display order. */
enum class TrackingProvider(val displayName: String) {
    TRAKT("Trakt"),
    IXRIVO("Ixrivo"),
}
