package com.teltavan.tv.data.remote.api

import app.net.TraktHeadersInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.teltavan.tv.data.remote.dto.trakt.TraktEpisodeDto
import com.teltavan.tv.data.remote.dto.trakt.TraktHistoryAddRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktIdsDto
import com.teltavan.tv.data.remote.dto.trakt.TraktMovieDto
import com.teltavan.tv.data.remote.dto.trakt.TraktScrobbleRequestDto
import com.teltavan.tv.data.remote.dto.trakt.TraktSeasonDto
import com.teltavan.tv.data.remote.dto.trakt.TraktShowDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.trakt.TraktServer

/** The Trakt client as the graph builds it (Trakt headers, Moshi) against the Trakt stand-in. */
class TraktApiTest {
    private val movie = TraktServer.Title(trakt = 7, title = "Heat", year = 1995, imdb = "tt0113277")

    // The sign-in the user completes on the activation page; the app's own sign-in is not under test.
    private fun signIn(server: TraktServer, client: OkHttpClient): String {
        fun post(path: String, body: String) = client.newCall(Request.Builder().url(server.baseUrl + path)
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }
        val code = Json.parseToJsonElement(post("oauth/device/code", """{"client_id":"${TraktHeadersInterceptor.CLIENT_ID}"}""")).jsonObject
        server.approve(code["user_code"]!!.jsonPrimitive.content, "viewer")
        val token = Json.parseToJsonElement(post("oauth/device/token", """{"code":"${code["device_code"]!!.jsonPrimitive.content}"}""")).jsonObject
        return "Bearer " + token["access_token"]!!.jsonPrimitive.content
    }

    private val show = TraktServer.Title(trakt = 9, title = "Dark", year = 2017, tmdb = 70523, episodes = listOf(1 to 1, 1 to 2))
    private val client = OkHttpClient.Builder().addInterceptor(TraktHeadersInterceptor()).build()

    private fun api(server: TraktServer) = Retrofit.Builder().baseUrl(server.baseUrl).client(client)
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
        .build().create(TraktApi::class.java)

    @Test fun stopAtNinetyPercentIsAPlayAndMovesTheLastActivity() {
        val server = TraktServer(TraktHeadersInterceptor.CLIENT_ID, listOf(movie)).start()
        try {
            val api = api(server)
            val auth = signIn(server, client)
            val before = runBlocking { api.getLastActivities(auth) }.body()!!.all
            Thread.sleep(5)
            val body = TraktScrobbleRequestDto(movie = TraktMovieDto("Heat", 1995, TraktIdsDto(imdb = "tt0113277")), progress = 90f, appVersion = "1.1.2")
            assertEquals(201, runBlocking { api.scrobbleStop(body, auth) }.code())
            assertEquals(listOf("Heat"), server.history.map { it.title.title })
            val after = runBlocking { api.getLastActivities(auth) }.body()!!.all
            assertTrue(after!! > before!!)
            // Without a token the user's data stays closed.
            assertEquals(401, runBlocking { api.getLastActivities("Bearer nobody") }.code())
        } finally {
            server.stop()
        }
    }

    @Test fun episodesNamedThroughTheirShowAndSeasonAreAddedToAndRemovedFromHistory() {
        val server = TraktServer(TraktHeadersInterceptor.CLIENT_ID, listOf(show)).start()
        try {
            val api = api(server)
            val auth = signIn(server, client)
            val body = TraktHistoryAddRequestDto(shows = listOf(TraktShowDto(ids = TraktIdsDto(tmdb = 70523),
                seasons = listOf(TraktSeasonDto(number = 1, episodes = listOf(TraktEpisodeDto(number = 2)))))))
            assertEquals(201, runBlocking { api.addHistory(auth, body) }.code())
            assertEquals(listOf(1 to 2), server.history.map { it.season to it.number })
            assertEquals(200, runBlocking { api.removeFromHistory(auth, body) }.code())
            assertTrue(server.history.isEmpty())
        } finally {
            server.stop()
        }
    }
}
