package app.ixrivo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An episode's outside ids; only the TVDB id is read. */
@Serializable
data class IxrivoEpisodeIds(@SerialName("tvdb_id") val tvdbId: Long? = null)
