package bellebex

/** The debrid services the app knows, by the ids the settings store keys under. */
object BellebexProviders {
    // Only these two answer the cache check (BellebexCacheChecker).
    val TORBOX = BellebexProviderInfo("torbox", "TorBox", setOf(BellebexCapability.LocalTorrentCacheCheck))
    val PREMIUMIZE = BellebexProviderInfo("premiumize", "Premiumize", setOf(BellebexCapability.LocalTorrentCacheCheck))
    val REAL_BELLEBEX = BellebexProviderInfo("realdebrid", "Real-Bellebex")
    val ALL_BELLEBEX = BellebexProviderInfo("alldebrid", "All-Bellebex")
    val BELLEBEX_LINK = BellebexProviderInfo("debridlink", "Bellebex-Link")

    val all: List<BellebexProviderInfo> = listOf(TORBOX, PREMIUMIZE, REAL_BELLEBEX, ALL_BELLEBEX, BELLEBEX_LINK)

    // The call form app/settings BellebexSettingsUiState uses.
    fun all(): List<BellebexProviderInfo> = all

    /** Null for a null or unknown id. */
    fun findProvider(id: String?): BellebexProviderInfo? = all.firstOrNull { it.id == id }
}
