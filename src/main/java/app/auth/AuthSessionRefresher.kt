package app.auth

import android.content.Context
import app.sync2.IdentityStore
import io.github.jan.supabase.postgrest.Postgrest

/** Keeps the signed-in session and the device's sync identity fresh. */
class AuthSessionRefresher(
    val context: Context,
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val identityStore: IdentityStore,
)
