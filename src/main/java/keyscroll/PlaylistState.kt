package keyscroll

/** A list of items handed to the home rows and players as one read-only value. */
data class PlaylistState(val items: List<Any?>)
