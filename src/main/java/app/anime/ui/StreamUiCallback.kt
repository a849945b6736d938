/*
 * Packs several stream screen handlers into one function object, and branch selects which one
 * runs. Branch 0 fills a lazy list with one row per stream, taken from the AnimeStreamUiState held
 * in state. The other branches cast the incoming value, pass it or one of its fields to callback,
 * and then reset or mirror state. The two-argument constructor builds the list variant.
 */
package app.anime.ui

import app.cloud.progress.LaunchInfo
import androidx.compose.runtime.internal.ComposableLambda
import app.discover.DiscoverOption
import app.playback.ActivePlaybackSession
import app.profileselect.ContentBuilder
import app.state.MutableState
import app.ui3.ListContentTypeAccessor
import app.ui3.ListIndexAccessor
import app.util3.MiscHelpers
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.Video

class StreamUiCallback(
    private val callback: ((Any?) -> Unit)?,
    private val state: MutableState<Any?>,
    private val branch: Int,
) : Function1<Any?, Unit> {

    constructor(state: MutableState<Any?>, callback: ((Any?) -> Unit)?) : this(callback, state, 0)

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                // Stream list rows of the LazyColumn
                val scope = value as ContentBuilder
                // Requires state to hold an AnimeStreamUiState and value to be a ContentBuilder;
                // anything else fails the cast.
                val streams = (state.value as AnimeStreamUiState).streams
                val keySelector = ItemKeySelector(4)
                val size = streams.size
                val keyAccessor = ListIndexAccessor(keySelector, streams, 16)
                val contentTypeAccessor = ListContentTypeAccessor(streams, 16)
                // Each row's content receives the same callback.
                val itemContent = StreamItemContent(streams, callback, 1)
                scope.items(size, keyAccessor, contentTypeAccessor, ComposableLambda(802480018, itemContent, true))
            }
            // Every branch other than 0 and 7 calls callback with !!, so it must be non-null; some
            // clear state before the call and some after it.
            1 -> { state.value = false; callback!!.invoke(value as Video) }
            2 -> { state.value = null;  callback!!.invoke(value as LaunchInfo) }
            3 -> { callback!!.invoke((value as DiscoverOption).value); state.value = null }
            4 -> { callback!!.invoke((value as DiscoverOption).value); state.value = null }
            5 -> {
                val raw = (value as DiscoverOption).value
                // "__default__" stands for no explicit choice
                val speed = if (raw == "__default__") null else raw
                callback!!.invoke(speed)
                state.value = null
            }
            6 -> { callback!!.invoke(value as DiscoverLocation); state.value = false }
            7 -> {
                val session = value as ActivePlaybackSession
                MiscHelpers.setStateValue(session, state)
                // Here callback may be null, and it gets the session's isLocked after the session
                // and state have been passed to the helper.
                callback?.invoke(session.isLocked)
            }
            // State takes the new flag before the callback sees it.
            8 -> { val enabled = (value as ActivePlaybackSession).isEnabled; state.value = enabled; callback!!.invoke(enabled) }
            9 -> { val enabled = (value as ActivePlaybackSession).isEnabled; state.value = enabled; callback!!.invoke(enabled) }
            10 -> { val locked = (value as ActivePlaybackSession).isLocked; state.value = locked; callback!!.invoke(locked) }
            else -> { val locked = (value as ActivePlaybackSession).isLocked; state.value = locked; callback!!.invoke(locked) }
        }
    }
}
