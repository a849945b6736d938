package bellebex

/** One debrid service: its settings id ("torbox", ...), the name shown, and what it can do. */
data class BellebexProviderInfo(
    val id: String,
    val name: String,
    val capabilities: Set<BellebexCapability> = emptySet(),
) {
    // The services the build resolves (BellebexStreamRouter), cache-checks and lists a cloud of are the
    // same ones: those with the local cache check.
    fun supportsMode(mode: CacheCheckMode): Boolean = BellebexCapability.LocalTorrentCacheCheck in capabilities
}

/** The name app/settings BellebexSettingsUiState imports. */
typealias BellebexProvider = BellebexProviderInfo
