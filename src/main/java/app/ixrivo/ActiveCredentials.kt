package app.ixrivo

internal data class ActiveCredentials(
    val profileId: Int,
    val generation: Long,
    val accessToken: String?,
) {
    /**
     * The token is excluded, so a token change keeps the same lock owner.
     */
    val key: LockOwner get() = LockOwner(profileId, generation)
}
