/*
 * Runs as a suspend block that drops every entry whose id equals itemId from one state list. It
 * then sets the shorter list as the new state and persists it on the IO dispatcher.
 */
package app.ui5

import app.iptv.ChannelSaveTask
import app.iptv.ListRefreshTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the entry with [itemId] from the playlists (case 0) or from the quick channels
 * (any other case) and persists the updated list.
 */
class RemoveItemLambda(val store: AuthStatus, val itemId: String, val caseIndex: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val newList = store.playlists.value.filter { playlist -> playlist.id != itemId }
                store.playlists.value = newList
                // Case 0 hands the new list to the store before the refresh starts, and the
                // refresh also receives the removed id.
                store.iptvStore.appendChannels(newList)
                withContext(Dispatchers.IO) {
                    ListRefreshTask(store.iptvStore, itemId).invoke()
                }
            }
            else -> {
                val newList = store.quickChannels.value.filter { it.id != itemId }
                // The state is set before saving, so an id that is not present still rewrites the
                // unchanged list to storage.
                store.quickChannels.value = newList
                withContext(Dispatchers.IO) {
                    ChannelSaveTask(newList, store.iptvStore).invoke()
                }
            }
        }
    }

}
