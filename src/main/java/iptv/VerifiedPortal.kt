package iptv

/**
 * A portal whose login the server accepted, with the name and expiry it reported. Both may be
 * missing when the server leaves them out.
 */
data class VerifiedPortal(
    // Read as a field by the Java callers.
    @JvmField val portal: IptvPortal,
    val name: String?,
    val expiry: String?,
)
