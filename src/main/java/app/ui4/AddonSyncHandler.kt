/*
 * Works as a one-argument function whose behaviour is fixed by mode, with every branch reading
 * from or calling into the owning AddonCatalogViewModel. Mode 0 turns a DisposableEffectScope into
 * a CleanupDisposable. Mode 1 compares a PendingAddonChange with the installed addons, catalog
 * order and disabled catalogs, stores the differences as PendingChangeInfo in uiState, and starts
 * installing any newly proposed URLs. Modes 2 and 3 handle TMDB metadata and search requests,
 * while mode 4 and every other mode handle Trakt metadata and search. These four request branches
 * block the calling thread with runBlocking until the suspend call returns.
 */
package app.ui4

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import app.callbacks.CleanupDisposable
import com.teltavan.tv.core.server.PendingAddonChange
import com.teltavan.tv.core.server.TmdbSourceMetadataRequest
import com.teltavan.tv.core.server.TmdbSourceSearchRequest
import com.teltavan.tv.core.server.TraktSourceMetadataRequest
import com.teltavan.tv.core.server.TraktSourceSearchRequest
import com.teltavan.tv.domain.model.TmdbCollectionSourceType
import com.teltavan.tv.domain.model.enabledAddons
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AddonSyncHandler(
    private val mode: Int,
    private val owner: AddonCatalogViewModel,
) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        // Each branch casts arg to the type its mode expects, so a mismatched argument throws
        // ClassCastException instead of falling through.
        val result = when (mode) {
            0 -> {
                arg as DisposableEffectScope
                CleanupDisposable(owner, 2)
            }
            1 -> {
                val change = arg as PendingAddonChange
                val catalogRows = AddonCatalogViewModel.buildCatalogRows(
                    owner.uiState.value.installedAddons.enabledAddons(),
                    owner.savedCatalogOrder,
                    owner.disabledCatalogKeys,
                )
                val allKeysList = owner.collections
                 .map { "collection_${it.id}" }
                // Valid order keys are the catalog row keys plus one "collection_<id>" key per
                // collection; proposed keys outside this set are discarded below.
                val allKeys = (catalogRows.map { it.key } + allKeysList)
                    .toSet()
                // Labels look like "catalogName • addonName" and are keyed by disableKey, which
                // also defines which proposed disabled keys are accepted.
                val labelByDisableKey = catalogRows.associate { it.disableKey to "${it.catalogName} • ${it.addonName}" }
                val currentNormalizedInstalled = owner.uiState.value.installedAddons.map { AddonCatalogViewModel.normalizeUrl(it.baseUrl) }.toSet()
                val proposedNormalizedInstalled = change.proposedUrls.map { AddonCatalogViewModel.normalizeUrl(it) }.toSet()
                // URLs are compared after normalizeUrl but kept in their original spelling, so a
                // proposed URL that normalizes to an installed one counts as already present.
                val proposedOnlyUrls = change.proposedUrls.filter { AddonCatalogViewModel.normalizeUrl(it) !in currentNormalizedInstalled }
                val installedOnlyUrls = owner.uiState.value.installedAddons.map { it.baseUrl }.filter { AddonCatalogViewModel.normalizeUrl(it) !in proposedNormalizedInstalled }

                val defaultOrder = catalogRows.map { it.key }
                // An empty proposal keeps the current row order; otherwise unknown keys are
                // dropped and duplicates keep their first position, e.g. [b, q, b, a] with valid
                // keys {a, b} gives [b, a].
                val proposedOrder = if (change.proposedCatalogOrderKeys.isEmpty()) {
                    defaultOrder
                } else {
                    change.proposedCatalogOrderKeys
                        .asSequence()
                        .filter { it in allKeys }
                        .distinct()
                        .toList()
                }

                val currentDisabled = catalogRows.filter { it.isDisabled }.map { it.disableKey }.toSet()
                // An empty proposed list is read as keeping the current disabled set, not as
                // enabling every catalog.
                val proposedDisabled = if (change.proposedDisabledCatalogKeys.isEmpty()) {
                    currentDisabled.toList()
                } else {
                    change.proposedDisabledCatalogKeys.asSequence().filter { it in labelByDisableKey }.distinct().toList()
                }
                val proposedDisabledSet = proposedDisabled.toSet()
                // Set differences in both directions, e.g. current {x, y} and proposed {y, z} give
                // enabled [label x] and disabled [label z]; keys without a label are skipped by
                // mapNotNull.
                val enabledCatalogs = (currentDisabled - proposedDisabledSet).mapNotNull { labelByDisableKey[it] }
                val disabledCatalogs = (proposedDisabledSet - currentDisabled).mapNotNull { labelByDisableKey[it] }
                val currentOrder = catalogRows.map { it.key }
                // currentOrder holds only catalog rows, so a proposal that also lists collection
                // keys, such as [a, b, collection_1] against [a, b], always counts as changed.
                val catalogOrderChanged = proposedOrder != currentOrder
                val currentInstalledUrls = owner.uiState.value.installedAddons.associate { AddonCatalogViewModel.normalizeUrl(it.baseUrl) to it.displayName }
                // Maps each installed URL that the proposal drops to that addon's display name,
                // falling back to the URL itself when no name is found under its normalized form.
                val tmdbAddonUrls = installedOnlyUrls.associateWith { url ->
                    val normalizedUrl = AddonCatalogViewModel.normalizeUrl(url)
                    currentInstalledUrls[normalizedUrl] ?: url
                }

                val collectionsJson = change.proposedCollectionsJson
                val hasCollectionsBackup = collectionsJson != null
                // A backup that fails to decode still sets hasCollectionsBackup but reports a
                // count of 0.
                val collectionsCount = if (collectionsJson != null) {
                    try {
                        owner.collectionsDataStore.decodeCollections(collectionsJson).size
                    } catch (e: Exception) {
                        0
                    }
                } else 0

                owner.uiState.update {
                    it.copy(
                        pendingChange = PendingChangeInfo(
                            change.id,
                            change.proposedUrls,
                            proposedOrder,
                            proposedDisabled,
                            proposedOnlyUrls,
                            installedOnlyUrls,
                            catalogOrderChanged,
                            disabledCatalogs,
                            enabledCatalogs,
                            emptyMap(),
                            tmdbAddonUrls,
                            hasCollectionsBackup,
                            collectionsJson,
                            collectionsCount,
                            change.proposedDisabledCollectionKeys,
                            change.proposedFollowAddonsOrder,
                            false,
                        )
                    )
                }

                // Installation runs in viewModelScope and is not awaited, so this branch returns
                // Unit while addAddon may still be running.
                if (proposedOnlyUrls.isNotEmpty()) {
                    owner.viewModelScope.launch {
                        owner.addAddon(proposedOnlyUrls, change)
                    }
                }
                Unit
            }
            2 -> {
                val request = arg as TmdbSourceMetadataRequest
                // The source type is matched against enum constant names after upper-casing; an
                // unrecognised value gives null rather than an exception.
                val type = runCatching {
                    TmdbCollectionSourceType.valueOf(request.sourceType.uppercase())
                }.getOrNull()
                // An unknown type yields null here, whereas the search branch below yields an
                // empty list.
                if (type != null) runBlocking { owner.tmdbMetadata(type, request) } else null
            }
            3 -> {
                val request = arg as TmdbSourceSearchRequest
                val type = runCatching {
                    TmdbCollectionSourceType.valueOf(request.sourceType.uppercase())
                }.getOrNull()
                if (type == null) emptyList() else runBlocking { owner.tmdbSearch(type, request) }
            }
            4 -> {
                val request = arg as TraktSourceMetadataRequest
                runBlocking { owner.traktMetadata(request) }
            }
            else -> {
                val request = arg as TraktSourceSearchRequest
                runBlocking { owner.traktSearch(request) }
            }
        }
        return result
    }
}
