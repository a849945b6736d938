package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/**
 * The settings store of each profile ("profile_settings" of profile 2 lives in
 * profile_settings_p2.preferences_pb); the profile screens and the sync of profile settings
 * edit it, and removing a profile clears it.
 */
class ProfileStore(val context: Context) {
    // Its own holder: the file names differ from every store of the shared DataStoreHolder.
    private val holder = DataStoreHolder(context)

    fun dataStoreFor(profileId: Int): DataStore<Preferences> = holder.dataStore(profileId, STORE_NAME)

    fun storeFor(profileId: Int): DataStore<Preferences> = dataStoreFor(profileId)

    companion object {
        const val STORE_NAME = "profile_settings"

        /** Ids of the settings that have a synced value. */
        @JvmField val ids = stringSetPreferencesKey("synced_setting_ids")

        /** The synced values, one JSON object by id. */
        @JvmField val values = stringPreferencesKey("synced_setting_values")

        @JvmField val profileKey = stringPreferencesKey("profile_json")
        @JvmField val profileVersionKey = intPreferencesKey("profile_version")
    }
}
