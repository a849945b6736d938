/*
 * Clears the view model's five caches and starts a reload whenever the collected library category
 * is a different object from the one seen before. The previous value lives in a shared reference
 * owned by the caller, and the first emission only seeds it.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.auth.AddAddonLambda
import com.teltavan.tv.data.local.LibraryCategory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * When the library category changes after the first emission, clears the
 * view model's caches and reloads the catalogs.
 */
class CacheResetCollector(
    val lastItem: Ref.ObjectRef<LibraryCategory?>,
    val viewModel: HomeViewModel
) : FlowCollector<LibraryCategory> {

    override suspend fun emit(value: LibraryCategory) {
        val last = lastItem.element
        // The check uses identity, so an equal but distinct instance counts as a change, while the
        // same instance emitted again does nothing.
        if (last != null && last !== value) {
            viewModel.previewCache.clear()
            viewModel.rowCache.clear()
            viewModel.catalogCache.clear()
            viewModel.itemCache.clear()
            viewModel.detailCache.clear()
            // This returns at once, so the IO job runs alongside reloadCatalogs and does not run
            // before it.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = AddAddonLambda(13, viewModel, null))
            HomeViewModel.reloadCatalogs(viewModel)
        }
        // This is stored on every emission, including the first, so the next call compares against
        // it.
        lastItem.element = value
    }
}
