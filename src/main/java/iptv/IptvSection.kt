package iptv

/** The three sections of a portal's player API. */
enum class IptvSection {
    LIVE,
    MOVIE,
    SERIES,
}
