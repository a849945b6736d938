package iptv

/**
 * Data-class equality compares all three fields, so one stream from two portals stays distinct.
 */
data class ChannelHit(
    val portal: VerifiedPortal,
    val stream: IptvStream,
    // Read as a field by the Java callers.
    @JvmField val streamUrl: String,
)
