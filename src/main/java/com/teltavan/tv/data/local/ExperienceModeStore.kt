/*
 * Keeps an experience mode and an add-on-setup-skipped flag in each profile's
 * "experience_settings" preferences store. Both flows follow activeProfileId through
 * transformLatest, so a profile switch cancels collection of the old profile's store and emits
 * from the new one. saveMode stores the enum name, which mode maps back to an entry.
 */
package com.teltavan.tv.data.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.teltavan.tv.domain.model.ExperienceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import app.profile.ProfileManager

class ExperienceModeStore(
    val factory: DataStoreHolder,
    val profileManager: ProfileManager
) {
    val modePreference = stringPreferencesKey("mode")
    val addonSetupSkippedPreference = booleanPreferencesKey("addon_setup_skipped")

    val mode: Flow<ExperienceMode?> = profileManager.activeProfileId.transformLatest { profileId ->
        // No mode saved yet (or an unknown name) reads as null: the user has not picked one.
        emitAll(factory.dataStore(profileId, "experience_settings").data.map { p ->
            p[modePreference]?.let { name -> ExperienceMode.entries.firstOrNull { it.name == name } }
        })
    }

    /**
     * A flag that was never written reads as false.
     */
    val addonSetupSkipped: Flow<Boolean> = profileManager.activeProfileId.transformLatest { profileId ->
        emitAll(factory.dataStore(profileId, "experience_settings").data.map { it[addonSetupSkippedPreference] ?: false })
    }

    suspend fun saveMode(mode: ExperienceMode) {
        // The id is read once, so a profile switch during the edit still writes to the profile
        // active when the call began.
        val profileId = (profileManager.activeProfileId.value as Number).toInt()
        factory.get(profileId, "experience_settings").edit { it[modePreference] = mode.name }
    }
}
