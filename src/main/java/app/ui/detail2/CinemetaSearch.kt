/*
 * Looks up a Cinemeta catalog id for model.title by fetching a catalog search URL built from the
 * URL-encoded title and type, using a fresh OkHttp client with 5-second timeouts, then parsing the
 * JSON body into a map. It walks the metas list and returns the first id whose normalized name and
 * year fit titleKey and year; otherwise it returns the first result's id. Any failure yields null.
 */
package app.ui.detail2

import app.retry.CodeHelpers
import model.CommentItem

class CinemetaSearch(val model: CommentItem, val type: String, val titleKey: String, val year: Int?) {

    suspend fun search(): String? {
        // Every exception, including network errors and failed casts, falls to the catch below,
        // which logs it and returns null.
        return try {
            val search =
                java.net.URLEncoder.encode(model.title, "UTF-8")

            val request = okhttp3.Request.Builder()
                .url("https://v3-cinemeta.strem.io/catalog/$type/top/search=$search.json")
                .header("User-Agent", "Mozilla/5.0")
                .header("Accept", "application/json")
                .build()

            val searchClient = okhttp3.OkHttpClient.Builder()
                .connectTimeout(
                    5,
                    java.util.concurrent.TimeUnit.SECONDS
                )
                .readTimeout(
                    5,
                    java.util.concurrent.TimeUnit.SECONDS
                )
                .build()
            val resp =
                searchClient.newCall(request).execute()
            if (!resp.isSuccessful) {
                resp.close()
                return null
            }
            val body = resp.body?.string()
            if (body.isNullOrBlank()) return null

            @Suppress("UNCHECKED_CAST")
            val map = gson.core.JsonCodec().fromJson(
                Map::class.java, body
            ) as Map<String, Any>
            val metas =
                map["metas"] as? List<*> ?: return null
            for (item in metas) {
                val meta = item as? Map<*, *> ?: continue
                val id = meta["id"]?.toString() ?: continue
                val name =
                    meta["name"]?.toString() ?: ""

                // Takes year, or else releaseInfo, and keeps the part before the first dash, so
                // "2019-2021" gives 2019; text that is not numeric gives null.
                val itemYear =
                    (meta["year"]?.toString() ?: meta["releaseInfo"]?.toString())?.substringBefore('-')?.trim()?.toIntOrNull()
                // Lowercases the name and strips everything but a-z and 0-9, so "Spider-Man: No
                // Way Home" becomes "spidermannowayhome"; titleKey is compared as given.
                val nameKey =
                    name.lowercase(java.util.Locale.ROOT)
                        .replace(Regex("[^a-z0-9]"), "")

                val titleMatch =
                    nameKey == titleKey || nameKey.contains(titleKey) ||
                        titleKey.contains(nameKey)
                // A missing year on either side never rules a candidate out; otherwise the years
                // may differ by at most one, so 2019 against 2020 passes.
                val yearClose =
                    itemYear == null || year == null || Math.abs(itemYear - year) <= 1
                if (titleMatch && yearClose) {
                    return id
                }
            }
            // No match: fall back to the id of the first result, if it has one
            (metas.firstOrNull() as? Map<*, *>)?.get("id")?.toString()
        } catch (e: Exception) {
            CodeHelpers.logDebugMessage(
                "Cinemeta search failed for ",
                type, ": ", e.message, "MetaDetailsViewModel"
            )
            null
        }
    }
}
