/*
 * Keys local file requests by their string form plus the file's last-modified time, so editing a
 * file changes its key; other schemes, asset paths or a disabled option yield null.
 */
package app.cachekey

import imagedata.FetchUtils
import imagedata.ImageRequest
import imagerequest.CachePolicy2
import imagerequest.ImageRequestContext
import okio.Path.Companion.toPath

class FileCacheKeyFactory : CacheKeyFactory {
    override fun key(data: Any, requestContext: ImageRequestContext): String? {
        val request = data as ImageRequest
        // A null scheme passes through and is handled as a plain path.
        if (request.scheme != null && request.scheme != "file") return null
        request.uri ?: return null

        if (request.scheme == "file" && FetchUtils.pathSegments(request).firstOrNull() == "android_asset") {
            return null
        }
        if (!(FetchUtils.optionValue(requestContext, CachePolicy2.fileLastModifiedKey) as Boolean)) return null

        val filePath = FetchUtils.filePath(request) ?: return null
        val metadata = requestContext.fileSystem.metadata(filePath.toPath())
        val lastModifiedAtMillis = metadata.lastModifiedAtMillis
        // For example, a file last modified at 1700 gives "<request>-1700".
        return "$request-$lastModifiedAtMillis"
    }
}
