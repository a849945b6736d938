/*
 * Runs one addon repository call for a manifest URL, picked by the variant fixed at construction,
 * and each path casts the view model's addonRepository to AddonRepository. fetchInfo wraps
 * fetchAddon and maps only a Success to AddonInfo, so timeouts, other results and exceptions all
 * give null.
 */
package app.ui4

import com.teltavan.tv.core.server.AddonInfo
import com.teltavan.tv.domain.model.Addon
import app.trakt.AddonRepository
import result.Success
import kotlinx.coroutines.withTimeoutOrNull

class AddonInfoFetcher(
    private val source: AddonCatalogViewModel,
    private val manifestUrl: String,
    private val variant: Int
) {
    // Variant 0 fetches the addon, variant 1 builds its info within a timeout, any other variant installs it
    suspend operator fun invoke(): Any? {
        return when (variant) {
            0 -> fetchAddon()
            1 -> fetchInfo()
            else -> {
                run()
                Unit
            }
        }
    }

    suspend fun run(): Unit {
        (source.addonRepository as AddonRepository).installAddon(manifestUrl)
    }

    suspend fun fetchAddon(): Any? {
        return (source.addonRepository as AddonRepository).fetchAddon(manifestUrl)
    }

    suspend fun fetchInfo(): AddonInfo? {
        return try {
            // withTimeoutOrNull returns null after 15 seconds, and that null then fails the
            // Success check.
            val result = withTimeoutOrNull(15_000L) { fetchAddon() }
            if (result is Success<*>) {
                val addon = result.data as Addon
                AddonInfo(
                    addon.baseUrl,
                    addon.name.ifBlank { manifestUrl },
                    addon.description,
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
