package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import okhttp3.OkHttpClient

/** Resolves a hoster link to a playable link, over [client]. */
class BellebexLinkResolver(
    val settingsStore: BellebexSettingsStore,
    val client: OkHttpClient,
)
