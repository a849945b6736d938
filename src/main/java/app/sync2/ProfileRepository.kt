package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.PlaylistStore
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.serialization.json.JsonObject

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

    /** [execute] under the name the PIN calls use. */
    suspend fun <T> withSessionRetry(block: suspend () -> T): T = execute(block)

    /** The set_profile_pin RPC with the call's parameters (profile id, new PIN, current PIN). */
    suspend fun setProfilePinRemote(params: JsonObject): Any? = ProfileRpcLambda(3, this, params)()
}
