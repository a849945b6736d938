package app.crypto

/** The kinds of skip window the player tells apart, from the names the skip services give them. */
object StreamHelpers {
    // "op" and "ed" are the anime services' intro and outro; an unknown kind is none (never skipped without a press).
    fun segmentTypeOf(type: String): String? = when (type.lowercase()) {
        "intro", "op", "mixed-op" -> "intro"
        "recap" -> "recap"
        "outro", "ed", "mixed-ed", "credits" -> "outro"
        else -> null
    }
}
