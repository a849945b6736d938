/*
 * Holds the fields parsed from one torrent name, such as title, episode data, video, audio and
 * release tags, plus the raw key-value map they came from. It gives the class value equality
 * across every field, including the raw map, with a matching hash and a readable dump.
 */
package app.subs

class ParsedTorrentInfo(
    val title: String,
    val year: Int?,
    val season: Int?,
    val episode: Int?,
    val episodeRange: Pair<Int, Int>?,
    val resolution: String?,
    val quality: String?,
    val codec: String?,
    val audio: String?,
    val channels: Double?,
    val container: String?,
    val service: String?,
    val group: String?,
    val isHdr: Boolean,
    val isDolbyVision: Boolean,
    val rawMap: Map<*, *>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParsedTorrentInfo) return false
        if (title != other.title) return false
        if (year != other.year) return false
        if (season != other.season) return false
        if (episode != other.episode) return false
        // Pair equality holds only when both the first and last episode numbers match.
        if (episodeRange != other.episodeRange) return false
        if (resolution != other.resolution) return false
        if (quality != other.quality) return false
        if (codec != other.codec) return false
        if (audio != other.audio) return false
        // Compared as objects: NaN equals NaN and 0.0 differs from -0.0
        if ((channels as Any?) != other.channels) return false
        if (container != other.container) return false
        if (service != other.service) return false
        if (group != other.group) return false
        if (isHdr != other.isHdr) return false
        if (isDolbyVision != other.isDolbyVision) return false
        // Map equality compares entries by key and value, so two maps with the same entries match
        // whatever their type or insertion order.
        return rawMap == other.rawMap
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + (episodeRange?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + (quality?.hashCode() ?: 0)
        result = 31 * result + (codec?.hashCode() ?: 0)
        result = 31 * result + (audio?.hashCode() ?: 0)
        // Double.hashCode follows the same boxed rules as the channels check in equals, so NaN
        // hashes alike and 0.0 differs from -0.0.
        result = 31 * result + (channels?.hashCode() ?: 0)
        result = 31 * result + (container?.hashCode() ?: 0)
        result = 31 * result + (service?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        // Booleans hash to 1231 for true and 1237 for false, so isHdr=true and isDolbyVision=false
        // give 31*(31*(31*result+1231)+1237). The raw map's hash is then added rather than folded
        // in, which still keeps hashes equal for equal objects.
        val withFlags = 31 * (31 * (31 * result + isHdr.hashCode()) + isDolbyVision.hashCode())
        return rawMap.hashCode() + withFlags
    }

    override fun toString(): String {
        // Null fields print as the text null, and rawMap prints through its own toString, so the
        // output can be long for large maps.
        val sb = StringBuilder("ParsedTorrentInfo(title=")
        sb.append(title)
        sb.append(", year=")
        sb.append(year)
        sb.append(", season=")
        sb.append(season)
        sb.append(", episode=")
        sb.append(episode)
        sb.append(", episodeRange=")
        sb.append(episodeRange)
        sb.append(", resolution=")
        sb.append(resolution)
        sb.append(", quality=")
        sb.append(quality)
        sb.append(", codec=")
        sb.append(codec)
        sb.append(", audio=")
        sb.append(audio)
        sb.append(", channels=")
        sb.append(channels)
        sb.append(", container=")
        sb.append(container)
        sb.append(", service=")
        sb.append(service)
        sb.append(", group=")
        sb.append(group)
        sb.append(", isHdr=")
        sb.append(isHdr)
        sb.append(", isDolbyVision=")
        sb.append(isDolbyVision)
        sb.append(", rawMap=")
        sb.append(rawMap)
        sb.append(")")
        return sb.toString()
    }
}
