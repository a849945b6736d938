package app.settings

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.ApiClients
import app.sync2.authManagerFor
import app.trakt.ListState
import app.trakt.NameListParser
import app.trakt.ObserveSettingsAction
import app.trakt.UniqueContributionsRepository
import com.russhwolf.settings.SettingsInitializer
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.remote.api.SupportersApi
import com.teltavan.tv.data.remote.api.UniqueContributionsApi
import com.teltavan.tv.data.remote.supabase.MembershipOverviewRemoteDataSource
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.OkHttpClient
import standin.site.SupportSiteServer

/** The support screen loads its lists from the app's site, newest supporter first, and shows a failed reload as an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val site = SupportSiteServer(
        supporters = listOf(
            SupportSiteServer.Supporter("1", "Ann", since = "2024-01-01T00:00:00Z"),
            SupportSiteServer.Supporter("2", " ", since = "2025-01-01T00:00:00Z"),
            SupportSiteServer.Supporter("3", "Bo", "http://127.0.0.1:9/bo", "2025-06-01T00:00:00Z"),
        ),
        contributors = listOf(SupportSiteServer.Contributor("Cy", tv = 3)),
    ).start()

    @After fun stop() {
        System.clearProperty(ApiClients.SITE_BASE_URL_PROPERTY)
        site.stop()
    }

    private fun viewModel(): SupportViewModel {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        System.setProperty(ApiClients.SITE_BASE_URL_PROPERTY, site.baseUrl)
        val retrofit = ApiClients.createRetrofit(OkHttpClient(), moshi)
        // Signed out (nothing listens on port 9), so the membership overview stays empty.
        SettingsInitializer().create(context)
        val supabase = createSupabaseClient("http://127.0.0.1:9", "pk-test") {
            install(Auth) { autoLoadFromStorage = false; autoSaveToStorage = false; alwaysAutoRefresh = false }
            install(Postgrest)
        }
        val authManager = authManagerFor(context, supabase, DataStoreHolder(context), PlaylistStore(context, moshi), moshi)
        return SupportViewModel(
            context, ObserveSettingsAction(context, retrofit.create(SupportersApi::class.java)), NameListParser(),
            UniqueContributionsRepository(context, retrofit.create(UniqueContributionsApi::class.java), site.baseUrl),
            ListState(authManager, MembershipOverviewRemoteDataSource(supabase.postgrest)),
        )
    }

    private fun SupportViewModel.await(done: (ContributorsUiState) -> Boolean): ContributorsUiState {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(state.value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    @Test fun listsLoadAtStartAndAFailedReloadShowsTheError() {
        val viewModel = viewModel()
        val loaded = viewModel.await { it.supportersLoaded && it.contributorsLoaded }
        assertEquals(listOf("Bo", "Ann"), loaded.supporters.map { it.name })
        assertEquals(listOf("Cy"), loaded.contributors.map { it.name })

        site.down = true
        viewModel.loadSupporters(true)
        val failed = viewModel.await { it.supportersError != null }
        assertEquals(emptyList<Any>(), failed.supporters)
        assertEquals(false, failed.supportersLoaded)
        assertEquals(context.getString(com.teltavan.tv.R.string.supporters_error_load), failed.supportersError)
    }
}
