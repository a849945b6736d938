package tmdb

/** The company or network a browse page shows, as TMDB names it. */
data class EntityHeader(
    val kind: EntityKind,
    val providerId: Int,
    val name: String,
    val logoUrl: String? = null,
    val headquarters: String? = null,
    val originCountry: String? = null,
    val description: String? = null,
)
