package com.teltavan.tv.data.remote.supabase

import app.auth.AuthManager
import app.sync2.IdentityStore
import io.github.jan.supabase.postgrest.Postgrest

/** The signed-in account's library rows on the backend, for library sync. */
class SupabaseLibrarySyncRemoteDataSource(
    val authManager: AuthManager,
    val postgrest: Postgrest,
    val identityStore: IdentityStore,
)
