package app.sync2

import app.auth.AuthManager
import app.library2.SearchFlows
import app.profile.ProfileManager
import com.teltavan.tv.data.local.CacheDao
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.TmdbSettingsStore
import io.github.jan.supabase.postgrest.Postgrest
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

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
        val prefix = DataStoreHolder.fileName(profileId, "")
        val suffix = ".preferences_pb"
        val names = File(dataStoreHolder.app.filesDir, "datastore").listFiles().orEmpty()
            .map { it.name }
            .filter { it.startsWith(prefix) && it.endsWith(suffix) }
            .map { it.removePrefix(prefix).removeSuffix(suffix) }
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

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Set<*> -> JsonArray(value.map { JsonPrimitive(it?.toString()) })
        else -> JsonPrimitive(value.toString())
    }
}
