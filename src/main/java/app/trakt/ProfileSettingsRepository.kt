package app.trakt

import app.auth.AuthManager
import io.github.jan.supabase.postgrest.Postgrest

/** The signed-in member's profile settings on the server. */
class ProfileSettingsRepository(
    val postgrest: Postgrest,
    val authManager: AuthManager,
)
