package app.sync2

import android.content.Context
import app.auth.AuthManager
import app.auth.AuthSessionManager
import app.channelsync.ContinueWatchingChannel
import app.channelsync.ContinueWatchingManager
import app.trakt.AuthDiagnosticReportRepository
import com.squareup.moshi.Moshi
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProfileStore
import com.teltavan.tv.data.remote.api.AuthDiagnosticReportApi
import com.teltavan.tv.domain.model.ServerConfiguration
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import okhttp3.OkHttpClient

/** The app's AuthManager over a test Supabase client pointed at a stand-in backend. */
fun authManagerFor(context: Context, client: SupabaseClient, holder: DataStoreHolder, playlist: PlaylistStore, moshi: Moshi) =
    AuthManager(
        client.auth, client.postgrest, OkHttpClient(), OkHttpClient(), AuthSessionNoticeDataStore(context),
        AuthSessionManager(context, holder, playlist, ProfileStore(context), emptySet(), ContinueWatchingManager(context, ContinueWatchingChannel(context))),
        AuthDiagnosticReportRepository(object : AuthDiagnosticReportApi {}, moshi, context),
        ServerConfiguration(client.supabaseUrl, client.supabaseKey),
    )
