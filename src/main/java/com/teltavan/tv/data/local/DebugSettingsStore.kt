package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private val Context.debugDataStore: DataStore<Preferences> by preferencesDataStore("debug_settings")

/** Developer overrides, shared by all profiles ("debug_settings" store). */
class DebugSettingsStore(val context: Context) {
    private val store = context.applicationContext.debugDataStore

    /** A forced member tier; absent means the server decides. */
    val tierKey = stringPreferencesKey("debug_access_level")

    /**
     * The access level override. [NO_OVERRIDE] (the default) leaves membership to the server;
     * any other level is used as is.
     */
    val debugAccessLevel: Flow<String> = store.data.map { it[tierKey] ?: NO_OVERRIDE }.distinctUntilChanged()

    suspend fun setDebugAccessLevel(level: String) {
        store.edit { it[tierKey] = level }
    }

    companion object {
        const val NO_OVERRIDE = "reseller"
    }
}
