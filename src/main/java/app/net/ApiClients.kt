package app.net

import android.content.Context
import android.content.SharedPreferences
import binding.LazyBinding
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.data.remote.api.SupportersApi
import com.teltavan.tv.data.remote.api.UniqueContributionsApi
import com.teltavan.tv.domain.model.ServerCapabilities
import com.teltavan.tv.domain.model.ServerConfiguration
import com.squareup.moshi.Moshi
import app.home.HomeSupportUtils
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage
import java.util.concurrent.TimeUnit
import keyscroll.StringResources
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.util3.MiscHelpers
import wf.x0_2
import wf.y0
import yf.a_2

/**
 * Factory methods for the shared network clients: server configuration,
 * OkHttpClient, Retrofit instances, Supabase Storage and the API services.
 */
abstract class ApiClients : LazyBinding {

    companion object {

        @JvmStatic
        fun loadServerConfiguration(configurationStore: ServerConfigStore): ServerConfiguration {
            // Custom server settings live in a private preferences file named
            // "server_configuration".
            val prefs: SharedPreferences = configurationStore.context.getSharedPreferences(
                "server_configuration",
                Context.MODE_PRIVATE,
            )
            val customEnabled = prefs.getBoolean("custom_enabled", false)
            if (!customEnabled) {
                return ServerConfigStore.defaultConfiguration()
            }
            val backendUrl = prefs.getString("backend_url", null)?.trim().orEmpty()
            val publishableKey = prefs.getString("publishable_key", null)?.trim().orEmpty()
            val emailPasswordAuth = prefs.getBoolean("email_password_auth", false)
            val tvLogin = prefs.getBoolean("tv_login", false)

            // A custom server needs a non-blank URL, a non-blank key and at least one login
            // method. Values are trimmed first, so whitespace-only entries count as blank. Any gap
            // falls back to the defaults, so a half-filled form never takes effect.
            if (backendUrl.isBlank() || publishableKey.isBlank() || (!emailPasswordAuth && !tvLogin)) {
                return ServerConfigStore.defaultConfiguration()
            }

            return ServerConfiguration(
                backendUrl = backendUrl,
                publishableKey = publishableKey,
                capabilities = ServerCapabilities(
                    emailPasswordAuth = emailPasswordAuth,
                    tvLogin = tvLogin,
                ),
                isCustomServer = true,
                discoveryUrl = prefs.getString("discovery_url", null),
                tvLoginPageUrl = "$backendUrl/tv-login",
                streamLinkPageUrl = "$backendUrl/link",
                storagePublicUrl = "$backendUrl/storage/v1/object/public/avatars",
            )
        }

        @JvmStatic
        fun createHttpClient(): OkHttpClient {
            // The connect timeout is 30 s and the read timeout 60 s. The logging interceptor stays
            // in the chain but logs nothing at level NONE.
            val client = MiscHelpers.setDnsWithPool(OkHttpClient.Builder())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor())
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    },
                )
                .build()
            HomeSupportUtils.checkNotNull(client)
            return client
        }

        @JvmStatic
        fun createStorage(client: SupabaseClient): Storage {
            val storage = client.storage
            HomeSupportUtils.checkNotNull(storage)
            return storage
        }

        @JvmStatic
        fun createSupportersApi(retrofit: y0): SupportersApi {
            val api: SupportersApi = retrofit.b(SupportersApi::class.java)
            HomeSupportUtils.checkNotNull(api)
            return api
        }

        @JvmStatic
        fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): y0 {
            val builder = x0_2()
            // Both Retrofit factories share the client and Moshi converter. They differ only in
            // the arguments passed to resolveBaseUrl.
            builder.a(StringResources.resolveBaseUrl("https://mediaapp.example/", "https://mediaapp.example/"))
            builder.c(okHttpClient)
            val converterFactory = a_2.c(moshi)
            builder.c.add(converterFactory)
            val retrofit: y0 = builder.b()
            return retrofit
        }

        @JvmStatic
        fun createUniqueContributionsApi(retrofit: y0): UniqueContributionsApi {
            val api: UniqueContributionsApi = retrofit.b(UniqueContributionsApi::class.java)
            HomeSupportUtils.checkNotNull(api)
            return api
        }

        @JvmStatic
        fun createLocalRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): y0 {
            val builder = x0_2()
            builder.a(StringResources.resolveBaseUrl("", "https://localhost/"))
            builder.c(okHttpClient)
            val converterFactory = a_2.c(moshi)
            builder.c.add(converterFactory)
            val retrofit: y0 = builder.b()
            return retrofit
        }
    }
}
