package app.trakt

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.net.TraktHeadersInterceptor
import app.profile.ProfileManager
import app.sync2.IdentityStore
import app.sync2.LibraryMutationSync
import app.sync2.authManagerFor
import app.library2.SearchFlows
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LibraryPreferences
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TraktAuthState
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktCreateOrUpdateListRequestDto
import com.teltavan.tv.data.remote.supabase.SupabaseLibrarySyncRemoteDataSource
import com.teltavan.tv.domain.model.LibraryEntryInput
import com.teltavan.tv.domain.model.ListMembershipChanges
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.trakt.TraktServer
import tracking.ProviderRegistry

/** Putting a title on Trakt lists through the library sync, as the graph joins it, against the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TraktLibrarySyncTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val heat = TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277")
    private val server = TraktServer(TraktHeadersInterceptor.CLIENT_ID, listOf(heat)).start()
    private val http = OkHttpClient.Builder().addInterceptor(TraktHeadersInterceptor()).build()
    private val api = Retrofit.Builder().baseUrl(server.baseUrl).client(http)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())).build()
        .create(TraktApi::class.java)

    @After fun stop() = server.stop()

    // The device sign-in the user completes on the activation page; its token is what the app stores.
    private fun signIn(): String {
        fun post(path: String, body: String) = Json.parseToJsonElement(http.newCall(Request.Builder().url(server.baseUrl + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }).jsonObject
        val code = post("oauth/device/code", """{"client_id":"${TraktHeadersInterceptor.CLIENT_ID}"}""")
        server.approve(code["user_code"]!!.jsonPrimitive.content, "viewer")
        return post("oauth/device/token", """{"code":"${code["device_code"]!!.jsonPrimitive.content}"}""")["access_token"]!!.jsonPrimitive.content
    }

    @Test fun aTitlePutOnAPersonalListAndOffTheWatchlistReachesTraktAndReadsBack() = runBlocking {
        val holder = DataStoreHolder(context)
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val playlist = PlaylistStore(context, moshi)
        val profiles = ProfileManager(playlist, holder, emptySet(), context)
        val auth = TraktAuthDataStore(holder, profiles.activeProfileId)
        val token = signIn()
        auth.save(TraktAuthState(token, "refresh", "bearer", null, null, "viewer", null, null, null, null, null, null))
        val favourites = api.createUserList("Bearer $token", "me", TraktCreateOrUpdateListRequestDto("Favourites")).body()!!.string()
        val listId = Json.parseToJsonElement(favourites).jsonObject["ids"]!!.jsonObject["trakt"]!!.jsonPrimitive.content
        // Signed out of the account backend, so nothing is pushed there.
        SettingsInitializer().create(context)
        val supabase = createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        val authManager = authManagerFor(context, supabase, holder, playlist, moshi)
        val library = LibraryPreferences(holder, profiles.activeProfileId)
        val repository = TraktRepository(context, api, ApiCallRunner(context, api, auth, AuthSessionNoticeDataStore(context)), profiles)
        val sync = TraktLibrarySync(
            context, library, auth, ProgressDao(holder, profiles.activeProfileId), repository,
            LibraryMutationSync(SupabaseLibrarySyncRemoteDataSource(authManager, supabase.postgrest, IdentityStore(context)), library),
            authManager, object : SearchFlows {}, ProviderRegistry(setOf(LibraryMembershipRepository(repository, auth))), profiles,
        )
        val input = LibraryEntryInput("tt0113277", "movie", "Heat", year = 1995)

        sync.syncMembership(input, ListMembershipChanges(mapOf("watchlist" to true)), emptySet())
        assertEquals(listOf("Heat"), server.watchlist("viewer").map { it.title })
        sync.syncMembership(input, ListMembershipChanges(mapOf("watchlist" to false, "personal:$listId" to true)), emptySet())

        assertEquals(emptyList<TraktServer.Title>(), server.watchlist("viewer"))
        assertEquals(listOf("Heat"), server.lists("viewer").single().items.map { it.first.title })
        // The local library is not touched: only Trakt keys were asked for.
        assertEquals(
            mapOf("local" to false, "watchlist" to false, "personal:$listId" to true),
            sync.buildMembershipSnapshot(input).listMembership,
        )
    }
}
