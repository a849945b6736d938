/*
 * Asks TorBox or Premiumize which torrent infohashes are already cached and returns the hits as a
 * map from lowercase hash to optional name and size. Both methods first run the hashes through
 * normalizeHashes and return an empty map without a network call when nothing is left. Both send
 * the trimmed key as a Bearer header. A null result means the request failed, the response
 * reported failure, or a non-cancellation exception was thrown; cancellation is rethrown so
 * coroutine cancellation still propagates.
 */
package bellebex

import com.teltavan.tv.data.remote.api.PremiumizeApi
import com.teltavan.tv.data.remote.api.TorboxApi
import com.teltavan.tv.data.remote.dto.TorboxCheckCachedRequestDto

class BellebexCacheChecker(
    val torboxApi: TorboxApi,
    val premiumizeApi: PremiumizeApi,
) {

    /** Maps each cached infohash (lowercase) to its item details; null when the check fails. */
    suspend fun checkTorboxCache(
        apiKey: String,
        hashes: List<String>,
    ): Map<String, LocalBellebexCachedItem>? {
        return try {
            val hashes = normalizeHashes(hashes)
            if (hashes.isEmpty()) return emptyMap()
            val auth = "Bearer ${apiKey.trim()}"
            val response = torboxApi.checkCached(
                auth,
                body = TorboxCheckCachedRequestDto(hashes = hashes),
            )
            val body = response.body()

            // A successful response with a null body is not a failure here, because null == false
            // is false, so the result is an empty map.
            if (!response.isSuccessful || body?.success == false) return null

            // Keys are lowercased to match the normalized hashes callers look up.
            body?.data.orEmpty().mapKeys { it.key.lowercase() }.mapValues {
                val hit = it.value
                LocalBellebexCachedItem(
                    name = hit.name,
                    size = hit.size,
                )
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
    }

    suspend fun checkPremiumizeCache(
        apiKey: String,
        hashes: List<String>,
    ): Map<String, LocalBellebexCachedItem>? {
        return try {
            val hashes = normalizeHashes(hashes)
            if (hashes.isEmpty()) return emptyMap()
            val auth = "Bearer ${apiKey.trim()}"
            // Each hash is queried as a magnet URI.
            val queryMagnets = hashes.map { "magnet:?xt=urn:btih:$it" }
            val response = premiumizeApi.checkCache(auth, queryMagnets)
            val body = response.body()

            // A null body gives a null status, which does not equal "error", so it also yields an
            // empty map rather than null.
            if (!response.isSuccessful || body?.status.equals("error", ignoreCase = true)) {
                return null
            }

            // Premiumize answers with arrays in query order, for example hashes [a, b] with
            // response [true, false] keep only a, named by filename[0] and sized by filesize[0]; a
            // short or missing array leaves that hash out or its field null.
            hashes.mapIndexedNotNull { index, hash ->
                if (body?.response?.getOrNull(index) == true) {
                    hash to LocalBellebexCachedItem(
                        name = body.filename?.getOrNull(index),
                        size = body.filesize?.getOrNull(index),
                    )
                } else {
                    null
                }
            }.toMap()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
    }

    companion object {
        /**
         * For example [" ABC", "abc", ""] becomes ["abc"], keeping first-appearance order.
         */
        fun normalizeHashes(hashes: List<String>): List<String> =
            hashes.map { it.trim().lowercase() }
                .filter { it.isNotBlank() }
                .distinct()
    }
}
