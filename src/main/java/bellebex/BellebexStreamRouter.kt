package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore

/** Sends each stream to the resolver of the provider the settings select. */
class BellebexStreamRouter(
    val settingsStore: BellebexSettingsStore,
    val torbox: TorboxResolver,
    val realBellebex: RealBellebexResolver,
    val premiumize: PremiumizeResolver,
    val allBellebex: AllBellebexResolver,
    val linkResolver: BellebexLinkResolver,
    val cacheChecker: BellebexCacheChecker,
)
