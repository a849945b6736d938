package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.PlaylistStore
import io.github.jan.supabase.postgrest.Postgrest

/** The profile sync service: runs the profile RPCs (profile list, PINs) for the account. */
class ProfileRepository(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val playlistStore: PlaylistStore,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
) {
    /** Runs a remote call, once more after a refreshed session if it failed for auth. */
    suspend fun <T> execute(block: suspend () -> T): T = authManager.withAuthRetry(block)
}
