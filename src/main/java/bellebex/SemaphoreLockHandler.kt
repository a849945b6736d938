package bellebex

import com.teltavan.tv.data.local.BellebexSettingsStore

/** Resolves the player's streams through [router], one at a time. */
class SemaphoreLockHandler(
    val settingsStore: BellebexSettingsStore,
    val router: BellebexStreamRouter,
)
