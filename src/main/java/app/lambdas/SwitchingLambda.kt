package app.lambdas

import app.ixrivo.IxrivoAuthStore

/**
 * The token callback ServiceFactory hands ApiClientContext (kind 17 over the IxrivoAuthStore):
 * a token the API returns is stored for the store's active profile.
 */
class SwitchingLambda(val owner: Any, val kind: Int) : (String) -> Unit {
    override fun invoke(token: String) {
        val storage = owner as IxrivoAuthStore
        storage.saveToken(storage.session.profileId, token)
    }
}
