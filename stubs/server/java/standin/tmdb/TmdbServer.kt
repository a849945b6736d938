// Stand-in for the TMDB API (v3) that tmdb.TmdbService and tmdb.TmdbCollectionRepository read
// through TmdbApi: a title's details (their companies and networks), logos, external ids and age ratings (movie/{id}, movie/{id}/images,
// movie/{id}/external_ids, movie/{id}/release_dates, the same under tv/ and tv/{id}/content_ratings), a title by its IMDb id (find/{id}) and the
// details of a collection (its parts), company, network, list or person (a person's credits: person/{id}/combined_credits), a company or network's titles
// (discover/movie, discover/tv) and companies by name (search/company), answered from the titles and
// entries it is given; anything else is TMDB's 404. Every request path is kept in [requests]. Loopback
// only, on a free port; the Retrofit base URL is baseUrl (System property teltavan.tmdb.baseUrl,
// tmdb.TmdbBaseUrl, for the app).
package standin.tmdb

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import standin.json
import standin.query
import standin.send

class TmdbServer(private val titles: List<Title>, private val entries: List<Entry> = emptyList()) {
    /**
     * A movie or series ([tv]) with its IMDb id, if TMDB knows one, and for discover its name, release
     * or first air [date] (yyyy-mm-dd), [vote] average and the [companies] and [networks] behind it.
     */
    data class Title(
        val tmdbId: Int,
        val tv: Boolean,
        val imdbId: String?,
        val name: String? = null,
        val date: String? = null,
        val vote: Double = 0.0,
        val companies: List<Int> = emptyList(),
        val networks: List<Int> = emptyList(),
        /** The TMDB ids of the people in its cast (person/{id}/combined_credits lists it for each). */
        val cast: List<Int> = emptyList(),
        /** What its details (movie/{id}, tv/{id}) add: the overview, genres, run time in minutes and status. */
        val overview: String? = null,
        val genres: List<String> = emptyList(),
        val runtime: Int? = null,
        val status: String? = null,
        /** Its pictures' paths: the backdrop, and the logos by language (movie/{id}/images, tv/{id}/images). */
        val backdropPath: String? = null,
        val logos: Map<String, String> = emptyMap(),
        /** Its age ratings by country (ISO 3166-1): a movie's release dates' certifications, a series' content ratings. */
        val certifications: Map<String, String> = emptyMap(),
        /** The collection entry it belongs to (its details' belongs_to_collection; the collection lists it among its parts), and its poster's path. */
        val collection: Int? = null,
        val posterPath: String? = null,
    )

    /**
     * A collection, company, network, list or person ([kind] as in the path) and its one image; a
     * person, company or network also with the facts TMDB gives (dates yyyy-mm-dd).
     */
    data class Entry(
        val kind: String,
        val id: Int,
        val name: String,
        val imagePath: String? = null,
        val biography: String? = null,
        val birthday: String? = null,
        val deathday: String? = null,
        val placeOfBirth: String? = null,
        /** A company's or network's facts: what it is, where it sits and its country (ISO 3166-1). */
        val description: String? = null,
        val headquarters: String? = null,
        val originCountry: String? = null,
    )

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val parts = it.requestURI.rawPath.trim('/').split('/')
                requests += parts.joinToString("/")
                val id = parts.getOrNull(1)?.toIntOrNull()
                val title = titles.find { t -> t.tmdbId == id && t.tv == (parts[0] == "tv") }
                val entry = entries.find { e -> e.kind == parts[0] && e.id == id }
                val params = query(it)
                when {
                    parts.size == 2 && parts[0] == "discover" -> json(it, discover(parts[1] == "tv", params))
                    // TMDB's find by an IMDb id: the movies and the series that carry it.
                    parts.size == 2 && parts[0] == "find" -> json(it, buildJsonObject {
                        val hits = titles.filter { t -> t.imdbId == parts[1] }
                        put("movie_results", JsonArray(hits.filter { t -> !t.tv }.map { t -> buildJsonObject { put("id", t.tmdbId) } }))
                        put("tv_results", JsonArray(hits.filter { t -> t.tv }.map { t -> buildJsonObject { put("id", t.tmdbId) } }))
                    })
                    parts == listOf("search", "company") -> json(it, buildJsonObject {
                        val text = params["query"].orEmpty()
                        val hits = entries.filter { e -> e.kind == "company" && e.name.contains(text, ignoreCase = true) }
                        put("results", JsonArray(hits.map { e -> buildJsonObject { put("id", e.id); put("name", e.name) } }))
                    })
                    // A title by its IMDb id, among movies or series as TMDB's find lists them.
                    parts.size == 2 && parts[0] == "find" && params["external_source"] == "imdb_id" -> json(it, buildJsonObject {
                        val hits = titles.filter { t -> t.imdbId == parts[1] }
                        put("movie_results", JsonArray(hits.filter { t -> !t.tv }.map { t -> buildJsonObject { put("id", t.tmdbId) } }))
                        put("tv_results", JsonArray(hits.filter { t -> t.tv }.map { t -> buildJsonObject { put("id", t.tmdbId) } }))
                    })
                    parts.size == 2 && parts[0] in setOf("movie", "tv") && title != null -> json(it, details(title))
                    // The logos in the languages asked ("null" for those without text), as TMDB's images lists them.
                    parts.size == 3 && parts[0] in setOf("movie", "tv") && parts[2] == "images" && title != null -> json(it, buildJsonObject {
                        val languages = params["include_image_language"]?.split(',')
                        val logos = title.logos.filterKeys { language -> languages == null || language in languages }
                        put("logos", JsonArray(logos.map { (language, path) ->
                            buildJsonObject { put("file_path", path); put("iso_639_1", language.takeUnless { l -> l == "null" }) }
                        }))
                        put("backdrops", JsonArray(emptyList()))
                        put("posters", JsonArray(emptyList()))
                    })
                    // The age ratings: a movie's by its release dates (one, theatrical, a country), a series' content ratings.
                    parts.size == 3 && parts[0] == "movie" && parts[2] == "release_dates" && title != null -> json(it, buildJsonObject {
                        put("id", title.tmdbId)
                        put("results", JsonArray(title.certifications.map { (country, rating) ->
                            buildJsonObject {
                                put("iso_3166_1", country)
                                put("release_dates", JsonArray(listOf(buildJsonObject { put("certification", rating); put("type", 3); put("release_date", title.date) })))
                            }
                        }))
                    })
                    parts.size == 3 && parts[0] == "tv" && parts[2] == "content_ratings" && title != null -> json(it, buildJsonObject {
                        put("id", title.tmdbId)
                        put("results", JsonArray(title.certifications.map { (country, rating) ->
                            buildJsonObject { put("iso_3166_1", country); put("rating", rating) }
                        }))
                    })
                    parts.size == 3 && parts[2] == "external_ids" && title != null -> json(it, buildJsonObject {
                        put("id", title.tmdbId)
                        put("imdb_id", title.imdbId)
                    })
                    parts.size == 2 && entry != null -> json(it, buildJsonObject {
                        put("id", entry.id)
                        put("name", entry.name)
                        // Each kind carries its picture under TMDB's field for it.
                        val field = when (entry.kind) {
                            "person" -> "profile_path"
                            "company", "network" -> "logo_path"
                            else -> "poster_path"
                        }
                        put(field, entry.imagePath)
                        if (entry.kind == "person") {
                            put("biography", entry.biography.orEmpty())
                            put("birthday", entry.birthday)
                            put("deathday", entry.deathday)
                            put("place_of_birth", entry.placeOfBirth)
                        }
                        if (entry.kind == "company" || entry.kind == "network") {
                            put("description", entry.description.orEmpty())
                            put("headquarters", entry.headquarters.orEmpty())
                            put("origin_country", entry.originCountry.orEmpty())
                        }
                        // A collection's parts: the movies that belong to it.
                        if (entry.kind == "collection") put("parts", JsonArray(titles.filter { t -> t.collection == entry.id }.map { t ->
                            buildJsonObject {
                                put("id", t.tmdbId)
                                put("title", t.name)
                                put("release_date", t.date)
                                put("poster_path", t.posterPath)
                            }
                        }))
                    })
                    parts.size == 3 && parts[0] == "person" && parts[2] == "combined_credits" && entry != null -> json(it, buildJsonObject {
                        put("id", entry.id)
                        // The titles whose cast holds the person, as TMDB lists movie and series credits together.
                        put("cast", JsonArray(titles.filter { t -> entry.id in t.cast }.map { t ->
                            buildJsonObject {
                                put("id", t.tmdbId)
                                put("media_type", if (t.tv) "tv" else "movie")
                                put(if (t.tv) "name" else "title", t.name)
                                put(if (t.tv) "first_air_date" else "release_date", t.date)
                            }
                        }))
                        put("crew", JsonArray(emptyList()))
                    })
                    else -> send(it, 404, "application/json", """{"status_code":34,"status_message":"The resource you requested could not be found."}""".toByteArray())
                }
            }
        }
    }

    // A title's details with the fields it was given (the companies behind it and, for a series, its networks); the vote average only when it has one.
    private fun details(t: Title): JsonObject = buildJsonObject {
        put("id", t.tmdbId)
        put(if (t.tv) "name" else "title", t.name)
        put(if (t.tv) "first_air_date" else "release_date", t.date)
        put("overview", t.overview.orEmpty())
        put("genres", JsonArray(t.genres.mapIndexed { i, g -> buildJsonObject { put("id", i + 1); put("name", g) } }))
        if (t.tv) put("episode_run_time", JsonArray(listOfNotNull(t.runtime).map { r -> JsonPrimitive(r) })) else put("runtime", t.runtime)
        put("status", t.status)
        put("vote_average", t.vote)
        put("backdrop_path", t.backdropPath)
        put("poster_path", t.posterPath)
        t.collection?.let { id -> entries.find { e -> e.kind == "collection" && e.id == id } }?.let { e ->
            put("belongs_to_collection", buildJsonObject { put("id", e.id); put("name", e.name); put("poster_path", e.imagePath) })
        }
        put("production_companies", refs("company", t.companies))
        if (t.tv) put("networks", refs("network", t.networks))
    }

    // The entries of [kind] with these ids, as a title's details list them (id, name, logo).
    private fun refs(kind: String, ids: List<Int>) = JsonArray(ids.mapNotNull { id -> entries.find { e -> e.kind == kind && e.id == id } }.map { e ->
        buildJsonObject {
            put("id", e.id)
            put("name", e.name)
            put("logo_path", e.imagePath)
        }
    })

    // Titles of the company (with_companies) or network (with_networks) in sort_by's order, 20 a page.
    private fun discover(tv: Boolean, params: Map<String, String>): JsonObject {
        val company = params["with_companies"]?.toIntOrNull()
        val network = params["with_networks"]?.toIntOrNull()
        val matching = titles.filter { t ->
            t.tv == tv && (company == null || company in t.companies) && (network == null || network in t.networks)
        }
        val sorted = when (params["sort_by"]) {
            "vote_average.desc" -> matching.sortedByDescending { t -> t.vote }
            "primary_release_date.desc", "first_air_date.desc" -> matching.sortedByDescending { t -> t.date.orEmpty() }
            else -> matching
        }
        val page = params["page"]?.toIntOrNull() ?: 1
        return buildJsonObject {
            put("page", page)
            put("total_pages", maxOf(1, (sorted.size + 19) / 20))
            put("results", JsonArray(sorted.drop((page - 1) * 20).take(20).map { t ->
                buildJsonObject {
                    put("id", t.tmdbId)
                    put(if (tv) "name" else "title", t.name)
                    put(if (tv) "first_air_date" else "release_date", t.date)
                    put("vote_average", t.vote)
                }
            }))
        }
    }

    fun start(): TmdbServer = apply { server.start() }

    fun stop() = server.stop(0)
}
