/*
 * Suspending effect that asks the view model to preload a profile background when the selection is
 * a catalog entry.
 */
package app.profile.lock

import com.teltavan.tv.domain.model.ProfileBackgroundSelection
import kotlinx.coroutines.CoroutineScope

class BackgroundSelectionLoader(
    private val selection: ProfileBackgroundSelection?,
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null selection, or any kind other than Catalog, gives null here, so nothing is
        // preloaded.
        val id = (selection as? ProfileBackgroundSelection.Catalog)?.id
        if (id != null) {
            viewModel.preloadBackground(id)
        }
    }
}
