package app.ixrivo

/**
 * The Ixrivo account a profile is linked to, as the UI shows it; empty when signed out.
 */
data class EpisodeLinkState(
    val username: String? = null,
    val userId: Long? = null,
    val displayName: String? = null,
    val avatarUrl: String? = null,
) {
    val isLinked: Boolean get() = userId != null || username != null
}
