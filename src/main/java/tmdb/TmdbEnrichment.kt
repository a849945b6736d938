package tmdb

import com.teltavan.tv.domain.model.MetaCompany

/** TMDB's details of one title, laid over add-on data where the TMDB settings allow. */
data class TmdbEnrichment(
    val localizedTitle: String? = null,
    val overview: String? = null,
    val backdrop: String? = null,
    val logo: String? = null,
    val releaseDate: String? = null,
    val genres: List<String> = emptyList(),
    val runtimeMinutes: Int? = null,
    val rating: Double? = null,
    val certification: String? = null,
    val statusLabel: String? = null,
    val countries: List<String>? = null,
    val language: String? = null,
    val poster: String? = null,
    val productionCompanies: List<MetaCompany> = emptyList(),
    val networks: List<MetaCompany> = emptyList(),
    /** The collection a movie belongs to: its TMDB id and name. */
    val collectionId: Int? = null,
    val collectionName: String? = null,
    /** The title's cast in billing order (the player's, fetchMetadata). */
    val cast: List<com.teltavan.tv.domain.model.MetaCastMember> = emptyList(),
) {
    // The same details under the names home's enrichment reads them by (HeroEnricher, MetaPreviewUpdates):
    // the overview, the status, the age rating, and the release as the add-ons give it, its year.
    val description: String? get() = overview
    val status: String? get() = statusLabel
    val ageRating: String? get() = certification
    val releaseInfo: String? get() = releaseDate?.take(4)?.takeIf { it.length == 4 }
}
