package app.ixrivo

/**
 * A Ixrivo authorization: an access token together with its scope.
 */
data class IxrivoAuthorization(val scope: LockOwner, val accessToken: String)
