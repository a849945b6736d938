package app.settings

import app.home.AppHelpers
import app.profile.ProfileManager
import app.state.ValueHolder
import com.teltavan.tv.data.local.SetFlagBlock
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the inverted value of [enabledState] through the playlist store of [store];
 * [variant] picks which flag block runs.
 */
class FlagTogglePersister(
    val store: ProfileManager,
    val enabledState: ValueHolder<Boolean>,
    val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The stored value is the opposite of the current one, and enabledState itself is not
        // changed here.
        val newVal = !enabledState.value
        val playlistStore = store.playlistStore
        // Variant 0 passes 1 as the block's last argument; every other variant passes 0.
        if (variant == 0) AppHelpers.setFlag(playlistStore.context, SetFlagBlock(playlistStore, newVal, null, 1))
        else AppHelpers.setFlag(playlistStore.context, SetFlagBlock(playlistStore, newVal, null, 0))
    }
}
