/*
 * Runs one suspending job chosen by an integer kind, casting receiver and argument to the types
 * that kind expects. Kinds 3 to 5 fetch through an addon API, 0 and 1 call Postgrest RPCs, 2 shows
 * a floating toolbar and suspends until it closes, and any other kind exposes a channel task in a
 * state holder until that channel delivers.
 */
package app.sync2

import android.os.Looper
import android.view.ActionMode
import app.menu.ChannelTask
import app.menu.StateOwner
import app.menu.ToolbarRequest
import app.toolbar.CloseSignal
import app.toolbar.DefaultToolbarCallback
import app.toolbar.FloatingActionModeCallback
import app.toolbar.FloatingToolbar
import app.toolbar.ToolbarCallback
import app.trakt.AddonCatalogSource
import app.trakt.AddonRepository
import app.trakt.SubtitleRepository
import kotlinx.serialization.json.JsonObject

internal class SuspendTaskLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?
) {
    suspend fun invokeSuspend(): Any? {
        // A receiver or argument of the wrong type for its kind throws ClassCastException.
        return when (kind) {
            5 -> (receiver as SubtitleRepository).addonApi.getSubtitles(argument as String)
            3 -> (receiver as AddonRepository).addonApi.getManifest(argument as String)
            4 -> (receiver as AddonCatalogSource).addonApi.getCatalog(argument as String)
            0 -> (receiver as ProfileRepository).postgrest.rpc(
                "sync_pull_collections",
                argument as JsonObject
            )

            1 -> (receiver as CarouselConfig).postgrest.rpc(
                "sync_pull_home_catalog_settings",
                argument as JsonObject
            )

            2 -> {
                val toolbar = receiver as FloatingToolbar
                val view = toolbar.view
                val request = argument as ToolbarRequest
                // The same signal reaches the callback and show, and the wait below receives from
                // its channel.
                val closeSignal = CloseSignal()
                var callback: ToolbarCallback = DefaultToolbarCallback(
                    closeSignal,
                    { toolbar.menuItems(request) },
                    { toolbar.contentRect(request) },
                    view
                )
                // A null transformer result keeps the default callback.
                toolbar.callbackTransformer?.invoke(callback)?.let { callback = it }
                // Action modes have to be started and finished on the view's own thread.
                if (Looper.myLooper() != view.handler?.looper) {
                    // Created once and cached on the toolbar, so the finally block can remove this
                    // same runnable if it has not run yet.
                    val show = toolbar.showRunnable ?: Runnable { toolbar.show(callback, closeSignal) }
                        .also { toolbar.showRunnable = it }
                    view.post(show)
                } else {
                    // A null action mode returns at once, skipping both the wait and the cleanup.
                    val mode = view.startActionMode(
                        FloatingActionModeCallback(callback),
                        ActionMode.TYPE_FLOATING
                    ) ?: return Unit
                    toolbar.actionMode = mode
                }
                try {
                    closeSignal.channel.receive()
                } finally {
                    // Runs on close or cancellation, hiding by post off the view's thread or
                    // finishing the mode directly on it.
                    toolbar.selectionState.clear()
                    if (Looper.myLooper() != view.handler?.looper) {
                        val hide = toolbar.hideRunnable ?: Runnable { toolbar.hide() }
                            .also { toolbar.hideRunnable = it }
                        view.post(hide)
                    } else {
                        toolbar.actionMode?.finish()
                    }
                    toolbar.showRunnable?.let { view.removeCallbacks(it) }
                    toolbar.actionMode = null
                }
                Unit
            }

            else -> {
                val property = argument as ChannelTask
                val stateOwner = receiver as StateOwner
                val state = stateOwner.current
                try {
                    // The task is published only while waiting; finally resets the state to null
                    // even if the receive is cancelled.
                    state.value = property
                    property.channel.receive()
                } finally {
                    state.value = null
                }
                Unit
            }
        }
    }
}
