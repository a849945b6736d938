/*
 * Sends one scrobble action to several tracking providers concurrently and collects per-provider
 * failures instead of throwing. dispatchEvent takes its providers from the registry's scrobblers,
 * logs a diagnostic line before and after, and delegates to dispatchToProviders.
 * dispatchStopAndRestart first keeps only providers with the STOP_AND_RESTART capability. Both
 * dispatch paths run each provider's applyMutation in its own async child, turn any thrown error
 * into a TrackingScrobbleFailure, and pass the list to logFailures, which writes one warning per
 * failure.
 */
package tracking

import android.util.Log
import diagnostics.describe
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import logging.AppLogger

class ScrobbleCoordinator(private val providerRegistry: TrackingProviderRegistry) {

    suspend fun dispatchEvent(action: ScrobbleAction, event: TrackingScrobbleEvent): List<TrackingScrobbleFailure> {
        val providers = providerRegistry.scrobblers()
        AppLogger.log(
            "coordinator dispatch action=${action.value} providers=${providers.joinToString(prefix = "[", postfix = "]") { it.provider.displayName }} ${event.describe()}",
            "IxrivoScrobbleDiag"
        )
        val failures = dispatchToProviders(providers, action, event)
        AppLogger.log(
            "coordinator complete action=${action.value} failures=${failures.joinToString(prefix = "[", postfix = "]") { it.providerId.displayName }} ${event.describe()}",
            "IxrivoScrobbleDiag"
        )
        return failures
    }

    suspend fun dispatchStopAndRestart(
        providers: List<TrackingProvider4>,
        action: ScrobbleAction,
        event: TrackingScrobbleEvent
    ): List<TrackingScrobbleFailure> {
        val restartable = providers
            .filter { it.capability == ProviderCapability.STOP_AND_RESTART }
        val failures = supervisorScope {
            restartable.map { provider ->
                async {
                    runCatching { provider.applyMutation(action, event) }
                        .exceptionOrNull()
                        ?.let { TrackingScrobbleFailure(provider.provider, it) }
                }
            }.awaitAll().filterNotNull()
        }
        logFailures(failures, action, isSeek = true)
        return failures
    }

    suspend fun dispatchToProviders(
        providers: List<TrackingProvider4>,
        action: ScrobbleAction,
        event: TrackingScrobbleEvent
    ): List<TrackingScrobbleFailure> {
        // supervisorScope keeps one child's failure from cancelling its siblings; because
        // runCatching already catches inside each child, awaitAll yields one entry per provider,
        // null on success, and filterNotNull leaves only the failures.
        val failures = supervisorScope {
            providers.map { provider ->
                async {
                    runCatching { provider.applyMutation(action, event) }
                        .exceptionOrNull()
                        ?.let { TrackingScrobbleFailure(provider.provider, it) }
                }
            }.awaitAll().filterNotNull()
        }
        logFailures(failures, action, isSeek = false)
        return failures
    }

    fun logFailures(failures: List<TrackingScrobbleFailure>, action: ScrobbleAction, isSeek: Boolean) {
        failures.forEach { failure ->
            val seekLabel = if (isSeek) "seek " else ""
            // With isSeek true the message reads "<provider> seek scrobble <action> failed"; the
            // cause is passed as the throwable, so its stack trace is logged too.
            Log.w("TrackingScrobble", "${failure.providerId.displayName} ${seekLabel}scrobble ${action.value} failed", failure.cause)
        }
    }
}
