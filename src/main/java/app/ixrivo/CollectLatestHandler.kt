package app.ixrivo

import androidx.datastore.preferences.core.Preferences
import app.settings.MdbListViewModel

/**
 * R8-merged collectLatest handlers, by kind; the compiled form's continuation argument is unused.
 * Kind 7: the MDBList settings page's store (app.settings.HomeFlowCollector), each stored change shown as its state.
 */
class CollectLatestHandler(private val kind: Int, private val target: Any, continuation: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            7 -> (target as MdbListViewModel).showStored(value as Preferences)
        }
    }
}
