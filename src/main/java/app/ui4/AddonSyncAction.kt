/*
 * Runs one of two addon actions when invoked with no arguments, chosen by kind. Kind 0 launches an
 * AddonCatalogTask for baseUrl in a scope taken from the view model, then clears urlState. Any
 * other kind starts an AddonSyncJob for the active profile on the sync service's own scope and
 * stores baseUrl in urlState.
 */
package app.ui4

import android.util.Log
import com.teltavan.tv.data.local.AddonSyncJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.sync2.StartupSyncService

class AddonSyncAction(
    @JvmField val viewModel: AddonCatalogViewModel,
    @JvmField val baseUrl: String,
    @JvmField val urlState: e1.l1_2<String?>,
    @JvmField val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                androidx.lifecycle.n0_2.i(viewModel).launch(
                    block = AddonCatalogTask(viewModel, baseUrl, null, 2) as suspend CoroutineScope.() -> Unit
                )
                urlState.value = null
            }
            else -> {
                val syncService: StartupSyncService = viewModel.startupSyncService
                // The active id is cast to Number, so a null value throws here before anything is
                // logged or launched.
                val profileId = (syncService.profileRepository.activeProfileId.value as Number).toInt()
                Log.d("StartupSyncService", "Manual addon sync enqueued for profile $profileId")
                syncService.scope.launch(
                    block = AddonSyncJob(profileId, syncService, null) as suspend CoroutineScope.() -> Unit
                )
                urlState.value = baseUrl
            }
        }
    }
}
