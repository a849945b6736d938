/*
 * Adapts the Torbox API to BellebexProvider by listing torrent, usenet and web-download items as
 * CloudFolder lists and fetching per-file download links. listCloudItems sends each of the three
 * list responses through parseItems, which turns an API envelope into folders and throws when the
 * envelope reports failure. requestDownloadLink picks the endpoint from the folder type and maps
 * the envelope to DownloadLink, LinkFailure or NoLink. Both paths rethrow CancellationException so
 * cancelling the calling coroutine is not turned into a failure value.
 */
package app.cloud.progress

import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.dto.TorboxCloudItemDto
import com.teltavan.tv.data.remote.dto.TorboxEnvelopeDto
import bellebex.BellebexProviderInfo
import bellebex.BellebexProviders
import java.util.concurrent.CancellationException
import retrofit2.Response

class TorboxProvider(
    private val api: TorboxApi
) : BellebexProvider {
    /**
     * Its id and name are copied into every CloudFolder built by parseItems.
     */
    override val provider: BellebexProviderInfo = BellebexProviders.TORBOX

    /**
     * Lists are joined in the order torrents, usenet, web downloads; if any endpoint fails,
     * parseItems throws and the whole Result fails, discarding the other lists.
     */
    override suspend fun listCloudItems(apiKey: String): Result<List<CloudFolder>> = runCatching {
        val bearerToken = "Bearer $apiKey"
        parseItems(api.listCloudTorrents(bearerToken), CloudType.Torrent) +
            parseItems(api.listCloudUsenet(bearerToken), CloudType.Usenet) +
            parseItems(api.listCloudWebDownloads(bearerToken), CloudType.WebDownload)
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * The fold maps null to NoLink and any Exception to LinkFailure with its message; cancellation
     * and non-Exception throwables are rethrown.
     */
    override suspend fun requestDownloadLink(
        apiKey: String,
        folder: CloudFolder,
        file: CloudFile
    ): LinkResult = runCatching<LinkResult?> {
        // Non-video files return null, later NoLink, without any network call.
        if (!file.isVideo) return@runCatching null
        val bearerToken = "Bearer $apiKey"
        // The key goes both in the bearer header and as a query parameter; folder types other than
        // these three yield LinkFailure(null).
        val response = when (folder.type) {
            CloudType.Torrent -> api.requestCloudTorrentDownloadLink(
                authorizationBearer = bearerToken,
                apiKeyQuery = apiKey,
                torrentId = folder.id,
                fileId = file.id
            )
            CloudType.Usenet -> api.requestCloudUsenetDownloadLink(
                authorizationBearer = bearerToken,
                apiKeyQuery = apiKey,
                usenetId = folder.id,
                fileId = file.id
            )
            CloudType.WebDownload -> api.requestCloudWebDownloadLink(
                authorizationBearer = bearerToken,
                apiKeyQuery = apiKey,
                webDownloadId = folder.id,
                fileId = file.id
            )
            else -> return@runCatching LinkFailure(null)
        }
        val apiResponse = response.raw()
        val body = response.body()
        // detail is preferred over error as the failure text; a successful response with a null
        // body passes this check and ends as LinkFailure(null) below.
        if (!apiResponse.isSuccessful || body?.success == false) {
            return@runCatching LinkFailure(body?.detail ?: body?.error)
        }
        // A blank URL also gives LinkFailure(null); a blank file name becomes a null filename.
        body?.data
            ?.takeIf { it.isNotBlank() }
            ?.let { url -> DownloadLink(url = url, filename = file.name.takeIf(String::isNotBlank), size = file.size) }
            ?: LinkFailure(null)
    }.fold(
        onSuccess = { it ?: NoLink },
        onFailure = { error -> if (error is CancellationException || error !is Exception) throw error else LinkFailure(error.message) }
    )

    /**
     * The exception message is detail, then error, then the non-blank error body, and may be null;
     * items lacking both a normalized id and a non-blank hash are dropped.
     */
    fun parseItems(
        response: Response<TorboxEnvelopeDto<List<TorboxCloudItemDto>>>,
        type: CloudType
    ): List<CloudFolder> {
        val apiResponse = response.raw()
        val body = response.body()
        if (!apiResponse.isSuccessful || body?.success == false) {
            throw IllegalStateException(body?.detail ?: body?.error ?: response.errorBody()?.string()?.takeIf(String::isNotBlank))
        }
        return body?.data.orEmpty().mapNotNull { item ->
            val id = normalizeId(item.id)
                ?: item.hash?.trim()?.takeIf(String::isNotBlank)
                ?: return@mapNotNull null
            // The name falls back to the id, so a folder always gets some name.
            val name = item.name?.trim()?.takeIf(String::isNotBlank) ?: id
            val folderName = name.trim().takeIf { it.isNotBlank() }
            val files = item.files.orEmpty().mapNotNull { file ->
                val shortName = file.shortName?.trim()?.takeIf(String::isNotBlank)
                val fileName = file.name?.trim()?.takeIf(String::isNotBlank)
                val absolutePath = file.absolutePath?.trim()
                val absolutePathName = absolutePath
                    ?.substringAfterLast('/')
                    ?.substringAfterLast('\\')
                    ?.takeIf(String::isNotBlank)
                val absolutePathTail = absolutePath?.takeIf(String::isNotBlank)
                // A name containing a path separator contributes only its last segment as
                // nameTail; a plain name is used whole as fileBasenameName.
                val nameHasSeparator = fileName?.let { it.contains('/') || it.contains('\\') } == true
                val nameTail = fileName
                    ?.takeIf { nameHasSeparator }
                    ?.substringAfterLast('/')
                    ?.substringAfterLast('\\')
                    ?.takeIf(String::isNotBlank)
                val fileBasenameName = fileName?.takeIf { !nameHasSeparator }

                // Candidates in order of preference; names equal to the folder name are skipped.
                val candidates = listOf(
                    shortName,
                    nameTail,
                    fileBasenameName,
                    absolutePathName,
                    fileName,
                    absolutePathTail
                )
                // A candidate is kept only if it does not normalize to the folder name, and it
                // either contains a dot or does not normalize to the path's file name minus
                // extension; if none passes, the first non-blank candidate is used anyway.
                val displayName = candidates.firstOrNull {
                    !it.isNullOrBlank() &&
                    normalizeName(it).let { normalized -> normalized.isBlank() || normalized != folderName?.let(::normalizeName) } &&
                    // Also reject names without an extension that equal the path's file name without its extension
                    (it.contains('.') || normalizeName(it).let { normalized -> normalized.isBlank() || normalized != absolutePathName?.substringBeforeLast('.')?.let(::normalizeName) })
                } ?: firstNotBlank(candidates)

                // Files with no usable name at all are dropped.
                displayName?.let {
                    val fileId = normalizeId(file.id)
                    val mimeType = firstNotBlank(listOf(file.mimeType, file.mimeTypeAlt))
                    // A file counts as video only if it has an id, which link requests need, and
                    // either a video/ MIME type or a lowercased extension in videoExtensions.
                    CloudFile(
                        id = fileId,
                        name = it,
                        size = file.size,
                        mimeType = mimeType,
                        isVideo = fileId != null && (mimeType?.lowercase().orEmpty().startsWith("video/") || it.substringAfterLast('.', "").lowercase() in videoExtensions)
                    )
                }
            }
            // Size falls back to totalSize, then the sum of known file sizes. Progress above 1.0
            // is read as a percentage: 45.0 becomes 0.45, 150.0 becomes 1.5 and is clamped to 1.0.
            CloudFolder(
                providerId = provider.id,
                providerName = provider.name,
                id = id,
                type = type,
                name = name,
                status = firstNotBlank(listOf(item.status, item.downloadState, item.state)),
                size = item.size ?: item.totalSize ?: files.mapNotNull(CloudFile::size).takeIf { it.isNotEmpty() }?.sum(),
                progress = (item.progress ?: item.downloadProgress)
                    ?.let { if (it > 1.0) it / 100.0 else it }
                    ?.toFloat()
                    ?.coerceIn(0f, 1f),
                files = files
            )
        }
    }
}
