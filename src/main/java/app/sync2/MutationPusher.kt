package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.WatchedItemsPreferences
import io.github.jan.supabase.postgrest.Postgrest
import tracking.SourceRegistry

/** The watched-items sync service: what it needs to push a profile's watched marks to the account. */
class MutationPusher(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val watchedItemsPreferences: WatchedItemsPreferences,
    val sourceRegistry: SourceRegistry,
    val progressDao: ProgressDao,
    val profileManager: ProfileManager,
    val identityStore: IdentityStore,
)
