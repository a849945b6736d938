package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.ProfileDataStores
import io.github.jan.supabase.postgrest.Postgrest

/** The plugin sync service the plugin manager holds: account, profile stores and client id. */
class SyncService(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val profileDataStores: ProfileDataStores,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
)
