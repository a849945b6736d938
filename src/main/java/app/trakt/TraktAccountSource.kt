/*
 * Exposes Trakt as a scrobble-capable tracking provider whose enabled state follows stored
 * authentication. The data store's auth flag is turned into a StateFlow held in this object's own
 * scope. enabledState returns that same flow, and the scrobbler passed in is handed back
 * unchanged.
 */
package app.trakt

import com.teltavan.tv.data.local.TraktAuthDataStore
import tracking.TrackingCapability
import tracking.TrackingProvider
import tracking.TrackingProviderDescriptor
import tracking.ScrobbleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class TraktAccountSource(
    authDataStore: TraktAuthDataStore,
    private val scrobbler: TraktScrobbler,
) : ScrobbleProvider {
    /**
     * SupervisorJob keeps the scope alive if a child fails; nothing here cancels it, so sharing
     * runs for as long as the scope exists.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override val descriptor = TrackingProviderDescriptor(
        id = TrackingProvider.TRAKT,
        displayName = "Trakt",
        capabilities = setOf(
            TrackingCapability.AUTHENTICATION,
            TrackingCapability.LIBRARY_READ,
            TrackingCapability.LIBRARY_WRITE,
            TrackingCapability.WATCHED_READ,
            TrackingCapability.WATCHED_WRITE,
            TrackingCapability.PROGRESS_READ,
            TrackingCapability.PROGRESS_WRITE,
            TrackingCapability.SCROBBLE,
            TrackingCapability.COMMENTS,
            TrackingCapability.RECOMMENDATIONS,
        ),
    )
    /**
     * Eagerly starts collecting at construction, so the value reads false until the data store
     * emits its first result.
     */
    val authState: StateFlow<Boolean> = authDataStore
        .isAuthenticated
        .stateIn(scope, SharingStarted.Eagerly, false)

    override fun enabledState(): StateFlow<Boolean> = authState

    override fun scrobbler(): TraktScrobbler = scrobbler
}
