package app.ixrivo

import kotlinx.serialization.Serializable

/** An episode by season and number, as Ixrivo numbers it for TVDB-mapped shows. */
@Serializable
data class SeasonEpisodeRef(val season: Int? = null, val number: Int? = null)
