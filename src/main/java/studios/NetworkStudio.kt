package studios

/** A TV network or film studio the search page offers (TMDB id as text, name, logo URL, "" without one). */
data class NetworkStudio(val id: String, val name: String, val logoUrl: String)
