package app.update

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.api.GitHubReleaseApi
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.github.GitHubReleasesServer
import standin.github.GitHubReleasesServer.Release

/** The update banner: the app (1.1.2) offers a newer stable release and stays quiet otherwise. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpdateViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun viewModel(server: GitHubReleasesServer, downloads: OkHttpClient = OkHttpClient()): UpdateViewModel {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl).client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(GitHubReleaseApi::class.java)
        return UpdateViewModel(context, UpdateRepository(api), CacheSettings(context), ApkDownloader(downloads))
    }

    // A check marks itself as running before its first network call; the main looper is run until
    // it ends.
    private fun UpdateViewModel.awaitCheck(): UpdateUiState {
        val deadline = System.currentTimeMillis() + 10_000
        while (state.value.isChecking && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return state.value
    }

    @Test fun newerStableReleaseShowsTheBanner() {
        val server = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(
            Release("v1.3.0-beta.1", prerelease = true, assets = listOf("a.apk")),
            Release("v1.2.0", assets = listOf("TeltaVan-1.2.0.apk")),
        )).start()
        try {
            val state = viewModel(server).awaitCheck()
            assertTrue(state.isUpdateAvailable)
            assertTrue(state.showBanner)
            assertEquals("v1.2.0", state.update?.tagName)
        } finally {
            server.stop()
        }
    }

    @Test fun downloadedUpdateAsksForInstallPermission() {
        val server = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(Release("v1.2.0", assets = listOf("tv.apk")))).start()
        try {
            val vm = viewModel(server)
            vm.awaitCheck()
            vm.downloadUpdate()
            val deadline = System.currentTimeMillis() + 10_000
            while (vm.state.value.isDownloading && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val state = vm.state.value
            assertEquals(100_006L, java.io.File(state.downloadedApkPath!!).length())
            assertEquals(1f, state.downloadProgress)
            // Robolectric's package manager has not granted installs from this app.
            assertTrue(state.showUnknownSourcesDialog)
        } finally {
            server.stop()
        }
    }

    @Test fun checkDuringADownloadKeepsItDownloading() {
        val server = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(Release("v1.2.0", assets = listOf("tv.apk")))).start()
        // The APK's answer is held back until the second check has ended.
        val release = java.util.concurrent.CountDownLatch(1)
        val downloads = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.startsWith("/download/")) release.await(10, java.util.concurrent.TimeUnit.SECONDS)
            chain.proceed(chain.request())
        }.build()
        try {
            val vm = viewModel(server, downloads)
            vm.awaitCheck()
            vm.downloadUpdate()
            vm.checkForUpdate(force = true, showMessages = false)
            val state = vm.awaitCheck()
            assertTrue(state.isDownloading)
        } finally {
            release.countDown()
            server.stop()
        }
    }

    @Test fun sameVersionIsReportedUpToDateWhenAsked() {
        val server = GitHubReleasesServer("example-dev", "TeltaVanTVKT", listOf(Release("v1.1.2", assets = listOf("a.apk")))).start()
        try {
            val vm = viewModel(server)
            vm.awaitCheck()
            vm.checkForUpdate(force = true, showMessages = true)
            val state = vm.awaitCheck()
            assertFalse(state.isUpdateAvailable)
            assertNull(state.update)
            assertEquals(context.getString(R.string.update_latest_version), state.feedbackMessage)
        } finally {
            server.stop()
        }
    }

    @Test fun preReleasesOrderBelowTheirRelease() {
        fun v(s: String) = VersionParser.parseVersion(s)!!
        assertTrue(v("v1.2.0-beta.2") < v("1.2.0"))
        assertTrue(v("1.2.0-beta.10") > v("1.2.0-beta.2"))
        assertTrue(v("1.2.0-beta") < v("1.2.0-beta.1"))
        assertTrue(v("1.2.0-1") < v("1.2.0-alpha"))
        assertNull(VersionParser.parseVersion("1.2"))
    }
}
