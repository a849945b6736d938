/*
 * Makes cache keys by kind: kind 0 keys android.resource requests by their string plus the masked
 * uiMode bits, so a change in those bits yields a new key; other kinds use the URI string.
 */
package app.cachekey

import imagedata.ImageRequest
import imagerequest.ImageRequestContext

class ResourceCacheKeyFactory(val kind: Int) : CacheKeyFactory {

    override fun key(data: Any, requestContext: ImageRequestContext): String? =
        when (kind) {
            0 -> {
                val request = data as ImageRequest
                if (request.scheme == "android.resource") {
                    "$request:${requestContext.context.resources.configuration.uiMode and 0x00000030}"
                } else {
                    null
                }
            }

            // Any other kind keys by the data's own string value
            else -> (data as ImageRequest).uriString
        }
}
