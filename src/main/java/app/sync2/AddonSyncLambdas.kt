package app.sync2

import android.util.Log
import com.teltavan.tv.domain.model.AuthState
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Pulls the active profile's add-ons (rows of the "addons" table for this user and profile) into
 * the local add-on list; add-ons already installed keep their place. Returns how many were added.
 */
internal class FetchExtractorFlagsLambda(private val repository: ProfileSyncRepository) {
    suspend operator fun invoke(): Int {
        val account = repository.authManager.authState.value as? AuthState.FullAccount ?: return 0
        val userId = account.userId ?: return 0
        val profileId = repository.profileManager.activeProfileId.value
        val rows = repository.runWithAuthRetry {
            repository.postgrest.from("addons").select {
                filter {
                    eq("user_id", userId)
                    eq("profile_id", profileId)
                }
            }.decodeList<JsonObject>()
        }
        var added = 0
        for (row in rows) {
            val url = row["url"]?.jsonPrimitive?.content?.let(repository::normalizeUrl) ?: continue
            if (url.isBlank()) continue
            if (repository.addonPreferences.addAddon(url)) added++
            row["enabled"]?.jsonPrimitive?.booleanOrNull?.let { repository.addonPreferences.setEnabled(url, it) }
        }
        Log.d("ProfileSyncRepository", "Pulled ${rows.size} addons, $added new, for profile $profileId")
        return added
    }
}

/** Pushes the active profile's add-on list, in order and with each one's enabled flag. */
internal class PushExtractorFlagsLambda(private val repository: ProfileSyncRepository) {
    suspend operator fun invoke() {
        if (!repository.authManager.isLoggedIn()) return
        val prefs = repository.addonPreferences
        val urls = prefs.addonUrls.first()
        val enabled = prefs.enabledStates.first()
        val profileId = repository.profileManager.activeProfileId.value
        val params = syncParams(profileId, repository.syncClientIdentity) {
            put("p_addons", buildJsonArray {
                urls.forEachIndexed { index, url ->
                    addJsonObject {
                        put("url", repository.normalizeUrl(url))
                        put("sort_order", index)
                        // An add-on without a stored flag is enabled.
                        put("enabled", enabled[prefs.readName(url)] ?: true)
                    }
                }
            })
        }
        repository.runWithAuthRetry { repository.postgrest.rpc("sync_push_addons", params) }
    }
}
