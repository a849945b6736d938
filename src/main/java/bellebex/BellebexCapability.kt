package bellebex

/** What a debrid service can do besides turning a torrent into a link. */
enum class BellebexCapability { LocalTorrentCacheCheck }
