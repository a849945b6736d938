package bellebex

import capabilities.supports
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.domain.model.AddonStreams
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import com.teltavan.tv.domain.model.StreamBellebexCacheStatus
import kotlinx.coroutines.flow.first

/**
 * Checks and applies bellebex cache status for addon streams using the active
 * resolver credential.
 */
class BellebexStreamResolver(
    val dataStore: BellebexSettingsStore,
    val localBellebexService: BellebexCacheChecker,
) {

    /**
     * Checks the info hashes whose cache state is not yet known against the active
     * TorBox or Premiumize credential and updates each stream's bellebex cache status.
     */
    suspend fun checkBellebexCache(addonStreams: List<AddonStreams>): List<AddonStreams> {
        val credential = getActiveResolverCredential() ?: return addonStreams
        // Collects only hashes whose state is neither CACHED nor NOT_CACHED. A hash shared by
        // several addons is queried once.
        val hashes = addonStreams
            .flatMap { it.streams }
            .mapNotNull { stream ->
                StreamHelpers.normalizedInfoHash(stream)
                    ?.takeIf { stream.bellebexCacheStatus?.state !in StreamHelpers.cachedStates }
            }
            .distinct()
        // Skips the provider call when every stream has a known state or no usable hash.
        if (hashes.isEmpty()) return addonStreams

        // Provider ids other than torbox and premiumize give null, the same as a failed check.
        val results = when (credential.provider.id) {
            "torbox" -> localBellebexService.checkTorboxCache(credential.key, hashes)
            "premiumize" -> localBellebexService.checkPremiumizeCache(credential.key, hashes)
            else -> null
        }

        // On null, every stream is marked PLAYER_SOURCE, including streams without a hash or with
        // a known state.
        if (results == null) {
            return StreamHelpers.mapStreams(addonStreams) { stream ->
                StreamHelpers.playerSourceCacheStatus(stream, credential)
            }
        }

        // Streams without a normalized hash come back unchanged.
        return StreamHelpers.mapStreams(addonStreams) { stream ->
            val hash = StreamHelpers.normalizedInfoHash(stream)
                ?.takeIf { stream.bellebexCacheStatus?.state !in StreamHelpers.cachedStates }
                ?: return@mapStreams stream
            val state = if (hash in results) {
                StreamBellebexCacheState.CACHED
            } else {
                StreamBellebexCacheState.NOT_CACHED
            }
            stream.copy(
                bellebexCacheStatus = StreamBellebexCacheStatus(state = state),
            )
        }
    }

    /** Credential that drives [resolveStreams] and [checkBellebexCache]. */
    suspend fun getActiveResolverCredential(): BellebexCredential? {
        val settings = dataStore.settings.first()
        // Null makes both callers return their input untouched.
        if (!settings.canResolvePlayableLinks) return null
        val credential = settings.activeResolverCredential
            ?: return null
        // Only providers that support LocalTorrentCacheCheck can act as the resolver credential.
        if (!credential.provider.supports(BellebexCapability.LocalTorrentCacheCheck)) return null
        return credential
    }

    /**
     * Applies the active resolver credential to every stream; returns [addonStreams]
     * unchanged when there is none.
     */
    suspend fun resolveStreams(addonStreams: List<AddonStreams>): List<AddonStreams> {
        val credential = getActiveResolverCredential() ?: return addonStreams
        // Streams that already carry a URL are kept as they are. Only URL-less streams go through
        // the credential.
        return StreamHelpers.mapStreams(addonStreams) { stream ->
            if (stream.url != null) stream else credential.resolve(stream)
        }
    }
}
