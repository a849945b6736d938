package app.cloud.progress

import bellebex.BellebexProviderInfo

/** A debrid service's cloud: the user's downloads and a playable link for one file in them. */
interface BellebexProvider {
    val provider: BellebexProviderInfo

    suspend fun listCloudItems(apiKey: String): Result<List<CloudFolder>>

    suspend fun requestDownloadLink(apiKey: String, folder: CloudFolder, file: CloudFile): LinkResult
}
