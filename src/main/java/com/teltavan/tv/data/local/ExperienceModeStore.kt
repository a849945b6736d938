package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import profile.ProfileManager

class ExperienceModeStore(
    val factory: ProfileDataStoreFactory,
    val profileManager: ProfileManager
) {
    val modePreference = stringPreferencesKey("mode")
    val addonSetupSkippedPreference = booleanPreferencesKey("addon_setup_skipped")

    /**
     * transformLatest cancels the read for the previous profile when the active id changes, then
     * restarts it for the new id.
     */
    val mode: Flow<ExperienceMode?> = profileManager.activeProfileId.transformLatest(
        SettingsFlowLambda2(0, this, CarouselConfig(this, 0), null)
    )

    val addonSetupSkipped: Flow<Boolean> = profileManager.activeProfileId.transformLatest(
        SettingsFlowLambda2(0, this, CarouselConfig(this, 1), null)
    )

    suspend fun saveMode(mode: ExperienceMode) {
        val profileId = (profileManager.activeProfileId.value as Number).toInt()
        // Writes go to the profile that is active when this is called, in its
        // "experience_settings" store.
        factory.get(profileId, "experience_settings").edit(PreferenceUpdater(8, this, mode, null))
    }
}
