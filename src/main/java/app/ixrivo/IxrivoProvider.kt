package app.ixrivo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import tracking.ScrobbleProvider
import tracking.TrackingCapability
import tracking.TrackingProvider
import tracking.TrackingProviderDescriptor

/** Ixrivo as a tracking provider: its sign-in and its scrobbler. */
internal class IxrivoProvider(
    val authRepository: AuthRepository,
    internal val scrobbler: IxrivoScrobbler,
) : ScrobbleProvider {
    private val scope = CoroutineScope(SupervisorJob())

    // The account keeps library, watched state and progress, and takes scrobbles.
    override val descriptor = TrackingProviderDescriptor(
        id = TrackingProvider.IXRIVO,
        displayName = "Ixrivo",
        capabilities = setOf(
            TrackingCapability.AUTHENTICATION,
            TrackingCapability.LIBRARY_READ,
            TrackingCapability.LIBRARY_WRITE,
            TrackingCapability.WATCHED_READ,
            TrackingCapability.WATCHED_WRITE,
            TrackingCapability.PROGRESS_READ,
            TrackingCapability.PROGRESS_WRITE,
            TrackingCapability.SCROBBLE,
        ),
    )

    /** On while the active profile holds an Ixrivo token; false until the store first answers. */
    private val enabled: StateFlow<Boolean> =
        authRepository.store.uiState.stateIn(scope, SharingStarted.Eagerly, false)

    override fun enabledState(): StateFlow<Boolean> = enabled

    override fun scrobbler(): IxrivoScrobbler = scrobbler
}
