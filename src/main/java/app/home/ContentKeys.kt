package app.home

/** Keys of per-title state (watched, in library) as the screens look them up. */
object ContentKeys {
    /** No title has any state yet. */
    @JvmField
    val DEFAULT: Map<String, Boolean> = emptyMap()
}
