/*
 * Builds the network stack from static factories that keep no state, so every call returns a new
 * object. loadServerConfiguration turns stored preferences into a ServerConfiguration, which feeds
 * createSupabaseClient and then createStorage. createHttpClient's OkHttpClient and a Moshi
 * instance feed createRetrofit or createLocalRetrofit. The API factories then turn a Retrofit into
 * service proxies. The order is therefore configuration before Supabase client before Storage, and
 * HTTP client before Retrofit before API.
 */
package app.net

import android.content.Context
import android.content.SharedPreferences
import com.teltavan.tv.data.local.ServerConfigStore
import com.teltavan.tv.data.remote.api.SupportersApi
import com.teltavan.tv.data.remote.api.UniqueContributionsApi
import com.teltavan.tv.domain.model.ServerCapabilities
import com.teltavan.tv.domain.model.ServerConfiguration
import com.squareup.moshi.Moshi
import dagger.internal.Preconditions
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage
import network.ChannelState
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.text.UrlDefaults
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Factory methods for the shared network clients: server configuration,
 * OkHttpClient, Retrofit instances, Supabase Storage and the API services.
 */
abstract class ApiClients {

    companion object {
        /** Setting: base URL of the app's own site (supporters, contributors); unset means the public site. */
        const val SITE_BASE_URL_PROPERTY = "teltavan.site.baseUrl"

        /**
         * Reads the private server_configuration preferences on every call and caches nothing, so
         * an edit to them takes effect the next time this runs.
         */
        @JvmStatic
        fun loadServerConfiguration(configurationStore: ServerConfigStore): ServerConfiguration {
            val prefs: SharedPreferences = configurationStore.context.getSharedPreferences(
                "server_configuration",
                Context.MODE_PRIVATE,
            )
            val customEnabled = prefs.getBoolean("custom_enabled", false)
            if (!customEnabled) {
                return ServerConfigStore.defaultConfiguration()
            }
            // Values are trimmed and a missing key becomes an empty string, so an entry holding
            // only whitespace counts as blank in the check below.
            val backendUrl = prefs.getString("backend_url", null)?.trim().orEmpty()
            val publishableKey = prefs.getString("publishable_key", null)?.trim().orEmpty()
            val emailPasswordAuth = prefs.getBoolean("email_password_auth", false)
            val tvLogin = prefs.getBoolean("tv_login", false)

            // Any gap falls back to the default configuration. For example, custom mode on with a
            // URL and a key, but both login flags false, still returns the default.
            if (backendUrl.isBlank() || publishableKey.isBlank() || (!emailPasswordAuth && !tvLogin)) {
                return ServerConfigStore.defaultConfiguration()
            }

            // Page and storage URLs append fixed paths straight onto the trimmed backendUrl, so a
            // base of X yields X/tv-login and X/link. discoveryUrl is passed untrimmed and may be
            // null.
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

        /** The Supabase client for [configuration]; nothing is sent until a plugin is used. */
        @JvmStatic
        fun createSupabaseClient(configuration: ServerConfiguration): SupabaseClient =
            SupabaseClientSetup.create(configuration)

        @JvmStatic
        fun createHttpClient(): OkHttpClient {
            // ChannelState(20) is the DNS resolver, connects time out after 30 s and reads after
            // 60 s. The user-agent interceptor is added first, so the logging interceptor sees its
            // headers, although level NONE logs nothing.
            val client = OkHttpClient.Builder().dns(ChannelState(20))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor())
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    },
                )
                .build()
            Preconditions.checkNotNullFromProvides(client)
            return client
        }

        /**
         * Reads the Storage plugin from the client, which relies on SupabaseClientSetup having
         * installed Storage when the client was built.
         */
        @JvmStatic
        fun createStorage(client: SupabaseClient): Storage {
            val storage = client.storage
            Preconditions.checkNotNullFromProvides(storage)
            return storage
        }

        /**
         * Retrofit generates the service from the interface, and the base URL comes from whichever
         * Retrofit is passed in.
         */
        @JvmStatic
        fun createSupportersApi(retrofit: Retrofit): SupportersApi {
            val api: SupportersApi = retrofit.create(SupportersApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        /**
         * Unlike the service and Storage factories, neither Retrofit factory passes its result
         * through checkNotNullFromProvides.
         */
        @JvmStatic
        fun createRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
            val builder = Retrofit.Builder()
            // Both Retrofit factories share the client and Moshi converter. They differ only in
            // the arguments passed to UrlDefaults.orDefault.
            builder.baseUrl(UrlDefaults.orDefault(System.getProperty(SITE_BASE_URL_PROPERTY).orEmpty(), "https://mediaapp.example/"))
            builder.client(okHttpClient)
            val converterFactory = MoshiConverterFactory.create(moshi)
            builder.addConverterFactory(converterFactory)
            val retrofit: Retrofit = builder.build()
            return retrofit
        }

        @JvmStatic
        fun createUniqueContributionsApi(retrofit: Retrofit): UniqueContributionsApi {
            val api: UniqueContributionsApi = retrofit.create(UniqueContributionsApi::class.java)
            Preconditions.checkNotNullFromProvides(api)
            return api
        }

        @JvmStatic
        fun createLocalRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
            val builder = Retrofit.Builder()
            builder.baseUrl(UrlDefaults.orDefault("", "https://localhost/"))
            builder.client(okHttpClient)
            val converterFactory = MoshiConverterFactory.create(moshi)
            builder.addConverterFactory(converterFactory)
            val retrofit: Retrofit = builder.build()
            return retrofit
        }
    }
}
