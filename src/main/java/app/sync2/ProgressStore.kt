package app.sync2

import app.auth.AuthManager
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import io.github.jan.supabase.postgrest.Postgrest
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.float
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * The profile-settings sync service: gathers a profile's settings stores into one JSON blob for
 * the account, one push at a time.
 */
class ProgressStore(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val profileManager: ProfileManager,
    val dataStoreHolder: DataStoreHolder,
    val syncClientIdentity: IdentityStore,
    val combinedSourcesHolder: CombinedSourcesHolder,
    val tmdbSettingsStore: TmdbSettingsStore,
    val searchFlows: SearchFlows,
    val cacheDao: CacheDao,
) {
    /** Held while a blob is built and pushed, so two pushes never interleave. */
    val mutex = Mutex()

    /** Runs a remote call, once more after a refreshed session if it failed for auth. */
    suspend fun <T> execute(block: suspend () -> T): T = authManager.withAuthRetry(block)

    /**
     * Every settings store of the profile as {"store": {"key": value}}; stores are found by
     * their files, so one never opened in this process is included too.
     */
    suspend fun loadSettingsJson(profileId: Int): String {
        // A profile's store file is "<store>_p<id>.preferences_pb": the id ends the name.
        val suffix = DataStoreHolder.fileName(profileId, "") + ".preferences_pb"
        val names = File(dataStoreHolder.app.filesDir, "datastore").listFiles().orEmpty()
            .map { it.name }
            .filter { it.endsWith(suffix) && it != suffix }
            .map { it.removeSuffix(suffix) }
            // Settings only: sign-ins, progress, lists and caches stay on the device, and the add-ons have their own sync.
            .filter { (it.endsWith("settings") || it.endsWith("preferences") || it.endsWith("preference")) && it != "addon_settings" }
            .sorted()
        return buildJsonObject {
            for (name in names) {
                val prefs = dataStoreHolder.dataStore(profileId, name).data.first().asMap()
                put(name, buildJsonObject {
                    for ((key, value) in prefs) put(key.name, toJson(value))
                })
            }
        }.toString()
    }

    /** The blob each profile last pulled or pushed: what the account holds, as far as this device knows. */
    private val synced = ConcurrentHashMap<Int, String>()

    /**
     * One pass for the active profile: the account's blob comes down when it changed since this device last saw
     * it; otherwise the profile's settings go up when they differ from it (a new device takes the account's).
     */
    suspend fun syncSettings(profileId: Int) {
        val pulled = execute(SyncCooldownLambda(this, buildJsonObject { put("p_profile_id", profileId) }, null, 0))
        val remote = (Json.parseToJsonElement(pulled.data) as? JsonObject)?.get("settings_json")?.jsonPrimitive?.contentOrNull
        if (remote != null && remote != synced[profileId]) {
            applySettingsJson(profileId, remote)
            synced[profileId] = remote
            return
        }
        val local = loadSettingsJson(profileId)
        if (local != remote) {
            PushProfileSettingsLambda(this)().getOrThrow()
            synced[profileId] = local
        }
    }

    /** Writes each store's keys into the profile's stores, under the type a key has here (a new one's from its JSON). */
    suspend fun applySettingsJson(profileId: Int, json: String) {
        for ((name, values) in Json.parseToJsonElement(json).jsonObject) {
            dataStoreHolder.dataStore(profileId, name).edit { prefs ->
                val here = prefs.asMap().mapKeys { it.key.name }
                for ((key, value) in values.jsonObject) fromJson(value, here[key])?.let { prefs.putAny(key, it) }
            }
        }
    }

    private fun fromJson(value: JsonElement, like: Any?): Any? = when {
        value is JsonArray -> value.mapNotNull { it.jsonPrimitive.contentOrNull }.toSet()
        value !is JsonPrimitive || value is JsonNull -> null
        value.isString -> value.content
        value.booleanOrNull != null -> value.boolean
        like is Long -> value.long
        like is Float -> value.float
        like is Double -> value.double
        else -> value.intOrNull ?: value.longOrNull ?: value.float
    }

    @Suppress("UNCHECKED_CAST")
    private fun MutablePreferences.putAny(name: String, value: Any) {
        val key = when (value) {
            is Boolean -> booleanPreferencesKey(name)
            is Int -> intPreferencesKey(name)
            is Long -> longPreferencesKey(name)
            is Float -> floatPreferencesKey(name)
            is Double -> doublePreferencesKey(name)
            is Set<*> -> stringSetPreferencesKey(name)
            else -> stringPreferencesKey(name)
        }
        this[key as Preferences.Key<Any>] = value
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Set<*> -> JsonArray(value.map { JsonPrimitive(it?.toString()) })
        else -> JsonPrimitive(value.toString())
    }
}
