package app.sync2

import app.auth.AuthManager
import app.profile.ProfileManager
import com.teltavan.tv.data.local.AnimeSkipStore
import com.teltavan.tv.data.local.BellebexSettingsStore
import com.teltavan.tv.data.local.LocalStore
import io.github.jan.supabase.postgrest.Postgrest

/** The provider-credentials sync service: the stores whose keys it syncs with the account. */
class CombinedSourcesHolder(
    val postgrest: Postgrest,
    val authManager: AuthManager,
    val profileManager: ProfileManager,
    val bellebexSettingsStore: BellebexSettingsStore,
    val localStore: LocalStore,
    val animeSkipStore: AnimeSkipStore,
    val identityStore: IdentityStore,
)
