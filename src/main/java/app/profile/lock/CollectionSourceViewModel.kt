package app.profile.lock

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.profile.ProfileManager
import app.sync2.ProfileRepository
import app.trakt.MemberAccessManager
import com.teltavan.tv.data.local.ProfileStore
import com.teltavan.tv.data.remote.supabase.AvatarRepository
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundRepository
import coil3.SingletonImageLoader
import coil3.request.ImageRequest

/**
 * The profile picker's view model: the profiles of [profileManager] (the grid stops offering "add"
 * at six of them), with the account's profile rows, avatars and backgrounds behind it, and a
 * loading flag its profile edits raise while they run.
 */
class CollectionSourceViewModel(
    val profileManager: ProfileManager,
    val repository: ProfileRepository,
    val avatarRepository: AvatarRepository,
    val backgroundRepository: ProfileBackgroundRepository,
    val memberAccessManager: MemberAccessManager,
    val store: ProfileStore,
) : ViewModel() {
    val loading = mutableStateOf(false)

    /** Fetches a catalog background's picture into the image cache ahead of its use; an unknown id does nothing. */
    suspend fun preloadBackground(id: String) {
        val item = runCatching { backgroundRepository.getBackgroundCatalog() }.getOrNull()?.firstOrNull { it.id == id } ?: return
        val context = backgroundRepository.context
        SingletonImageLoader.get(context).enqueue(ImageRequest.Builder(context).data(item.imageUrl).build())
    }
}

/** The profile view model under the name the profile screens' lambdas give it (BackgroundSelectionLoader). */
typealias ProfileViewModel = CollectionSourceViewModel
