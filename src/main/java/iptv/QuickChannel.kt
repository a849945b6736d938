package iptv

/**
 * A single stream kept by URL, outside any portal or playlist; referer and userAgent are sent
 * with it when set.
 */
data class QuickChannel(
    val id: String,
    val name: String,
    val url: String,
    val logo: String?,
    val category: String,
    val referer: String?,
    val userAgent: String?,
)
