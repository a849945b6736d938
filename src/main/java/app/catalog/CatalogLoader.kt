/*
 * Runs one of three suspend jobs in a coroutine scope, with the constructor deciding which one.
 * The first constructor loads one catalog row into a tab of the HomeViewModel folder state. The
 * second constructor passes four untyped values plus a variant: 1 runs catalog checks for addon
 * and catalog id pairs, and any other value runs a progress task per fetched item. Each job casts
 * first to fourth to the types it needs.
 */
package app.catalog

import app.background.CatalogCheckTarget
import app.subs.ProgressItemTask
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.enabledAddons
import com.teltavan.tv.domain.model.skipStep
import app.ui5.CatalogCheckListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Semaphore
import app.iptv.reddit.CatalogCheckTask
import app.trakt.ProgressRepository
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Arguments that do not match the chosen variant fail with ClassCastException only when invoke
 * runs, not at construction.
 */
class CatalogLoader private constructor(
    private val variant: Int,
    private val owner: HomeViewModel?,
    private val index: Int,
    private val source: AddonCatalogCollectionSource?,
    private val first: Any?,
    private val second: Serializable?,
    private val third: Serializable?,
    private val fourth: Serializable?,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: HomeViewModel, index: Int, source: AddonCatalogCollectionSource) :
        this(0, owner, index, source, null, null, null, null)

    /**
     * Owner and source stay null here, so variant 0 would fail at the !! in loadCatalogRow.
     * Callers pass 1 or another nonzero value.
     */
    constructor(first: Any?, second: Serializable?, third: Serializable?, fourth: Serializable?, variant: Int) :
        this(variant, null, 0, null, first, second, third, fourth)

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> loadCatalogRow()
            1 -> loadPairs(scope)
            else -> loadAll(scope)
        }
    }

    private suspend fun loadCatalogRow() {
        val owner = owner!!
        val source = source!!
        val uiState = owner.folderState
        val addons = owner.repository.addons.first().enabledAddons()
        val addon = addons.firstOrNull { it.id == source.addonId }
        if (addon == null) {
            // Retries until compareAndSet succeeds, so a concurrent change to folderState is not
            // overwritten. An index past the end leaves the tabs as they are, but the state is
            // still written.
            while (true) {
                val current = uiState.value
                val updatedTabs = current.tabs.toMutableList().also { tabs ->
                    if (index < tabs.size) tabs[index] = tabs[index].copy(items = null, error = owner.context.getString(R.string.addon_error_not_found))
                }
                if (uiState.compareAndSet(current, current.copy(tabs = updatedTabs))) return
            }
        } else {
            // Tries the exact catalog id and type first, then only the part before the first
            // comma. For example, "movies,top" is matched as "movies".
            val catalogDescriptor = addon.catalogs.firstOrNull { it.id == source.catalogId && it.apiType == source.type } ?: addon.catalogs.firstOrNull { it.id == source.catalogId.split(",").first() && it.apiType == source.type }
            // Falls back to any enabled addon that serves the same catalog
            val (catalogAddon, resolvedDescriptor) = catalogDescriptor?.let { addon to it } ?: addons.firstNotNullOfOrNull { candidate -> candidate.catalogs.firstOrNull { it.id == source.catalogId && it.apiType == source.type }?.let { candidate to it } } ?: (addon to null)

            val existingLabel = uiState.value.tabs.getOrNull(index)?.label
            // The name is the descriptor name, else a nonblank existing tab label, else the raw
            // catalog id.
            val resolvedName = resolvedDescriptor?.name ?: existingLabel?.takeIf { it.isNotBlank() } ?: source.catalogId
            val supportsSkip = resolvedDescriptor?.supportsExtra("skip") ?: false
            // Without a resolved descriptor, paging uses a step of 100 and skip is reported as
            // unsupported.
            val skipStep = resolvedDescriptor?.skipStep() ?: 100
            // A blank genre or "None" in any case gives no extras. For example, "Drama" becomes
            // {genre=Drama}.
            val overrideExtras = source.genre?.let { genre -> genre.takeIf { it.isNotBlank() && !it.equals("None", ignoreCase = true) }?.let { mapOf("genre" to it) } ?: emptyMap() } ?: emptyMap()

            // Starts at skip 0 and suspends until the flow completes, with every emission going to
            // the collector for this same tab index.
            owner.catalogSource.catalogFlow(catalogAddon.baseUrl, catalogAddon.id, catalogAddon.displayName, source.catalogId, resolvedName, source.type, 0, skipStep, overrideExtras, supportsSkip).collect(CatalogPageCollector(owner, index, 0))
        }
    }

    private suspend fun loadPairs(scope: CoroutineScope) {
        // The pairs are (addonId, catalogId). Second is the callback run after all checks, third
        // is the listener and fourth is the check target.
        val pairs = first as ArrayList<Pair<String, String>>
        // These counters are shared by every task, and total is the pair count they are measured
        // against.
        val done = AtomicInteger(0)
        val working = AtomicInteger(0)
        val total = pairs.size
        // At most 20 catalogs are checked at the same time
        val semaphore = Semaphore(20)
        val listener = third as CatalogCheckListener
        val target = fourth as CatalogCheckTarget
        val jobs = pairs.map { (addonId, catalogId) ->
            scope.async(block = CatalogCheckTask(semaphore, done, working, listener, addonId, target, total, catalogId, null) as suspend CoroutineScope.() -> Any?)
        }
        // awaitAll throws as soon as any task fails, so the callback only runs when every check
        // completes.
        jobs.awaitAll()
        (second as suspend () -> Any?).invoke()
    }

    private suspend fun loadAll(scope: CoroutineScope) {
        // First is the repository, second the key, and third and fourth optional numbers, all
        // passed unchanged to each item's task.
        val repo = first as ProgressRepository
        val mainIds = repo.fetchAll()
        val key = second as String
        val firstNumber = third as Int?
        val secondNumber = fourth as Int?
        val jobs = mainIds.map { item ->
            scope.async(block = ProgressItemTask(item, key, firstNumber, secondNumber, null, 11) as suspend CoroutineScope.() -> Any?)
        }
        // Results are awaited one after another in launch order
        for (job in jobs) job.await()
    }
}
