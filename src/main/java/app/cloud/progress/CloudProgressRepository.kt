package app.cloud.progress

import android.content.Context
import com.teltavan.tv.data.local.BellebexSettingsStore

/** Cloud downloads of the signed-in providers ([torbox], [premiumize]) and playback progress in them. */
class CloudProgressRepository(
    val context: Context,
    val settingsStore: BellebexSettingsStore,
    val torbox: TorboxProvider,
    val premiumize: PremiumizeProvider,
)
