/*
 * Holds the clients and managers that profile sync needs and offers small helpers. These are
 * manifest URL normalizing, a single auth-refresh retry, and fetch and push entry points that run
 * their lambda on the IO dispatcher with this repository as its source.
 */
package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.AddonPreferences
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileSyncRepository(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val addonPreferences: AddonPreferences,
    val profileManager: ProfileManager,
    val syncClientIdentity: IdentityStore,
) {

    // Strips a trailing "/manifest.json" from the path while keeping any query string.
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim().trimEnd(*charArrayOf())
        // Splits at the first '?', so only the path part is checked for the suffix:
        // "a/manifest.json?v=2" becomes "a?v=2", while "a?x=/manifest.json" stays unchanged.
        val qIdx = trimmed.indexOf('?')
        val base = if (qIdx >= 0) trimmed.substring(0, qIdx) else trimmed
        val query = if (qIdx >= 0) trimmed.substring(qIdx) else ""
        val cleaned = if (base.endsWith("/manifest.json")) {
            base.dropLast("/manifest.json".length).trimEnd(*charArrayOf())
        } else base.trimEnd(*charArrayOf())
        return cleaned + query
    }

    // Runs the block once more if the auth manager reports the failure as recoverable.
    suspend fun <T> runWithAuthRetry(block: suspend () -> T): T = try {
            block()
        } catch (e: Exception) {
            // If the retried block fails again, that exception reaches the caller uncaught; if the
            // auth manager returns false, the original exception is rethrown.
            if (authManager.refreshOnAuthError(e)) block() else throw e
        }

    suspend fun fetchFromIo() = withContext(Dispatchers.IO) { FetchExtractorFlagsLambda(this@ProfileSyncRepository).invoke() }

    suspend fun pushToIo() = withContext(Dispatchers.IO) { PushExtractorFlagsLambda(this@ProfileSyncRepository).invoke() }
}
