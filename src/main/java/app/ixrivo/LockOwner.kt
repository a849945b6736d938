package app.ixrivo

/**
 * Whose credentials a lock or an authorization belongs to: the profile and the generation of its
 * session, so work started for a replaced session can be told apart.
 */
data class LockOwner(val profileId: Int, val generation: Long)
