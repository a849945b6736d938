/*
 * Fetches details for a company or a network by id and turns them into import metadata: a
 * non-blank name and a logo image URL at size w500. Both methods take the same steps and throw
 * with a localized message when the response has no body.
 */
package tmdb

import com.teltavan.tv.R

internal class CompanyNetworkLoader {

    suspend fun loadCompany(repo: TmdbCollectionRepository, companyId: Int): TmdbSourceImportMetadata {
        val body = repo.api.getCompanyDetails(companyId, "YOUR_TMDB_API_KEY").body()
            ?: error(repo.resolveString(R.string.tmdb_error_company_not_found))
        // A blank or empty name is stored as a null title instead of being kept.
        val title = body.name?.takeIf { value -> value.isNotBlank() }
        val imageUrl = TmdbCollectionRepository.imageUrl(body.logoPath, "w500")
        return TmdbSourceImportMetadata(title = title, coverImageUrl = imageUrl)
    }

    suspend fun loadNetwork(repo: TmdbCollectionRepository, networkId: Int): TmdbSourceImportMetadata {
        val body = repo.api.getNetworkDetails(networkId, "YOUR_TMDB_API_KEY").body()
            ?: error(repo.resolveString(R.string.tmdb_error_network_not_found))
        val title = body.name?.takeIf { value -> value.isNotBlank() }
        val imageUrl = TmdbCollectionRepository.imageUrl(body.logoPath, "w500")
        return TmdbSourceImportMetadata(title = title, coverImageUrl = imageUrl)
    }
}
