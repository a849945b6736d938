package bellebex

/** Settings of the stream badge text. */
class StreamBadgeConfig
