package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore
import okhttp3.OkHttpClient

/** Resolves streams to playable links through All-Bellebex, over [client]. */
class AllBellebexResolver(
    val settingsStore: BellebexSettingsStore,
    val client: OkHttpClient,
)
