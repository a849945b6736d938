package app.home

/** See-all screen for one addon catalog. */
data class SeeAll(
    val catalogId: String,
    val addonId: String,
    val addonBaseUrl: String,
    val type: String,
) : Screen()
