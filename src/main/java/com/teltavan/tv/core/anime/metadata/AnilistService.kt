package com.teltavan.tv.core.anime.metadata

import com.teltavan.tv.core.anime.model.AnimeMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the AniList catalogue: anime metadata, search and browsing. The GraphQL endpoint is
 * read from the system property [BASE_URL_PROPERTY], so a local stand-in can take its place.
 */
class AnilistService(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
    private val client: OkHttpClient = OkHttpClient(),
) {
    /**
     * One page of anime. A blank query searches by the filters alone; adult titles are left out
     * unless [includeAdult] is set.
     */
    suspend fun searchAnime(
        query: String,
        genre: String? = null,
        year: Int? = null,
        sort: String = "SEARCH_MATCH",
        includeAdult: Boolean = false,
        perPage: Int = 20,
        status: String? = null,
    ): List<AnimeMedia> {
        val variables = buildJsonObject {
            query.takeIf { it.isNotBlank() }?.let { put("search", it) }
            genre?.let { put("genre", it) }
            year?.let { put("year", it) }
            put("sort", JsonArray(listOf(JsonPrimitive(sort))))
            if (!includeAdult) put("isAdult", false)
            status?.let { put("status", it) }
            put("perPage", perPage)
        }
        val page = post(SEARCH_QUERY, variables)["Page"]?.jsonObject ?: return emptyList()
        return page["media"]?.jsonArray.orEmpty().map { it.jsonObject.toAnimeMedia() }
    }

    /** One title by its AniList id; null when AniList has none. */
    suspend fun fetchAnimeDetails(id: Int): AnimeMedia? {
        val data = post(DETAILS_QUERY, buildJsonObject { put("id", id) })
        return (data["Media"] as? JsonObject)?.toAnimeMedia()
    }

    /** A title's related titles with AniList's relation type (PREQUEL, SEQUEL, SIDE_STORY ...); anime only. */
    suspend fun fetchRelations(id: Int): List<Pair<String, AnimeMedia>> {
        val media = post(RELATIONS_QUERY, buildJsonObject { put("id", id) })["Media"] as? JsonObject ?: return emptyList()
        return media.obj("relations")?.get("edges")?.let { it as? JsonArray }.orEmpty().mapNotNull { edge ->
            val node = edge.jsonObject.obj("node")?.takeIf { it.text("type").ifBlank { "ANIME" } == "ANIME" } ?: return@mapNotNull null
            edge.jsonObject.text("relationType") to node.toAnimeMedia()
        }
    }

    /** The home rows: one page each of the most popular, trending and best-scored anime. */
    fun observePopular(): Flow<List<AnimeMedia>> = observeSorted("POPULARITY_DESC")

    fun observeTrending(): Flow<List<AnimeMedia>> = observeSorted("TRENDING_DESC")

    fun observeTopRated(): Flow<List<AnimeMedia>> = observeSorted("SCORE_DESC")

    // The home screen collects these with no error handling, so a failed fetch shows an empty row.
    private fun observeSorted(sort: String): Flow<List<AnimeMedia>> =
        flow { emit(searchAnime("", sort = sort)) }.catch { emit(emptyList()) }

    private suspend fun post(query: String, variables: JsonObject): JsonObject = withContext(Dispatchers.IO) {
        val body = buildJsonObject {
            put("query", query)
            put("variables", variables)
        }.toString().toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(baseUrl).post(body).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) error("AniList answered ${response.code}")
            Json.parseToJsonElement(text).jsonObject["data"]?.jsonObject ?: error("AniList answered no data")
        }
    }

    private fun JsonObject.toAnimeMedia(): AnimeMedia {
        val title = obj("title")
        val cover = obj("coverImage")
        val romaji = title.text("romaji")
        val english = title.text("english")
        return AnimeMedia(
            id = int("id"),
            titleRomaji = romaji,
            titleEnglish = english,
            titleNative = title.text("native"),
            titleUserPreferred = title.text("userPreferred"),
            coverLarge = cover.text("large"),
            coverMedium = cover.text("medium"),
            bannerImage = text("bannerImage"),
            format = text("format"),
            status = text("status"),
            episodes = int("episodes"),
            averageScore = int("averageScore"),
            genres = this["genres"].let { it as? JsonArray }.orEmpty().mapNotNull { it.jsonPrimitive.contentOrNull },
            isAdult = (this["isAdult"] as? JsonPrimitive)?.booleanOrNull ?: false,
            // English first, as the cards show it; romaji when AniList has no English title.
            displayTitle = english.ifBlank { romaji },
        )
    }

    private fun JsonObject?.obj(name: String): JsonObject? = (this?.get(name) as? JsonObject)

    private fun JsonObject?.text(name: String): String =
        (this?.get(name)?.takeIf { it !is JsonNull } as? JsonPrimitive)?.contentOrNull.orEmpty()

    private fun JsonObject.int(name: String): Int = (this[name] as? JsonPrimitive)?.intOrNull ?: 0

    companion object {
        const val BASE_URL_PROPERTY = "teltavan.anilist.baseUrl"
        const val DEFAULT_BASE_URL = "https://graphql.anilist.co"

        private const val MEDIA_FIELDS = "id title { romaji english native userPreferred } " +
            "coverImage { large medium } bannerImage format status episodes averageScore genres isAdult"

        private const val DETAILS_QUERY = "query (\$id: Int) { Media(id: \$id, type: ANIME) { $MEDIA_FIELDS } }"

        private const val RELATIONS_QUERY =
            "query (\$id: Int) { Media(id: \$id, type: ANIME) { relations { edges { relationType node { type $MEDIA_FIELDS } } } } }"

        private const val SEARCH_QUERY =
            "query (\$search: String, \$genre: String, \$year: Int, \$sort: [MediaSort], \$isAdult: Boolean, \$status: MediaStatus, \$perPage: Int) { " +
                "Page(perPage: \$perPage) { media(type: ANIME, search: \$search, genre: \$genre, seasonYear: \$year, " +
                "sort: \$sort, isAdult: \$isAdult, status: \$status) { $MEDIA_FIELDS } } }"
    }
}
