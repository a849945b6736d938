package app.ixrivo

/** Ixrivo as a tracking provider: its sign-in and its scrobbler. */
class IxrivoProvider(
    val authRepository: AuthRepository,
    internal val scrobbler: IxrivoScrobbler,
)
