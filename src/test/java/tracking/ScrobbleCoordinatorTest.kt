package tracking

import android.app.Application
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Playback scrobbles go from the coordinator to every enabled scrobbling provider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScrobbleCoordinatorTest {
    private class Recorder(
        override val provider: TrackingProvider,
        override val capability: ProviderCapability,
        private val fails: Boolean = false,
    ) : TrackingProvider4 {
        val received = mutableListOf<Pair<ScrobbleAction, Double>>()
        override suspend fun applyMutation(action: ScrobbleAction, event: TrackingScrobbleEvent) {
            if (fails) throw IllegalStateException("server down")
            received += action to event.progressPercent
        }
    }

    private class Registered(
        val scrobbler: Recorder,
        enabled: Boolean,
        capabilities: Set<TrackingCapability> = setOf(TrackingCapability.SCROBBLE),
    ) : ScrobbleProvider {
        override val descriptor = TrackingProviderDescriptor(scrobbler.provider, scrobbler.provider.displayName, capabilities)
        private val enabled = MutableStateFlow(enabled)
        override fun enabledState(): StateFlow<Boolean> = enabled
        override fun scrobbler(): TrackingProvider4 = scrobbler
    }

    private val episode = TrackingScrobbleEvent(
        TrackingMediaReference(MediaType2.SHOW, "Show", 2020, TrackingExternalIds(imdb = "tt1"), TrackingEpisode(1, 2)),
        42.0,
    )

    @Test
    fun dispatchReachesEnabledScrobblersAndReportsFailuresSeparately() = runBlocking {
        val trakt = Recorder(TrackingProvider.TRAKT, ProviderCapability.STOP_AND_RESTART, fails = true)
        val ixrivo = Recorder(TrackingProvider.IXRIVO, ProviderCapability.NONE)
        val coordinator = ScrobbleCoordinator(TrackingProviderRegistry(setOf(Registered(ixrivo, true), Registered(trakt, true))))

        val failures = coordinator.dispatchEvent(ScrobbleAction.START, episode)

        // Trakt's error does not keep Ixrivo from getting the event.
        assertEquals(listOf(ScrobbleAction.START to 42.0), ixrivo.received)
        assertEquals(listOf(TrackingProvider.TRAKT), failures.map { it.providerId })
    }

    @Test
    fun disabledOrNonScrobblingProvidersGetNothing() = runBlocking {
        val off = Recorder(TrackingProvider.TRAKT, ProviderCapability.NONE)
        val noScrobble = Recorder(TrackingProvider.IXRIVO, ProviderCapability.NONE)
        val registry = TrackingProviderRegistry(setOf(Registered(off, false), Registered(noScrobble, true, emptySet())))

        ScrobbleCoordinator(registry).dispatchEvent(ScrobbleAction.STOP, episode)

        assertEquals(emptyList<Any>(), off.received + noScrobble.received)
    }

    @Test
    fun seekRestartsOnlyStopAndRestartProviders() = runBlocking {
        val trakt = Recorder(TrackingProvider.TRAKT, ProviderCapability.STOP_AND_RESTART)
        val ixrivo = Recorder(TrackingProvider.IXRIVO, ProviderCapability.NONE)
        val coordinator = ScrobbleCoordinator(TrackingProviderRegistry(emptySet()))

        val failures = coordinator.dispatchStopAndRestart(listOf(trakt, ixrivo), ScrobbleAction.RESTART, episode)

        assertEquals(listOf(ScrobbleAction.RESTART to 42.0), trakt.received)
        assertEquals(emptyList<Any>(), ixrivo.received + failures)
    }
}
