package app.update

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.remote.api.GitHubReleaseApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.github.GitHubReleasesServer
import standin.github.GitHubReleasesServer.Release

/** The update check reads the app's GitHub releases, as the graph builds its Retrofit. */
class UpdateRepositoryTest {
    private fun check(server: GitHubReleasesServer): Result<UpdateInfo> = try {
        server.start()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(server.baseUrl).client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            .create(GitHubReleaseApi::class.java)
        runBlocking { UpdateRepository(api).fetchLatestRelease(UpdateChannel.STABLE) }
    } finally {
        server.stop()
    }

    private fun server(releases: List<Release>, listFails: Boolean = false) =
        GitHubReleasesServer("example-dev", "TeltaVanTVKT", releases, listFails)

    @Test fun newestStableReleaseWithAnApkIsOffered() {
        val info = check(server(listOf(
            Release("v1.3.0-beta", prerelease = true, assets = listOf("app.apk")),
            Release("v1.2.1", assets = listOf("notes.txt")),
            Release("v1.2.0", assets = listOf("checksums.txt", "TeltaVan-1.2.0.apk")),
        ))).getOrThrow()
        assertEquals("v1.2.0", info.tagName)
        assertEquals("TeltaVan-1.2.0.apk", info.apkName)
        assertTrue(info.downloadUrl.endsWith("/download/v1.2.0/TeltaVan-1.2.0.apk"))
        assertEquals("Changes in v1.2.0", info.changelog)
    }

    @Test fun failedListFallsBackToTheLatestRelease() {
        val info = check(server(listOf(Release("v2.0.0", assets = listOf("a.apk"))), listFails = true)).getOrThrow()
        assertEquals("v2.0.0", info.tagName)
    }

    @Test fun noInstallableReleaseIsNoMatch() {
        val error = check(server(listOf(Release("v3.0.0-rc", prerelease = true, assets = listOf("a.apk"))))).exceptionOrNull()
        assertTrue(error is NoMatchingReleaseException)
    }

    @Test fun emptyListAndMissingLatestReportsTheLatestRequestsStatus() {
        val error = check(server(emptyList())).exceptionOrNull()
        assertEquals("GitHub API error: 404", error?.message)
    }
}
