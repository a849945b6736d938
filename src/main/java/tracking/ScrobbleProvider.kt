package tracking

import kotlinx.coroutines.flow.StateFlow

/** One registered tracking provider: what it is, whether the user has it on, and its scrobbler. */
interface ScrobbleProvider {
    val descriptor: TrackingProviderDescriptor

    fun enabledState(): StateFlow<Boolean>

    /** Null when the provider has no scrobbler. */
    fun scrobbler(): TrackingProvider4?
}
