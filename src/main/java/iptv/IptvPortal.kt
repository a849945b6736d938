package iptv

/**
 * An Xtream-style login: the portal's base URL and the account on it. source says where the login
 * came from ("Browser" when it was opened from a route's arguments).
 */
data class IptvPortal(
    val url: String,
    val username: String,
    val password: String,
    val source: String = "",
) {
    // Cached rows and favourites are filed under "url|user|pass"; older rows under "url|user".
    fun key(): String = "$url|$username|$password"

    fun alternateKey(): String = "$url|$username"

    // Edit mode picks portals by their key, case-blind.
    fun portalKey(): String = key().lowercase()
}
