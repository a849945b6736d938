/*
 * Runs one of five actions chosen by an integer kind: load a catalog on a HomeViewModel, write a
 * card depth flag for a surface, change a set of disabled provider names, change a set of enabled
 * providers, or call a load-more callback near the end of a list. The kind decides the type each
 * captured value is cast to, so a constructor must pair a kind with values of matching types.
 * Kinds 1 to 3 read and write through the object passed to invoke; kind 0 and the load-more kind
 * use the owner set by the secondary constructor.
 */
package app.ui3

import app.crypto.StreamHelpers
import app.home.HomeViewModel
import com.teltavan.tv.data.local.CollectionBackup
import com.teltavan.tv.data.local.LayoutPreferenceDataStore
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.data.local.ProviderType
import com.teltavan.tv.domain.model.CardDepthSurface
import f0.p_2
import f0.z
import t4.b_2

internal class CatalogActionLambda(
    private val kind: Int,
    private val value: Any?,
    private val second: Any?,
    private val enabled: Boolean,
) : suspend (Any?) -> Unit {
    /**
     * Owner is left null here, which is harmless because kind 3 takes its target from the invoke
     * argument.
     */
    constructor(value: PlayerSettingsStore, enabled: Boolean, second: ProviderType) : this(kind = 3, value, second, enabled)

    /**
     * The body runs after the property initializer below has set owner to null, so this assignment
     * is the value that stays.
     */
    constructor(enabled: Boolean, owner: Any?, value: Any?, second: Any?, kind: Int) : this(kind, value, second, enabled) {
        this.owner = owner
    }

    private var owner: Any? = null

    override suspend fun invoke(argument: Any?) {
        // Kinds 1 to 3 edit the preferences passed in; the other kinds use the captured owner.
        val owner = if (kind in 1..3) argument else this.owner
        when (kind) {
            0 -> {
                // Kind 0 only loads when the flag is false and no owner was captured; a non-null
                // owner makes the call do nothing.
                if (!enabled && owner == null) {
                    val viewModel = value as HomeViewModel
                    val detailKey = second as String
                    viewModel.loadCatalog(detailKey)
                }
            }

            1 -> {
                val surface = value as CardDepthSurface
                val editor = owner as b_2
                val layout = second as LayoutPreferenceDataStore
                // The when covers every CardDepthSurface value, so each surface maps to its own
                // key.
                val preferenceKey = when (surface) {
                    CardDepthSurface.POSTERS -> layout.postersDepthKey
                    CardDepthSurface.CONTINUE_WATCHING -> layout.continueWatchingDepthKey
                    CardDepthSurface.EPISODE_CARDS -> layout.episodeCardsDepthKey
                    CardDepthSurface.CAST -> layout.castDepthKey
                    CardDepthSurface.TRAILERS -> layout.trailersDepthKey
                }
                editor.e(
                    preferenceKey,
                    enabled,
                )
            }

            2 -> {
                val targetProviderName = second as String
                val editor = owner as b_2
                val collectionBackup = value as CollectionBackup
                // A missing key is read as an empty set.
                val currentProviders = editor.b(collectionBackup.disabledProvidersKey) as Set<String>? ?: emptySet()
                // The result is a new set, so the set read back is not changed in place.
                val expandedProviders = currentProviders.toMutableSet()
                // The two IStream providers are always toggled together.
                val providersToToggle = if (
                    targetProviderName.equals("IStreamCDN", ignoreCase = true) ||
                    targetProviderName.equals("IStreamFlare", ignoreCase = true)
                ) {
                    listOf("IStreamCDN", "IStreamFlare")
                } else {
                    listOf(targetProviderName)
                }

                // The stored set lists disabled names, so enabling removes them; for example,
                // disabling "istreamflare" adds both "IStreamCDN" and "IStreamFlare", and adding a
                // name already present changes nothing.
                if (enabled) {
                    expandedProviders.removeAll(providersToToggle)
                } else {
                    expandedProviders.addAll(providersToToggle)
                }
                editor.e(collectionBackup.disabledProvidersKey, expandedProviders)
            }

            3 -> {
                val provider = second as ProviderType
                val editor = owner as b_2
                val playerSettingsStore = value as PlayerSettingsStore
                // Any stored name for which fromValue returns null is dropped here, so it is also
                // missing from the set written back.
                val currentProviders = (editor.b(playerSettingsStore.enabledProvidersKey) as Set<String>?)?.mapNotNull { providerName ->
                    StreamHelpers.fromValue(providerName)
                }?.toSet() ?: emptySet()
                val updatedProviders = if (enabled) {
                    currentProviders + provider
                } else {
                    currentProviders - provider
                }
                // Providers are written back as their string values, the same form read above.
                editor.e(
                    playerSettingsStore.enabledProvidersKey,
                    updatedProviders.map(ProviderType::value).toSet(),
                )
            }

            else -> {
                if (!enabled) {
                    return
                }
                val folderContext = owner as z
                val loadedItems = value as List<*>
                val onLoadMore = second as () -> Unit
                // If m is empty there is no last visible index and nothing loads.
                val lastVisibleIndex = (folderContext.g().m.lastOrNull() as p_2?)?.a ?: return
                // With 20 loaded items the threshold is 14, so a last index of 14 or more calls
                // onLoadMore; an empty list gives -6, so any index triggers it.
                if (lastVisibleIndex >= loadedItems.size - 6) {
                    onLoadMore.invoke()
                }
            }
        }
    }
}
