package tracking

/** What a tracking provider can do; the registry offers only SCROBBLE providers for scrobbling. */
enum class FetchContinuation {
    SCROBBLE,
}
