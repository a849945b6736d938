package app.ui5

import app.ixrivo.ApiClientContext
import app.ixrivo.IxrivoApiRequest
import iptv.VerifiedPortal
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

/**
 * mode 0 stores a portal's selected keys; any other mode sends a Ixrivo API request. Mismatched
 * owner, request or payload types throw on cast.
 */
class RequestExecutor(private val owner: Any, private val request: Any, private val payload: Serializable?, private val mode: Int) {
    suspend fun run(): Any? {
        when (mode) {
            0 -> {
                owner as CatalogItemList
                val contextStore = owner.cachedPillStore
                val portal = (request as VerifiedPortal).portal.key()
                val filter = payload as ConcurrentHashMap.KeySetView<String,Boolean>
                // Copies the concurrent set first so the stored state is a fixed snapshot.
                val snapshot = filter.toSet()
                contextStore.writePortalState(portal, snapshot)
                owner.isLoading.value = false
                return Unit
            }
            // The request itself is ApiClientContext.execute, which send calls.
            else -> return (owner as ApiClientContext).send(request as IxrivoApiRequest, payload as String?)
        }
    }
}
