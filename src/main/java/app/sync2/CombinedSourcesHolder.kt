package app.sync2

import android.util.Log
import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.LocalStore
import com.teltavan.tv.data.remote.supabase.SupabaseProviderCredential
import com.teltavan.tv.domain.model.AuthState
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.result.PostgrestResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/**
 * The provider-credentials sync service (SyncActionLambda's ProviderCredentialsSyncService): the debrid, MDBList and
 * AnimeSkip keys of each profile go up to the account when they change, and a profile the account holds keys for takes
 * them on its first snapshot of a sign-in. Its two collectors (FlowCollectorJob) start with it.
 */
class CombinedSourcesHolder(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val profileManager: ProfileManager,
    val bellebexSettingsStore: BellebexSettingsStore,
    val localStore: LocalStore,
    val animeSkipStore: AnimeSkipStore,
    val identityStore: IdentityStore,
) {
    /** What FlowCollectorJob's collectors follow: sign-in changes (mode 0) and the active profile (mode 1). */
    class Source<T>(val events: Flow<T>) {
        val values: Flow<T> get() = events
    }

    val eventSource = Source(authManager.authState)
    val stateSource = Source(profileManager.activeProfileId)

    /** Guards the three caches below, which a sign-out empties (AuthStateCollector kind 0). */
    @JvmField val lock = Any()
    /** Profiles whose keys were taken from (or seeded to) the account in this sign-in. */
    @JvmField val keys = mutableSetOf<Int>()
    /** Per profile, the snapshot the account holds as far as this device knows. */
    @JvmField val values = mutableMapOf<Int, ProviderCredentialSnapshot>()
    /** Per profile, the account's rows as last pulled. */
    @JvmField val extras = mutableMapOf<Int, List<SupabaseProviderCredential>>()

    // A store that fails to read ends its collector with a log line, not the app.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.w(TAG, "Provider credentials sync stopped", e) })

    init {
        scope.launch { FlowCollectorJob(0, this@CombinedSourcesHolder)() }
        scope.launch { FlowCollectorJob(1, this@CombinedSourcesHolder)() }
    }

    // Rows as the account keeps them: the provider and its fields; a key never set is not sent.
    private fun rows(snapshot: ProviderCredentialSnapshot) = buildJsonArray {
        snapshot.values.filter { it.value != null }.forEach { row ->
            addJsonObject {
                put("provider", row.provider)
                put("credential_json", JsonObject(mapOf(row.field to JsonPrimitive(row.value))))
            }
        }
    }

    // Writes a key that came down into the store it belongs to.
    private suspend fun store(row: NormalizingAudioRenderer) {
        val value = row.value ?: return
        when {
            row.provider.startsWith("bellebex:") -> bellebexSettingsStore.saveApiKey(row.provider.removePrefix("bellebex:"), value)
            row.provider == "mdblist" -> localStore.set(localStore.apiKeyKey, value)
            row.provider == "animeskip" -> animeSkipStore.saveValue(value)
        }
    }

    /** The startup sync's step: the active profile's keys as they stand now (a sign-in since the last snapshot pulls them here). */
    suspend fun syncNow() = handleSelect(this, ProviderKeysBuilder(profileManager.activeProfileId.value)(
        bellebexSettingsStore.settings.first(), localStore.mdbListSettingsFlow.first(), animeSkipStore.apiKey.first()))

    companion object {
        private const val TAG = "CombinedSourcesHolder"

        /**
         * One settled snapshot of a profile's keys. The first of a sign-in pulls the account's: keys it holds are
         * written into the stores (their next snapshot then matches and nothing goes up), and an account without any
         * is seeded with this device's. After that a snapshot that differs from the account's goes up. A failure is
         * logged and the next snapshot tries again.
         */
        @JvmStatic
        suspend fun handleSelect(owner: CombinedSourcesHolder, snapshot: ProviderCredentialSnapshot) {
            if (owner.authManager.authState.value !is AuthState.FullAccount) return
            val profileId = snapshot.profileId
            val sent = syncParams(profileId, owner.identityStore) { put("p_credentials", owner.rows(snapshot)) }
            try {
                if (synchronized(owner.lock) { profileId !in owner.keys }) {
                    val rows = owner.authManager.withAuthRetry {
                        (ProviderRpcLambda(0, owner, syncParams(profileId, owner.identityStore))() as PostgrestResult).decodeList<SupabaseProviderCredential>()
                    }
                    val known = if (rows.isEmpty()) {
                        owner.authManager.withAuthRetry { ProviderRpcLambda(1, owner, sent)() }
                        snapshot
                    } else {
                        snapshot.withCredentials(rows).also { merged ->
                            merged.values.zip(snapshot.values).filter { (new, old) -> new != old }.forEach { owner.store(it.first) }
                        }
                    }
                    synchronized(owner.lock) { owner.keys += profileId; owner.values[profileId] = known; owner.extras[profileId] = rows }
                } else if (synchronized(owner.lock) { owner.values[profileId] } != snapshot) {
                    owner.authManager.withAuthRetry { owner.postgrest.rpc("sync_push_provider_credentials", sent) }
                    synchronized(owner.lock) { owner.values[profileId] = snapshot }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w(TAG, "Provider credentials sync failed for profile $profileId", e)
            }
        }
    }
}
