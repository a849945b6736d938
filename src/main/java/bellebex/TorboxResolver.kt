package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.remote.api.TorboxApi

/** Resolves streams to playable links through TorBox. */
class TorboxResolver(
    val settingsStore: BellebexSettingsStore,
    val api: TorboxApi,
    val credentials: TorboxCredentialSource,
)
