/*
 * Runs one catalog load for a home-screen row while holding a permit from the owner's shared
 * semaphore. It drops the work if the owner's generation has moved on. Otherwise it streams the
 * fetched results into a MetaDetailsUpdate collector that carries the same generation, flags and
 * its own cancel flag.
 */
package app.home

import android.util.Log
import app.trakt.AddonCatalogSource
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.CatalogDescriptor
import com.teltavan.tv.domain.model.skipStep
import kotlin.jvm.internal.Ref

class CatalogFetchJob(
    private val owner: HomeViewModel,
    private val generation: Long,
    private val catalogDescriptor: CatalogDescriptor,
    private val addonDescriptor: Addon,
    private val first: Boolean,
    private val refresh: Boolean,
) {
    suspend fun invoke() {
        // Made fresh for each call, so this job's collector never shares cancel state with another
        // job.
        val cancelFlag = Ref.BooleanRef()
        // This sits outside the try, so if the wait is cancelled, finally does not release a
        // permit that was never taken.
        owner.requestSemaphore.acquire()
        try {
            // A newer owner generation makes this request stale. Returning here still gives back
            // the permit through finally.
            if (generation != owner.generation) return
            val supportsExtra = catalogDescriptor.supportsExtra("skip")
            val skipStep = catalogDescriptor.skipStep()
            Log.d(
                "HomeViewModel",
                "Loading home catalog addonId=${addonDescriptor.id} addonName=${addonDescriptor.name} type=${catalogDescriptor.apiType} catalogId=${catalogDescriptor.id} catalogName=${catalogDescriptor.name} supportsSkip=$supportsExtra skipStep=$skipStep"
            )
            // The offset starts at 0, and the skip step and skip support are passed through
            // unchanged for the source to use when paging.
            AddonCatalogSource.fetchCatalog(
                owner.catalogRepository,
                addonDescriptor.baseUrl,
                addonDescriptor.id,
                addonDescriptor.displayName,
                catalogDescriptor.id,
                catalogDescriptor.name,
                catalogDescriptor.apiType,
                0,
                skipStep,
                supportsExtra
            ).collect(
                MetaDetailsUpdate(
                    generation,
                    owner,
                    addonDescriptor,
                    catalogDescriptor,
                    first,
                    refresh,
                    cancelFlag
                )
            )
        } finally {
            owner.requestSemaphore.release()
        }
    }
}
