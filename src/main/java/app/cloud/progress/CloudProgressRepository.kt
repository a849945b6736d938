package app.cloud.progress

import android.content.Context
import com.teltavan.tv.data.local.BellebexSettingsStore

/**
 * The cloud downloads of the signed-in providers ([torbox], [premiumize]). The library and the
 * player take this same object as their CloudLibraryRepository.
 */
class CloudProgressRepository(
    val context: Context,
    val settingsStore: BellebexSettingsStore,
    val torbox: TorboxProvider,
    val premiumize: PremiumizeProvider,
)
