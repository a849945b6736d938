package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.RealBellebexApi

/** Resolves streams to playable links through Real-Bellebex. */
class RealBellebexResolver(
    val settingsStore: BellebexSettingsStore,
    val api: RealBellebexApi,
    val credentials: RealBellebexCredentialSource,
)
