/*
 * Moves focus to one folder of a collection and records that folder's key in stateHolder. An index
 * outside the folder list clears the state, and a key equal to the stored one returns at once.
 * Otherwise a FocusRequester is taken from resolverCache, or from AppLogger.getOrCreate when
 * absent, two dispatches are awaited, and focus is requested. The key is stored only if
 * requestFocus completes without throwing.
 */
package app.ui8

import app.di.SwitchLambda
import com.teltavan.tv.domain.model.Collection
import focus.FocusRequester
import util.AppLogger
import app.state.BackgroundScheduler
import app.state.dispatch
import app.state.MutableState
import kotlin.coroutines.coroutineContext

class PrefetchFoldersAction(
    private val folderIndex: Int,
    private val collection: Collection,
    private val resolverCache: MutableMap<String, FocusRequester>,
    private val stateHolder: MutableState<String?>
) {

    suspend fun run() {
        // Both a negative index and one past the end clear the state; with three folders, index 3
        // sets it to null.
        if (folderIndex < 0) {
            stateHolder.value = null
            return
        }
        if (folderIndex >= collection.folders.size) {
            stateHolder.value = null
            return
        }
        val targetFolder = collection.folders[folderIndex]
        val key = folderKey(collection, targetFolder)
        // A repeated request for the folder already stored does no dispatch and no focus request.
        if (stateHolder.value == key) {
            return
        }
        val resolver = resolverCache[key]
            ?: AppLogger.getOrCreate(key, resolverCache)
        // Wait two frames before requesting focus.
        var attempt = 0
        while (attempt < 2) {
            BackgroundScheduler.of(coroutineContext).dispatch(SwitchLambda(23))
            attempt++
        }
        // A throwing requestFocus is absorbed here and leaves stateHolder unchanged, so a later
        // run with the same index tries again.
        val result = runCatching { resolver.requestFocus() }
        if (result.isSuccess) {
            stateHolder.value = key
        }
    }
}
