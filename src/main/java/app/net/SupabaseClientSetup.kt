package app.net

import com.teltavan.tv.domain.model.ServerConfiguration
import app.dispatch.LambdaDispatcher
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import app.location.LocationHolder
import range.LaunchBlock

/**
 * Builds the SupabaseClient for a server configuration, with a custom HTTP
 * configuration and the Auth, Postgrest and Storage plugins installed.
 */
object SupabaseClientSetup {

    fun create(configuration: ServerConfiguration): SupabaseClient {
        // The "MediaAppTV" prefix differs from the "MediaApp" prefix set by the OkHttp
        // interceptors, so requests from the two clients can be told apart.
        val userAgent = "MediaAppTV/${"1.1.2".takeIf { it.isNotBlank() } ?: "dev"}"
        // Each call creates a fresh LocationHolder; it is not shared between clients.
        val locationManager = LocationHolder()
        // URL and key are taken unchanged from the configuration, whether default or custom.
        return createSupabaseClient(
            supabaseUrl = configuration.backendUrl,
            supabaseKey = configuration.publishableKey,
        ) {
            httpConfig(LambdaDispatcher(locationManager, userAgent, 13))
            install(Auth, LaunchBlock(25))
            install(Postgrest)
            install(Storage)
        }
    }
}
