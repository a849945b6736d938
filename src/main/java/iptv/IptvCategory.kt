package iptv

/** One category of a portal section, as get_*_categories lists it. */
data class IptvCategory(val id: String, val name: String)
