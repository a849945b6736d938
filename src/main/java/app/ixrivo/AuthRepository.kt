package app.ixrivo

/** Ixrivo sign-in: the API [context], its [configuration] and the per-profile token [store]. */
class AuthRepository(
    val context: ApiClientContext,
    val configuration: IxrivoApiConfiguration,
    val store: IxrivoAuthStore,
)
