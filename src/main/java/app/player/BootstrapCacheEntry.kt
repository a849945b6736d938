/*
 * Holds one cached opening chunk of a media read: the requested URI and start offset, the URI it
 * resolved to, the opened and total lengths, the leading bytes with their count, and the uptime
 * when it was made. Equality and hashing are written by hand so that the byte array is compared by
 * its content.
 */
package app.player

import android.net.Uri

data class BootstrapCacheEntry(
    val requestUri: Uri,
    val startPosition: Long,
    val resolvedUri: Uri?,
    val openLength: Long,
    val totalFileLength: Long,
    val bootstrapData: ByteArray,
    val bootstrapSize: Int,
    val createdAtUptimeMs: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BootstrapCacheEntry) return false

        if (requestUri != other.requestUri) return false
        if (startPosition != other.startPosition) return false
        if (resolvedUri != other.resolvedUri) return false
        if (openLength != other.openLength) return false
        if (totalFileLength != other.totalFileLength) return false
        // A generated data-class equals would compare the array by reference, so two entries
        // holding identical bytes would differ.
        if (!bootstrapData.contentEquals(other.bootstrapData)) return false
        if (bootstrapSize != other.bootstrapSize) return false
        return createdAtUptimeMs == other.createdAtUptimeMs
    }

    override fun hashCode(): Int {
        var result = requestUri.hashCode()
        result = 31 * result + startPosition.hashCode()
        result = 31 * result + (resolvedUri?.hashCode() ?: 0)
        result = 31 * result + openLength.hashCode()
        result = 31 * result + totalFileLength.hashCode()
        // contentHashCode matches the content-based equals above, so equal entries always hash
        // alike.
        result = 31 * result + bootstrapData.contentHashCode()
        result = 31 * result + bootstrapSize
        result = 31 * result + createdAtUptimeMs.hashCode()
        return result
    }
}
