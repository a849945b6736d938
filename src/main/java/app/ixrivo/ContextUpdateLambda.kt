/*
 * Callbacks that write value into an IxrivoAuthStore for the ActiveCredentials passed in, then
 * persist and publish the store's state: kind 0 sets the avatar URL, and every other kind replaces
 * the access token.
 */
package app.ixrivo

// Callbacks that apply [value] to the current credentials held by a [IxrivoAuthStore].
class ContextUpdateLambda(
    val store: IxrivoAuthStore,
    val value: String,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val current = p1 as ActiveCredentials
                val state = store.currentState().copy(avatarUrl = value)
                store.saveMetadata(state, current.profileId)
                store.publish(state, null)
                return Unit
            }
            else -> {
                val current = p1 as ActiveCredentials
                val state = store.currentState()
                // The session is replaced before saveToken and publish run, and the state that
                // gets saved is the one read above, unchanged.
                store.session = current.copy(accessToken = value)
                store.saveToken(current.profileId, value)
                store.saveMetadata(state, current.profileId)
                store.publish(state, null)
                return Unit
            }
        }
    }
}
