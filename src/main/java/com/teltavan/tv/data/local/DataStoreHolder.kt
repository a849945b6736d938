package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands out one preferences DataStore per profile and store name ("theme_settings" of profile 2
 * lives in theme_settings_p2.preferences_pb: removing a profile deletes the files with its suffix).
 * A store is created on first use and then kept, since DataStore allows one live instance per
 * file; the stores live as long as [scope].
 */
class DataStoreHolder(
    val context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    val app: Context get() = context.applicationContext ?: context

    /** Open stores by profile id, then by file name. */
    val c: MutableMap<Int, MutableMap<String, DataStore<Preferences>>> = ConcurrentHashMap()

    /** Files found corrupted and reset to empty preferences in this process. */
    val resetProfiles: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun dataStore(profileId: Int, name: String): DataStore<Preferences> {
        val fileName = fileName(profileId, name)
        // computeIfAbsent is atomic on ConcurrentHashMap: two first readers must not open one file twice.
        return c.computeIfAbsent(profileId) { ConcurrentHashMap() }.computeIfAbsent(fileName) { live.computeIfAbsent(fileName, ::create) }
    }

    /** Every store opened in this process by file name: one dropped from [c] (a removed profile's) is handed out again. */
    private val live = ConcurrentHashMap<String, DataStore<Preferences>>()

    fun storeFor(profileId: Int, name: String): DataStore<Preferences> = dataStore(profileId, name)

    fun get(profileId: Int, name: String): DataStore<Preferences> = dataStore(profileId, name)

    private fun create(fileName: String): DataStore<Preferences> = PreferenceDataStoreFactory.create(
        // A corrupted file is replaced by empty preferences rather than failing every read.
        corruptionHandler = ReplaceFileCorruptionHandler {
            resetProfiles.add(fileName)
            emptyPreferences()
        },
        scope = scope,
        produceFile = { app.preferencesDataStoreFile(fileName) },
    )

    companion object {
        /** Profile id of the stores all profiles share. */
        const val GLOBAL_PROFILE_ID = 0

        fun fileName(profileId: Int, name: String): String =
            if (profileId == GLOBAL_PROFILE_ID) name else "${name}_p$profileId"
    }
}
