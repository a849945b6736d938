/*
 * Runs one of three suspend jobs chosen by kind, fed by the owner and arg fields and the two ints.
 * The jobs are: moving focus to the editor field for the current builder mode after a short frame
 * delay, handing an observed setting to the player's settings store, or mapping an episode through
 * the player's Trakt service. The editor constructor fixes kind to 0 and zeroes both ints, while
 * the player constructor passes its kind through to the private one. Only the mapping branch
 * returns a real value; the other two return Unit.
 */
package app.catalog

import app.effects.FrameTask
import app.focus.FocusRequester
import app.home.AppHelpers
import app.player.BooleanEvent
import app.player.PlayerViewModel2
import app.state.BackgroundScheduler
import com.teltavan.tv.data.local.ObserveSettingsAction
import com.teltavan.tv.data.local.PlayerSettingsStore
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

class AddonSyncTask private constructor(
private val kind : Int,
private val owner: Any?,
private val arg  : Any?,
private val offset  : Int,
private val limit  : Int) : suspend (CoroutineScope) -> Any? {

    constructor(focusRequesters: Map<*, *>, form: CollectionEditorUiState) :
        this(0, focusRequesters, form, 0, 0)

    constructor(viewModel: PlayerViewModel2, arg: Any?, offset: Int, limit: Int, kind: Int) :
        this(kind, viewModel, arg, offset, limit)

    override suspend fun invoke(p1: CoroutineScope): Any? {
        when(kind) {
            0 -> {
                // Wait a few frames before requesting focus.
                repeat(3) {
                    BackgroundScheduler.frameClock(coroutineContext).withFrameNanos(FrameTask(22))
                }
                try {
                    // The casts sit inside the try, so a wrong owner or arg type is swallowed
                    // along with any focus failure, and the job still returns Unit.
                    val focusRequesters = owner as Map<*, *>
                    val form = arg as CollectionEditorUiState
                    (focusRequesters[form.tmdbBuilderMode] as FocusRequester?)?.requestFocus()
                }
                catch (e: Exception) {
                    // Focus request failures are ignored.
                }
                return Unit
            }
            1 -> {
                val viewModel = owner as PlayerViewModel2
                val event = arg as BooleanEvent
                val store = viewModel.settingsStore
                val enabled = event.enabled
                // Offset and limit reach the action only when the event is enabled; a disabled
                // event passes null for both, e.g. enabled false with offset 5 gives first = null.
                // The action is handed to AppHelpers.withContext together with the store's
                // dispatcher.
                val first = if (enabled) offset else null
                val second = if (event.enabled) limit else null
                AppHelpers.withContext(
                    PlayerSettingsStore.dispatcherOf(store),
                    ObserveSettingsAction(store, enabled, first, second, null)
                )
                return Unit
            }
            else -> {
                val viewModel = owner as PlayerViewModel2
                val traktService = viewModel.traktEpisodeMappingService
                val contentType = viewModel.contentType
                val videoId = viewModel.currentVideoId
                // The result of mapEpisode is returned as the job's own result, so callers of this
                // branch receive it directly.
                return traktService.mapEpisode(
                    arg as String, contentType, videoId, offset, limit, null
                )
            }
        }
    }
}
