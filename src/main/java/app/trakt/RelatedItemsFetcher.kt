/*
 * Fetches up to 20 related movies or shows for a given slug, passing the resolved target's slug
 * along to the repository's API.
 */
package app.trakt

internal class RelatedItemsFetcher(
    private val repository: TraktRelatedRepository,
    private val target: ResolvedRelatedTarget,
) {
    suspend fun fetchMovie(slug: String) =
        repository.api.getMovieRelated(slug, target.slug, limit = 20)

    suspend fun fetchShow(slug: String) =
        repository.api.getShowRelated(slug, target.slug, limit = 20)
}
