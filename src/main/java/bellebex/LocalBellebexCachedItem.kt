/*
 * Holds a cached torrent's optional name and size from a cache check.
 */
package bellebex

data class LocalBellebexCachedItem(
    val name: String?,
    val size: Long?,
)
