package app.sync2

import android.net.Uri
import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.ProfileDataStores
import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.PluginRepository
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

/** The plugin sync service the plugin manager holds: account, profile stores and client id. */
class SyncService(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val profileDataStores: ProfileDataStores,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
) {
    /**
     * Brings the active profile's plugin repositories ("plugins" rows of this user and profile) onto the device,
     * in the account's order; those the profile already has keep their place. Returns how many were added.
     */
    suspend fun pullPlugins(): Int {
        val userId = (authManager.authState.value as? AuthState.FullAccount)?.userId ?: return 0
        val rows = authManager.withAuthRetry { fetchPlugins(postgrest, userId, profileManager.activeProfileId.value)() }
        val current = profileDataStores.repositories.first()
        val added = rows.sortedBy { it.sortOrder }
            .filter { row -> row.url.isNotBlank() && current.none { it.url == row.url } }
            .distinctBy { it.url }
            .map { PluginRepository(id = it.url, name = it.name ?: Uri.parse(it.url).host ?: it.url, url = it.url, enabled = it.enabled) }
        if (added.isNotEmpty()) profileDataStores.saveRepositories(current + added)
        return added.size
    }

    /** Pushes the active profile's plugin repositories, in order (the first commit's plugin push row: url, name, enabled, sort_order). */
    suspend fun pushPlugins() {
        if (!authManager.isLoggedIn()) return
        val repositories = profileDataStores.repositories.first()
        val params = syncParams(profileManager.activeProfileId.value, identityStore) {
            put("p_plugins", buildJsonArray {
                repositories.forEachIndexed { index, repository ->
                    addJsonObject {
                        put("url", repository.url)
                        put("name", repository.name)
                        put("enabled", repository.enabled)
                        put("sort_order", index)
                    }
                }
            })
        }
        authManager.withAuthRetry { postgrest.rpc("sync_push_plugins", params) }
    }
}
