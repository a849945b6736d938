package app.net

import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.storage.Storage
import io.ktor.client.plugins.UserAgent

/**
 * Builds the SupabaseClient for a server configuration, with a custom HTTP
 * configuration and the Auth, Postgrest and Storage plugins installed.
 */
object SupabaseClientSetup {

    // httpConfig is marked internal to supabase-kt, but it is the way to set the Ktor client's options.
    @OptIn(SupabaseInternal::class)
    fun create(configuration: ServerConfiguration): SupabaseClient {
        // The "MediaAppTV" prefix differs from the "MediaApp" prefix set by the OkHttp
        // interceptors, so requests from the two clients can be told apart.
        val userAgent = "MediaAppTV/${"1.1.2".takeIf { it.isNotBlank() } ?: "dev"}"
        // URL and key are taken unchanged from the configuration, whether default or custom.
        return createSupabaseClient(
            supabaseUrl = configuration.backendUrl,
            supabaseKey = configuration.publishableKey,
        ) {
            httpConfig { install(UserAgent) { agent = userAgent } }
            install(Auth)
            install(Postgrest)
            install(Storage)
        }
    }
}
