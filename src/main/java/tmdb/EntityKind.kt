package tmdb

/** Whose titles the entity browse page lists; [key] is TMDB's path segment for it. */
enum class EntityKind(val key: String) {
    COMPANY("company"),
    NETWORK("network"),
}
