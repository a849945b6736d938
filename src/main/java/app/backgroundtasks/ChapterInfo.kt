package app.backgroundtasks

import app.manga.model.Manga
import app.manga.model.MangaChapter
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Manga source client: shelves by genre, search, a title's detail and chapters, and a chapter's
 * page image URLs. Every call is one GET that answers JSON.
 */
class ChapterInfo(
    private val client: OkHttpClient = OkHttpClient(),
) {
    private val json = Json { ignoreUnknownKeys = true }

    /** A null genre asks for the unfiltered (popular) list. */
    suspend fun fetchByGenre(genre: String?): List<Manga> =
        get(if (genre == null) "manga" else "manga?genre=${encode(genre)}")

    suspend fun search(query: String): List<Manga> = get("manga/search?q=${encode(query)}")

    suspend fun fetchMangaDetails(mangaId: String): Manga = get("manga/${encode(mangaId)}")

    suspend fun fetchChapters(mangaId: String): List<MangaChapter> = get("manga/${encode(mangaId)}/chapters")

    /** Page image URLs of one chapter, in reading order. */
    suspend fun getChapterPages(chapterId: String): List<String> = get("chapter/${encode(chapterId)}/pages")

    private suspend inline fun <reified T> get(path: String): T = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrl.trimEnd('/') + "/" + path).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Manga source answered ${response.code}")
            json.decodeFromString<T>(response.body!!.string())
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    companion object {
        /** Genres offered on the home screen; "All" shows the shelves instead of one genre. */
        val GENRES: List<String> = listOf(
            "All", "Action", "Adventure", "Comedy", "Drama", "Fantasy", "Horror", "Mystery",
            "Romance", "Sci-Fi", "Slice of Life", "Sports",
        )

        /** The setting that names where the manga source answers. */
        const val BASE_URL_PROPERTY = "teltavan.manga.baseUrl"

        /**
         * Read on every call so a changed setting takes effect at once. The real source's address
         * is not in this code, so without the setting there is no default to fall back to.
         */
        val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: ""
    }
}
