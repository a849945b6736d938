/*
 * Describes one list status: its IxrivoListStatus, a key and a title, the matching tracking
 * ListStatus, the media types it applies to, and whether it is a membership destination, with
 * value equality over all six fields.
 */
package app.ixrivo

import tracking.ListStatus
import tracking.MediaType2

class IxrivoLibraryStatusDefinition(
    val status: IxrivoListStatus,
    val key: String,
    val title: String,
    val trackingStatus: ListStatus,
    val supportedContentTypes: Set<MediaType2>,
    val isMembershipDestination: Boolean,
) {
    override fun equals(`other`: Any?): Boolean {
        if (this === `other`) return true

        if (`other` !is IxrivoLibraryStatusDefinition) return false

        if (this.status != `other`.status) return false
        if (this.key != `other`.key) return false
        if (this.title != `other`.title) return false
        if (this.trackingStatus != `other`.trackingStatus) return false
        // Set equality ignores order, so the same media types held in any order compare equal.
        if (this.supportedContentTypes != `other`.supportedContentTypes) return false
        if (this.isMembershipDestination != `other`.isMembershipDestination) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int
        // Combines the six field hashes in the same order as equals, using the usual 31
        // multiplier, so objects that are equal always hash alike.
        result = this.status.hashCode()
        result = 31 * result + this.key.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.trackingStatus.hashCode()
        result = 31 * result + this.supportedContentTypes.hashCode()
        result = 31 * result + this.isMembershipDestination.hashCode()
        return result
    }

    override fun toString(): String {
        return "IxrivoLibraryStatusDefinition(" +
               "status=${this.status}, " +
               "key=${this.key}, " +
               "title=${this.title}, " +
               "trackingStatus=${this.trackingStatus}, " +
               "supportedContentTypes=${this.supportedContentTypes}, " +
               "isMembershipDestination=${this.isMembershipDestination})"
    }
}
