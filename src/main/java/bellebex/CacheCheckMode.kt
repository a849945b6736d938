package bellebex

/** How a debrid service serves a stream: resolved by the app, from a torrent's cached files, or from its cloud. */
enum class CacheCheckMode { ClientResolve, LocalTorrentResolve, CloudLibrary }
