package iptv

/** One #EXTINF entry of an M3U playlist; missing attributes are empty. */
data class M3uChannel(
    val name: String,
    val url: String,
    val logo: String = "",
    val group: String = "",
    val tvgId: String = "",
    val tvgName: String = "",
)
