/*
 * Loads the avatar catalog and enriches carousel previews off the main thread. loadAvatars writes
 * its result straight into a Compose state, while loadItems returns one result per preview in
 * input order.
 */
package app.home

import androidx.compose.runtime.MutableState
import com.teltavan.tv.MainActivity
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TmdbSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class CarouselDataLoader {

    suspend fun loadAvatars(
        activity: MainActivity,
        forceRefresh: Boolean,
        targetState: MutableState<List<AvatarCatalogItem>>
    ) {
        // Any failure leaves the catalog empty.
        targetState.value = runCatching {
            activity.avatarRepository.getAvatarCatalog(forceRefresh)
        }.getOrDefault(emptyList())
    }

    suspend fun loadItems(
        items: List<MetaPreview>,
        forceRefresh: Boolean,
        settings: TmdbSettings,
        homeViewModel: HomeViewModel
    ) = coroutineScope {
        // At most four previews are processed at the same time.
        val semaphore = Semaphore(4)
        // Each preview gets its own IO coroutine, but the semaphore lets only four run
        // enrichPreview at once; awaitAll rethrows the first failure, and coroutineScope then
        // cancels the rest.
        items.map { item ->
            async(Dispatchers.IO) {
                semaphore.withPermit { enrichPreview(item, forceRefresh, settings, homeViewModel) }
            }
        }.awaitAll()
    }
}
