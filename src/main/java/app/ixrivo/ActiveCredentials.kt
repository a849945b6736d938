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

    companion object {
        /** copy() as the compiled callers call it: the profile id is always kept. */
        fun copyOf(source: ActiveCredentials, generation: Long, accessToken: String?, defaults: Int): ActiveCredentials =
            source.copy(generation = generation, accessToken = accessToken)
    }
}
