package app.profile

import androidx.datastore.preferences.core.edit
import android.content.Context

import com.teltavan.tv.R
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.SettingsWriter
import com.teltavan.tv.domain.model.UserProfile

import app.ixrivo.ActiveCredentials
import app.ixrivo.EpisodeLinkState
import app.ixrivo.IxrivoAuthStore

import app.credentials.CredentialStores


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import java.io.File

class ProfileManager(
    private val profileDataStore: PlaylistStore,
    private val factory: DataStoreHolder,
    private val credentialStores: CredentialStores,
    val context: Context,
) {
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob())

    val activeProfileId: StateFlow<Int> = profileDataStore.k
        .stateIn(scope, SharingStarted.Eagerly, 1)

    /** True once profiles besides the default one exist. */
    val hasProfiles: StateFlow<Boolean> = profileDataStore.j.map { it.size > 1 }
        .stateIn(scope, SharingStarted.Eagerly, false)

    val isLocked: StateFlow<Boolean> = profileDataStore.l
        .stateIn(scope, SharingStarted.Eagerly, false)

    val isSyncing: StateFlow<Boolean> = profileDataStore.m
        .stateIn(scope, SharingStarted.Eagerly, false)

    val isPinEnabled: StateFlow<Boolean> = profileDataStore.n
        .stateIn(scope, SharingStarted.Eagerly, false)

    /** False until the store has been read once (profiles then holds the stored list). */
    val profilesLoaded: StateFlow<Boolean> = profileDataStore.j.map { true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Seeded with a default profile 1 so the list is never empty before the store first emits.
     */
    val profiles: StateFlow<List<UserProfile>> = profileDataStore.j
        .stateIn(scope, SharingStarted.Eagerly, listOf(
            UserProfile(1, context.getString(R.string.profile_default_name, 1), "#1E88E5")
        ))

    /** The active profile, as [getCurrentProfile] finds it, kept current. */
    val activeProfile: StateFlow<UserProfile?> = combine(profiles, activeProfileId) { list, id -> list.find { it.id == id } }
        .stateIn(scope, SharingStarted.Eagerly, null)

    suspend fun addProfile(name: String, emoji: String, pinCode: String?): Boolean {
        val existing = profiles.value
        // At most six profiles exist, and id 1 is never handed out here.
        if (existing.size >= 6) return false
        val usedIds = existing.map { it.id }.toSet()
        // Picks the lowest id in 2..6 not in use, so ids freed by removal are reused; with ids {1,
        // 2, 4} the new id is 3.
        val newId = (2..6).firstOrNull { it !in usedIds } ?: return false
        // A blank or whitespace-only name falls back to the default name with the new id.
        val finalName = name.trim().ifEmpty { context.getString(R.string.profile_default_name, newId) }
        // Because ids are reused, anything factory.c still holds under newId is removed before the
        // new profile is written.
        factory.c.remove(newId)
        profileDataStore.c.edit(SettingsWriter(1, profileDataStore, UserProfile(newId, finalName, emoji, pinProtected = false, autoStartOnBoot = false, avatarImage = pinCode), null))
        return true
    }

    /**
     * Saves a profile's name, avatar and background in place; the active profile stays as it is. A
     * blank name falls back to the default name, as in [addProfile].
     */
    suspend fun updateProfile(profile: UserProfile): Boolean {
        if (profiles.value.none { it.id == profile.id }) return false
        val saved = profile.copy(name = profile.name.trim().ifEmpty { context.getString(R.string.profile_default_name, profile.id) })
        profileDataStore.c.edit { prefs ->
            val stored = prefs[profileDataStore.entriesKey]?.let { profileDataStore.load(it) } ?: listOf(profileDataStore.defaultEntry())
            prefs[profileDataStore.entriesKey] = profileDataStore.encode(stored.map { if (it.id == saved.id) saved else it })
        }
        return true
    }

    suspend fun removeProfile(id: Int): Boolean {
        // Profile 1 is the default and can never be removed.
        if (id == 1) return false
        if (profiles.value.none { it.id == id }) return false
        for (store in credentialStores) {
            store.prefs.edit()
                .remove(IxrivoAuthStore.prefKey(id, "metadata"))
                .remove(IxrivoAuthStore.prefKey(id, "access_token"))
                .apply()
            synchronized(store.lock) {
                val session = store.session
                if (id == session.profileId) {
                    // The swap happens under the store lock so readers never see the removed
                    // profile's session; the copy carries generation + 1.
                    store.session = ActiveCredentials.copyOf(session, session.generation + 1L, null, 1)
                    store.publish(EpisodeLinkState(), null)
                }
            }
        }
        withContext(Dispatchers.IO) { deleteProfileFiles(id) }
        if (id != 1) {
            profileDataStore.c.edit { prefs ->
                // Every entry with the id goes, and the default profile becomes active when the
                // removed one was.
                val stored = prefs[profileDataStore.entriesKey]?.let { profileDataStore.load(it) } ?: listOf(profileDataStore.defaultEntry())
                val remaining = stored.filter { it.id != id }
                prefs[profileDataStore.entriesKey] = profileDataStore.encode(remaining)
                if ((prefs[profileDataStore.countKey] ?: 1) == id) prefs[profileDataStore.countKey] = 1
                prefs[profileDataStore.pinStatesKey] = profileDataStore.withPinState(prefs[profileDataStore.pinStatesKey], id, false)
            }
        }
        return true
    }

    /** Marks whether the profile has a PIN, as the account's set or cleared PIN left it. */
    suspend fun setPinProtected(id: Int, protected: Boolean) {
        profileDataStore.c.edit { prefs ->
            prefs[profileDataStore.pinStatesKey] = profileDataStore.withPinState(prefs[profileDataStore.pinStatesKey], id, protected)
        }
    }

    suspend fun switchProfile(profile: UserProfile): Boolean {
        if (profiles.value.none { it.id == profile.id }) return false
        profileDataStore.c.edit(SettingsWriter(1, profileDataStore, profile, null))
        return true
    }

    /**
     * Returns null when the active id matches no listed profile.
     */
    fun getCurrentProfile(): UserProfile? {
        val id = activeProfileId.value
        return profiles.value.find { it.id == id }
    }

    /**
     * Deletes a profile's settings files and plugin code; profile 1 is never touched. Its open
     * stores are emptied and dropped first, so nothing writes the files back; DataStore allows one live
     * instance per file, so the holder hands the same stores out again when the id comes back.
     */
    private suspend fun deleteProfileFiles(id: Int) {
        if (id == 1) return
        factory.c[id]?.values?.forEach { store -> store.edit { it.clear() } }
        factory.c.remove(id)
        // A profile's store files are named <store>_p<id>.
        val suffix = DataStoreHolder.fileName(id, "") + ".preferences_pb"
        File(context.filesDir, "datastore").listFiles()?.forEach { file ->
            if (file.name.endsWith(suffix)) file.delete()
        }
        val pluginDir = File(context.filesDir, "plugin_code_p$id")
        if (pluginDir.exists()) pluginDir.deleteRecursively()
    }
}
