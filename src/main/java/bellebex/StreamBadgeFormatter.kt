package bellebex

/** Formats stream badges by [config]. */
class StreamBadgeFormatter(val config: StreamBadgeConfig)
