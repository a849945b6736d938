package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.PremiumizeApi

/** Resolves streams to playable links through Premiumize. */
class PremiumizeResolver(
    val settingsStore: BellebexSettingsStore,
    val api: PremiumizeApi,
    val credentials: PremiumizeCredentialSource,
)
