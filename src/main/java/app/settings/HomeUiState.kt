package app.settings

/**
 * The TMDB settings page's state ([HomeViewModel]): TMDB on or off, the language it is asked in, and
 * what it adds to the add-ons' metadata, in the order the view model's events list them.
 */
data class HomeUiState(
    val enabled: Boolean,
    val modernHome: Boolean,
    val continueWatching: Boolean,
    val language: String,
    val artwork: Boolean,
    val basicInfo: Boolean,
    val details: Boolean,
    val releaseDates: Boolean,
    val credits: Boolean,
    val productions: Boolean,
    val networks: Boolean,
    val episodes: Boolean,
    val trailers: Boolean,
    val moreLikeThis: Boolean,
    val collections: Boolean,
)
