/*
 * Holds one snapshot of the bellebex settings screen: on/off switches, one API key per provider,
 * the stream sorting and filtering choices, name and description templates, and the QR formatter
 * server state. Its methods derive playback readiness from the keys. A provider id is mapped to
 * its key field, providers from BellebexProviders.all() are kept when keyed and able to resolve,
 * and the preferred resolver is chosen from that list, with the enabled flag gating readiness.
 */
package app.settings

import android.graphics.Bitmap
import com.teltavan.tv.domain.model.BellebexStreamCodecFilter
import com.teltavan.tv.domain.model.BellebexStreamFeatureFilter
import com.teltavan.tv.domain.model.BellebexStreamMinimumQuality
import com.teltavan.tv.domain.model.BellebexStreamPreferences
import com.teltavan.tv.domain.model.BellebexStreamSortMode
import bellebex.CacheCheckMode
import bellebex.BellebexProvider
import bellebex.BellebexProviders

data class BellebexSettingsUiState(
    val enabled: Boolean,
    val cloudLibraryEnabled: Boolean,
    val torboxApiKey: String,
    val premiumizeApiKey: String,
    val realBellebexApiKey: String,
    val allBellebexApiKey: String,
    val bellebexLinkApiKey: String,
    val preferredResolverProviderId: String,
    val instantPlaybackPreparationLimit: Int,
    val streamMaxResults: Int,
    val streamSortMode: BellebexStreamSortMode,
    val streamMinimumQuality: BellebexStreamMinimumQuality,
    val streamDolbyVisionFilter: BellebexStreamFeatureFilter,
    val streamHdrFilter: BellebexStreamFeatureFilter,
    val streamCodecFilter: BellebexStreamCodecFilter,
    val streamPreferences: BellebexStreamPreferences,
    val streamNameTemplate: String,
    val streamDescriptionTemplate: String,
    val isFormatterQrModeActive: Boolean,
    val formatterQrCodeBitmap: Bitmap?,
    val formatterServerUrl: String?,
    val serverError: String?,
) {
    /**
     * Builds the id-to-key map on each call; an unknown id such as "foo" misses the map and
     * orEmpty turns the null into "", so that provider counts as unkeyed.
     */
    fun apiKeyFor(providerId: String): String {
        return mapOf(
            "torbox" to torboxApiKey,
            "premiumize" to premiumizeApiKey,
            "realdebrid" to realBellebexApiKey,
            "alldebrid" to allBellebexApiKey,
            "debridlink" to bellebexLinkApiKey,
        )[providerId].orEmpty()
    }

    fun findPreferredResolver(): BellebexProvider? {
        // Falls back to the first keyed resolver when the preferred id is blank, stale or unkeyed,
        // so null comes back only when no provider qualifies; e.g. preferred "torbox" with no
        // torbox key but a keyed resolving "premiumize" yields premiumize.
        return getResolverProviders().firstOrNull { it.id == preferredResolverProviderId } ?: getResolverProviders().firstOrNull()
    }

    /**
     * Ready needs bellebex enabled and at least one keyed resolver. The preferred id alone is not
     * required to match.
     */
    fun isPlaybackReady(): Boolean = enabled && findPreferredResolver() != null

    /**
     * The result keeps the order of BellebexProviders.all(), and that order decides the fallback in
     * findPreferredResolver.
     */
    fun getResolverProviders(): List<BellebexProvider> {
        // isNotBlank drops keys made only of spaces, and a keyed provider that supports neither
        // resolve mode, such as one supporting only CloudLibrary, is left out.
        return BellebexProviders.all()
            .filter { provider ->
                apiKeyFor(provider.id).isNotBlank() &&
                    (provider.supportsMode(CacheCheckMode.ClientResolve) || provider.supportsMode(CacheCheckMode.LocalTorrentResolve))
            }
    }

    fun hasCloudLibraryProvider(): Boolean {
        // Reads only the keys and CloudLibrary support; neither enabled nor cloudLibraryEnabled
        // affects the result.
        return BellebexProviders.all().any { provider ->
            apiKeyFor(provider.id).isNotBlank() && provider.supportsMode(CacheCheckMode.CloudLibrary)
        }
    }
}
