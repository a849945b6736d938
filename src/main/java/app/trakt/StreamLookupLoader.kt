/*
 * Finds stream results for a mal value and season and caches the merged list in the repository
 * under a key built from street, mal and season. On a miss, relation lookup and metadata ID fetch
 * start together; the MAL and AniList IDs then feed two parallel fast-stream fetches, and all
 * three results are merged.
 */
package app.trakt

import app.retry.CodeHelpers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class StreamLookupLoader(
    private val street: Int,
    private val mal: String,
    private val season: Int,
    private val traktId: ListRepository,
) {
    suspend operator fun invoke(): List<Any?> = coroutineScope {
        val cid = CodeHelpers.concatParts(street, mal, ":", ":", season)
        val repo = traktId
        val cached = repo.streamLookupCache[cid]
        // A cache hit returns without any fetch.
        if (cached != null) return@coroutineScope cached as List<Any?>
        val rels = async { AnimeIdResolver.getStreamRelations(repo, mal, street, season) }
        val md = async { CachedDetailLoader.getMetadataIds(repo, mal) }
        val ids = md.await()
        val malId = ids?.mal
        val anilist = ids?.anilist
        val fastNon = async {
            FastStreamRepository.fetchForRequirement(repo, malId, 0, season)
        }
        val fastZero = async {
            FastStreamRepository.fetchForRequirement(repo, anilist, 1, season)
        }
        val byMal = fastNon.await()
        val byAnilist = fastZero.await()
        val relations = rels.await()
        val merged = repo.mergeStreamResults(byMal, byAnilist, relations)
        repo.streamLookupCache[cid] = merged
        merged
    }
}
