package com.teltavan.tv.data.local

import app.home.CatalogHelpers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import profile.ProfileManager

class TrailerPreferences(
    val factory: DataStoreHolder,
    val profileManager: ProfileManager
) {
    val trailerEnabledPreference = CatalogHelpers.nameKey("trailer_enabled")
    val trailerDelayPreference = CatalogHelpers.labelKey("trailer_delay_seconds")

    /**
     * transformLatest cancels the previous profile's collection when the active id changes, so
     * only current settings are emitted.
     */
    val trailerFlow: Flow<Any?> = profileManager.activeProfileId.transformLatest { profileId ->
        SettingsFlowLambda(5, this@TrailerPreferences).invoke(this, profileId)
    }
}
