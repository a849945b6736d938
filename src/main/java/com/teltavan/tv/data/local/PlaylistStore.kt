package com.teltavan.tv.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private val Context.profilesDataStore: DataStore<Preferences> by preferencesDataStore("profiles")

/**
 * The profile list and the active profile, shared by all profiles ("profiles" store). The list is
 * kept as one JSON array of [ProfileJson]. ProfileManager reads the flows under their short names
 * ([j] profiles, [k] active id, [l] locked, [m] syncing, [n] PIN enabled) and edits [c].
 */
class PlaylistStore(context: Context, moshi: Moshi) {
    private val appContext = context.applicationContext

    val c: DataStore<Preferences> = appContext.profilesDataStore

    private val adapter: JsonAdapter<List<ProfileJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProfileJson::class.java))

    val entriesKey = stringPreferencesKey("profiles_json")
    val countKey = intPreferencesKey("active_profile_id")
    val firstFlagKey = booleanPreferencesKey("profile_locked")
    val secondFlagKey = booleanPreferencesKey("profile_syncing")
    val pinEnabledKey = booleanPreferencesKey("profile_pin_enabled")

    /** Set once the user has picked a profile on the profile screen. */
    val flagKey = booleanPreferencesKey("profile_selected")

    /** The same keys under the names the sync code writes them by. */
    val key get() = entriesKey
    val profileKey get() = countKey

    /**
     * Which profiles have a PIN set on the account, as "id:true" pairs joined by commas; the stored
     * profile form has no such field, so the list below takes it from here.
     */
    val pinStatesKey = stringPreferencesKey("profile_pin_states")

    /** Profiles in stored order, each marked with its PIN state; never empty, since profile 1 stands in until one is saved. */
    val j: Flow<List<UserProfile>> =
        c.data.map { prefs ->
            val pins = pinStates(prefs[pinStatesKey])
            (prefs[entriesKey]?.let { load(it) } ?: listOf(defaultEntry())).map { it.copy(pinProtected = pins[it.id] == true) }
        }.distinctUntilChanged()

    /** Id of the active profile, 1 until another is chosen. */
    val k: Flow<Int> = c.data.map { it[countKey] ?: 1 }.distinctUntilChanged()
    val l: Flow<Boolean> = c.data.map { it[firstFlagKey] ?: false }.distinctUntilChanged()
    val m: Flow<Boolean> = c.data.map { it[secondFlagKey] ?: false }.distinctUntilChanged()
    val n: Flow<Boolean> = c.data.map { it[pinEnabledKey] ?: false }.distinctUntilChanged()

    /** Active-profile changes, for stores that follow the profile. */
    val changes: Flow<Int> get() = k

    fun defaultEntry(): UserProfile =
        UserProfile(1, appContext.getString(R.string.profile_default_name, 1), "#1E88E5")

    /** A missing or unreadable list reads as empty. */
    fun load(raw: String?): List<UserProfile> {
        if (raw.isNullOrBlank()) return emptyList()
        return runCatching { adapter.fromJson(raw) }.getOrNull().orEmpty().map { it.toUserProfile() }
    }

    fun encode(profiles: List<UserProfile>): String = adapter.toJson(profiles.map { it.toProfileJson() })

    fun pinStates(raw: String?): Map<Int, Boolean> = raw.orEmpty().split(',').mapNotNull { pair ->
        val (id, on) = pair.split(':').takeIf { it.size == 2 } ?: return@mapNotNull null
        id.toIntOrNull()?.let { it to (on == "true") }
    }.toMap()

    /** The PIN states with [id]'s set to [on] (off drops it, so an id handed out again starts unlocked). */
    fun withPinState(raw: String?, id: Int, on: Boolean): String =
        (pinStates(raw) - id + if (on) mapOf(id to true) else emptyMap()).entries.joinToString(",") { "${it.key}:${it.value}" }

    /** Profiles from a list that holds domain profiles or their stored form. */
    fun decode(items: List<*>): List<UserProfile> = items.mapNotNull {
        when (it) {
            is UserProfile -> it
            is ProfileJson -> it.toUserProfile()
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun encode(store: PlaylistStore, profiles: List<UserProfile>): String = store.encode(profiles)

        @JvmStatic
        fun decodeEntries(store: PlaylistStore, raw: String?): List<UserProfile> = store.load(raw)
    }
}

private fun ProfileJson.toUserProfile() = UserProfile(
    id = id,
    name = name,
    avatarColorHex = avatarColorHex,
    usesPrimaryAddons = usesPrimaryAddons,
    usesPrimaryPlugins = usesPrimaryPlugins,
    avatarId = avatarId,
    avatarUrl = avatarUrl,
    profileBackgroundId = profileBackgroundId,
    profileBackgroundUrl = profileBackgroundUrl,
)

private fun UserProfile.toProfileJson() = ProfileJson(
    id = id,
    name = name,
    avatarColorHex = avatarColorHex,
    usesPrimaryAddons = usesPrimaryAddons,
    usesPrimaryPlugins = usesPrimaryPlugins,
    avatarId = avatarId,
    avatarUrl = avatarUrl,
    profileBackgroundId = profileBackgroundId,
    profileBackgroundUrl = profileBackgroundUrl,
)
