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
    val productionCompanies: List<MetaCompany> = emptyList(),
    val networks: List<MetaCompany> = emptyList(),
)
