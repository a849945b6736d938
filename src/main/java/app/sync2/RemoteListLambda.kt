package app.sync2

import com.teltavan.tv.data.remote.supabase.SupabaseAddon
import com.teltavan.tv.data.remote.supabase.SupabasePlugin
import io.github.jan.supabase.postgrest.Postgrest

// Selects all columns of the rows in the table that belong to the given user and profile.
private suspend inline fun <reified T : Any> fetchRows(
    postgrest: Postgrest,
    table: String,
    userId: String,
    profileId: Int
): List<T> =
    postgrest.from(table).select {
        // Both filters must match, so rows of another profile under the same user are never
        // returned.
        filter {
            eq("user_id", userId)
            eq("profile_id", profileId)
        }
    }.decodeList()

/**
 * Nothing is fetched until the returned function runs, and each call queries again.
 */
internal fun fetchAddons(postgrest: Postgrest, userId: String, profileId: Int): suspend () -> List<SupabaseAddon> =
    { fetchRows(postgrest, "addons", userId, profileId) }

internal fun fetchPlugins(postgrest: Postgrest, userId: String, profileId: Int): suspend () -> List<SupabasePlugin> =
    { fetchRows(postgrest, "plugins", userId, profileId) }
