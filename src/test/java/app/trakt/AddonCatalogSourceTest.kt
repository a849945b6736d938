package app.trakt

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.domain.model.ContentType
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.addons.AddonServer
import standin.addons.AddonServer.Catalog
import standin.addons.AddonServer.Title

/** Home's catalog rows come from the installed add-ons through AddonCatalogSource. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddonCatalogSourceTest {
    private val server = AddonServer(
        "org.standin", "Stand-in",
        listOf(
            Catalog("movie", "top", "Top Movies", listOf(
                Title("tt0000001", "Harbour Lights", "1999", listOf("Drama")),
                Title("tt0000002", "Night Train", "2004", listOf("Thriller")),
                Title("tt0000003", "Salt Roads", "2011", listOf("Drama")),
            )),
        ),
        pageSize = 2,
    )

    // As the app's DI graph builds it: a placeholder base URL, Moshi with Kotlin reflection.
    private val api = Retrofit.Builder()
        .baseUrl("https://placeholder.example/")
        .client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build()
        .create(AddonApi::class.java)
    private val source = AddonCatalogSource(ApplicationProvider.getApplicationContext(), api)

    @Before fun start() { server.start() }
    @After fun stop() = server.stop()

    private fun page(base: String, catalogId: String, page: Int, extra: Map<String, String> = emptyMap()) = runBlocking {
        source.catalogFlow(base, "org.standin", "Stand-in", catalogId, "Top Movies", "movie", page, 2, extra, true).single()
    }

    @Test fun catalogRowLoadsFromTheInstalledAddon() {
        // Installed by its manifest URL, as a user would paste it.
        val items = page(server.manifestUrl, "top", 0).getOrThrow()
        assertEquals(listOf("Harbour Lights", "Night Train"), items.map { it.name })
        assertEquals(ContentType.MOVIE, items[0].type)
        assertEquals("1999", items[0].releaseInfo)
        assertTrue(items[0].poster!!.startsWith(server.baseUrl))
    }

    @Test fun pagesSkipByItemsAndExtrasFilter() {
        // Page 1 of 2 per page skips 2 items.
        assertEquals(listOf("tt0000003"), page(server.baseUrl, "top", 1).getOrThrow().map { it.id })
        assertEquals(listOf("tt0000001", "tt0000003"), page(server.baseUrl, "top", 0, mapOf("genre" to "Drama")).getOrThrow().map { it.id })
        // Past the end is an empty page, not a failure.
        assertEquals(emptyList<Any>(), page(server.baseUrl, "top", 5).getOrThrow())
    }

    @Test fun unknownCatalogIsAFailure() {
        val result = page(server.baseUrl, "nope", 0)
        assertEquals(404, (result.exceptionOrNull() as HttpException).code())
    }
}
