package app.ixrivo

import kotlinx.coroutines.flow.StateFlow

/** Ixrivo sign-in: the API [context], its [configuration] and the per-profile token [store]. */
class AuthRepository(
    val context: ApiClientContext,
    val configuration: IxrivoApiConfiguration,
    val store: IxrivoAuthStore,
) {
    /** The active profile's sign-in, as the scrobbler checks it before sending anything. */
    val state: StateFlow<IxrivoAuthState> get() = store.authState
}

/** Whether the active profile holds an Ixrivo token. */
data class IxrivoAuthState(val authenticated: Boolean)
