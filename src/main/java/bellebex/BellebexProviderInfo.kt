package bellebex

/** One debrid service: its settings id ("torbox", ...), the name shown, and what it can do. */
data class BellebexProviderInfo(
    val id: String,
    val name: String,
    val capabilities: Set<BellebexCapability> = emptySet(),
)
