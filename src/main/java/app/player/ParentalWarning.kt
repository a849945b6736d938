package app.player

/** A parental advisory entry with its severity. */
data class ParentalWarning(
    val label: String,
    val severity: String,
)
