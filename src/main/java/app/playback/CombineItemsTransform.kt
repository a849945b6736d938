/*
 * Collects the session state with collectLatest and hands each emitted value to a
 * TorrentProgressLambda built from the view model, flags, delay and deferred.
 */
package app.playback

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.collectLatest

suspend fun combineItemsTransform(streamViewModel: StreamViewModel, autoStart: Boolean, context: Context, delayTime: Long, deferred: CompletableDeferred<Unit>) {
    streamViewModel.session.state.collectLatest(TorrentProgressLambda(streamViewModel, autoStart, context, delayTime, deferred))
}
