package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.domain.model.Stream

/** Sends each stream to the resolver of the provider the settings select. */
class BellebexStreamRouter(
    val settingsStore: BellebexSettingsStore,
    val torbox: TorboxResolver,
    val realBellebex: RealBellebexResolver,
    val premiumize: PremiumizeResolver,
    val allBellebex: AllBellebexResolver,
    val linkResolver: BellebexLinkResolver,
    val cacheChecker: BellebexCacheChecker,
) {
    /** The stream's service is the one its client-resolve block names (BellebexCredential.resolve sets it). */
    suspend fun resolve(stream: Stream): ResolveOutcome = when (stream.clientResolve?.service) {
        BellebexProviders.TORBOX.id -> torbox.resolve(stream)
        BellebexProviders.PREMIUMIZE.id -> premiumize.resolve(stream)
        BellebexProviders.REAL_BELLEBEX.id -> realBellebex.resolve(stream)
        BellebexProviders.ALL_BELLEBEX.id -> allBellebex.resolve(stream)
        else -> LinkFailure("Unsupported service: ${stream.clientResolve?.service}")
    }
}
