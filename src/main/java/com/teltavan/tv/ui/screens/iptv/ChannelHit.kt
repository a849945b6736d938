package iptv

/**
 * Data-class equality compares all three fields, so one stream from two portals stays distinct.
 */
data class ChannelHit(
    val portal: VerifiedPortal,
    val stream: IptvStream,
    val streamUrl: String,
)
