package app.trakt

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.library2.AddonLookup
import app.net.TraktHeadersInterceptor
import app.profile.ProfileManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.local.AuthSessionNoticeDataStore
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.ProgressDao
import com.teltavan.tv.data.local.TmdbSettingsStore
import com.teltavan.tv.data.local.TraktAuthDataStore
import com.teltavan.tv.data.local.TraktAuthState
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.remote.api.AddonApi
import com.teltavan.tv.data.remote.api.TmdbApi
import com.teltavan.tv.data.remote.api.TraktApi
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktScrobbleRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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
import tmdb.TmdbMetadataService
import tmdb.TmdbService
import tracking.FilterQuery
import tracking.MediaType2
import tracking.ScrobbleAction
import tracking.TrackingEpisode
import tracking.TrackingExternalIds
import tracking.TrackingHistoryItem
import tracking.TrackingMediaReference
import tracking.TrackingScrobbleEvent

/** Scrobbles and history reach the Trakt stand-in through the app's Trakt classes, as the graph joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TraktAccountTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val server = TraktServer(TraktHeadersInterceptor.CLIENT_ID, listOf(TraktServer.Title(7, "Heat", 1995, imdb = "tt0113277"),
        TraktServer.Title(9, "Dark", 2017, tmdb = 70523, episodes = listOf(1 to 1, 1 to 2, 2 to 1)))).start()
    private val http = OkHttpClient.Builder().addInterceptor(TraktHeadersInterceptor()).build()
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).client(http)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())).build()
    private val api = retrofit.create(TraktApi::class.java)

    @After fun stop() = server.stop()

    // The device sign-in the user completes on the activation page; its token is what the app stores.
    private fun signIn(): String {
        fun post(path: String, body: String) = Json.parseToJsonElement(http.newCall(Request.Builder().url(server.baseUrl + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }).jsonObject
        val code = post("oauth/device/code", """{"client_id":"${TraktHeadersInterceptor.CLIENT_ID}"}""")
        server.approve(code["user_code"]!!.jsonPrimitive.content, "viewer")
        return post("oauth/device/token", """{"code":"${code["device_code"]!!.jsonPrimitive.content}"}""")["access_token"]!!.jsonPrimitive.content
    }

    private lateinit var profiles: ProfileManager

    private fun progressService(): TraktProgressService {
        val holder = DataStoreHolder(context)
        profiles = ProfileManager(PlaylistStore(context, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()), holder, emptySet(), context)
        val auth = TraktAuthDataStore(holder, profiles.activeProfileId)
        runBlocking { auth.save(TraktAuthState(signIn(), "refresh", "bearer", null, null, "viewer", null, null, null, null, null, null)) }
        val runner = ApiCallRunner(context, api, auth, AuthSessionNoticeDataStore(context))
        val tmdbApi = retrofit.create(TmdbApi::class.java)
        val meta = MetaRepository(context, retrofit.create(AddonApi::class.java), object : AddonLookup {
            override val installedAddons = flowOf(emptyList<com.teltavan.tv.domain.model.Addon>())
        }, TmdbService(tmdbApi), TmdbMetadataService(tmdbApi), TmdbSettingsStore(holder, profiles.activeProfileId))
        val mapping = FeatureFlags(api, runner, meta)
        return TraktProgressService(context, api, runner, meta, TmdbService(tmdbApi), ProgressDao(holder, profiles.activeProfileId),
            LayoutPreferenceDataStore(holder, profiles.activeProfileId), mapping, profiles, WatchedSeriesStateHolder(holder, profiles.activeProfileId))
    }

    private fun scrobbler(): TraktScrobbler {
        val progress = progressService()
        return TraktScrobbler(TraktScrobbleClient(progress.traktApi, progress.apiCallRunner, progress, profiles), progress.episodeMapping)
    }

    @Test fun stopNearTheEndIsAPlayAndARepeatIsDropped() = runBlocking {
        val scrobbler = scrobbler()
        val heat = TrackingScrobbleEvent(TrackingMediaReference(MediaType2.MOVIE, "Heat", 1995, TrackingExternalIds(imdb = "tt0113277"), null), 90.0)
        scrobbler.applyMutation(ScrobbleAction.STOP, heat)
        assertEquals(listOf("Heat"), server.history.map { it.title.title })
        // The same stop again within seconds is not sent twice.
        scrobbler.applyMutation(ScrobbleAction.STOP, heat)
        assertEquals(1, server.history.size)
    }

    @Test fun historySyncAddsAShowsEpisodesInOneCallAndRemovesThem() = runBlocking {
        val sync = TraktHistorySync(progressService(), profiles)
        val profile = profiles.activeProfileId.value
        fun episode(season: Int, number: Int) =
            TrackingMediaReference(MediaType2.SHOW, "Dark", 2017, TrackingExternalIds(tmdb = 70523), TrackingEpisode(season, number))
        sync.upsertItems(profile, listOf(TrackingHistoryItem(episode(1, 2), null), TrackingHistoryItem(episode(2, 1), null)))
        assertEquals(listOf(1 to 2, 2 to 1), server.history.map { it.season to it.number })
        sync.removeItems(profile, listOf(episode(1, 2)))
        assertEquals(listOf(2 to 1), server.history.map { it.season to it.number })
        // Another profile's history is left alone.
        assertEquals(0, sync.removeItems(profile + 1, listOf(episode(2, 1))).attemptedCount)
    }

    @Test fun progressWrittenHereShowsOverTraktsUntilTraktHasIt() = runBlocking {
        val progress = progressService()
        val repository = TraktWatchRepository(progress, progress.layoutPreferences, progress.apiCallRunner.authDataStore)
        // Paused at 40 % on another device.
        val dark = TraktShowDto("Dark", 2017, TraktIdsDto(tmdb = 70523))
        progress.apiCallRunner.executeAuthorized { api.scrobblePause(TraktScrobbleRequestDto(show = dark, episode = TraktEpisodeDto(season = 1, number = 2), progress = 40f), it) }
        val read = repository.observeWatched().first().single()
        assertEquals(Triple("tmdb:70523", 1, 2), Triple(read.contentId, read.season, read.episode))
        assertEquals(40f, read.progressPercent)
        assertEquals(listOf(read), repository.observeAll().first())
        // Watched on to 70 % here: shown at once, then sent to Trakt.
        repository.setFinished(read.copy(progressPercent = 70f, lastWatched = System.currentTimeMillis()), false)
        assertEquals(70f, repository.observeWatched().first().single().progressPercent)
        val deadline = System.currentTimeMillis() + 5_000
        while (server.playback.values.single().progress != 70.0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Once Trakt shows it, the local copy goes; removing it drops Trakt's paused item.
        repository.refresh(FilterQuery.USER_INITIATED)
        assertEquals(emptyMap<String, PendingProgress>(), progress.pendingProgress.value)
        assertEquals(70f, repository.observeWatched().first().single().progressPercent)
        repository.removeProgress("tmdb:70523", 1, 2)
        assertEquals(0, server.playback.size)
        assertEquals(emptyList<Any>(), repository.observeWatched().first())
    }

    @Test fun lastActivitiesDecideWhichPartsAreReadAgain() = runBlocking {
        val progress = progressService()
        // Every ask looks at the last activities, so only they decide.
        progress.refreshIntervalMs = 0L
        progress.refreshIfStale()
        progress.ensureProgressLoaded()
        progress.ensureWatchedLoaded()
        // Put on Trakt behind its API: no activity moves, so neither part is read again.
        val dark = TraktServer.Title(9, "Dark", 2017, tmdb = 70523, episodes = listOf(1 to 1, 1 to 2, 2 to 1))
        server.playback[dark to (2 to 1)] = TraktServer.Paused(5, 30.0, "2026-12-01T20:00:00.000Z")
        server.history += TraktServer.Play(dark, 1, 1, "2026-12-01T19:00:00.000Z")
        progress.ensureProgressLoaded()
        progress.ensureWatchedLoaded()
        assertEquals(emptyList<Any>(), progress.progressCache.value + progress.serverWatched.value)
        // Heat watched to the end on another device: paused and watched moved, and both are read with all they hold.
        progress.apiCallRunner.executeAuthorized { api.scrobbleStop(TraktScrobbleRequestDto(movie = TraktMovieDto("Heat", ids = TraktIdsDto(imdb = "tt0113277")), progress = 90f), it) }
        progress.ensureProgressLoaded()
        progress.ensureWatchedLoaded()
        assertEquals(listOf(Triple("tmdb:70523", 2, 1)), progress.progressCache.value.map { Triple(it.contentId, it.season, it.episode) })
        assertEquals(setOf("tt0113277", "tmdb:70523"), progress.serverWatched.value.map { it.contentId }.toSet())
    }
}
