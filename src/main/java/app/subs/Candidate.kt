/*
 * Holds one torrent search result with its seeders, post link, name, size text and optional
 * resolution, and gives it value equality so two instances with the same five fields compare
 * equal.
 */
package app.subs

class Candidate(
    val seeders: Int,
    val postUrl: String,
    val torrentName: String,
    val size: String,
    val resolution: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Candidate) return false
        if (postUrl != other.postUrl) return false
        if (torrentName != other.torrentName) return false
        if (size != other.size) return false
        if (seeders != other.seeders) return false
        if (resolution != other.resolution) return false
        return true
    }

    /**
     * Hashes the same five fields that equals checks, so equal candidates always hash alike; a
     * null resolution adds 0.
     */
    override fun hashCode(): Int {
        var result = postUrl.hashCode()
        result = 31 * result + torrentName.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + seeders
        result = 31 * result + (resolution?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Candidate(postUrl=$postUrl, torrentName=$torrentName, size=$size, seeders=$seeders, resolution=$resolution)"
    }
}
