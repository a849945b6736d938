/*
 * Most cases treat the argument as an index, look up that element in the payload list and forward
 * it, sometimes with the index, to the captured callable. The rest toggle an addon through a
 * view-model coroutine, store an audiobook progress snapshot, map media keys to playback calls, or
 * request focus once. Every cast is unchecked against caseIndex, so a caller must pair each case
 * with matching captured and payload types, or invoke throws ClassCastException.
 */
package app.ui3

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.viewModelScope
import app.anime.ui.AnimeHomeLambda
import app.anime.ui.ArgumentMapper
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import app.audiobook.ui.AudiobookViewModel

import app.navigation.LambdaDispatcher
import app.profileselect.MeasureBounds
import app.ui2.IndexKeySelector
import app.ui4.AddonCatalogViewModel
import com.dokar.quickjs.a_2
import com.elvarex.nicehttp.b_2
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.data.local.DispatchSuspendLambda
import com.teltavan.tv.domain.model.Addon
import com.teltavan.tv.domain.model.MetaPreview
import kotlinx.coroutines.launch

// Several small callbacks sharing one class; caseIndex selects which one runs.
class MultiCaseFunction1(
    private val captured: Any?,
    private val payload: Any?,
    private val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Maps to case 24 with the state as captured and the requester as payload; bounds is not
     * stored.
     */
    constructor(state: MutableState<*>, bounds: MeasureBounds, focus: FocusRequester) : this(state, focus, 24)

    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            // An index outside the payload list throws IndexOutOfBoundsException from the list
            // lookup.
            val index = (value as Number).toInt()
            (captured as LambdaDispatcher).invoke(index, (payload as List<*>)[index])
        }
        1 -> {
            // The boolean flag and the addon's baseUrl go to DispatchSuspendLambda, which runs in
            // the view model's scope; invoke returns Unit right away.
            val enabled = value as Boolean
            (captured as AddonCatalogViewModel).viewModelScope.launch(
                block = DispatchSuspendLambda(captured, (payload as Addon).baseUrl, enabled, null, 1)
            )
            Unit
        }
        2, 3, 4, 23, 25, 26, 27, 28 -> {
            val index = (value as Number).toInt()
            (captured as IndexKeySelector).invoke(index, (payload as List<*>)[index])
        }
        5, 6, 7, 8, 11 -> {
            val index = (value as Number).toInt()
            (captured as b_2).invoke((payload as List<*>)[index])
        }
        9 -> {
            // The argument is only type-checked; the callable receives the captured AnimeMedia
            // payload, not the MetaPreview.
            value as MetaPreview
            (captured as Function1<AnimeMedia, Any?>).invoke(payload as AnimeMedia)
            Unit
        }
        10 -> {
            val index = (value as Number).toInt()
            (captured as a_2).invoke((payload as List<*>)[index])
        }
        12, 13, 14, 15, 16, 19, 20, 21 -> {
            val index = (value as Number).toInt()
            (captured as ArgumentMapper).invoke((payload as List<*>)[index])
        }
        17 -> {
            // The captured progress snapshot replaces the state's value whichever Audiobook is
            // passed.
            value as Audiobook
            (payload as MutableState<AudiobookProgress>).value = captured as AudiobookProgress
            Unit
        }
        18 -> {
            val index = (value as Number).toInt()
            (captured as AnimeHomeLambda).invoke((payload as List<*>)[index])
        }
        22 -> {
            // Media key handling; returns true when the key was consumed.
            val event = (value as androidx.compose.ui.input.key.KeyEvent).wrappedEvent
            val playingState = payload as State<Boolean>
            val viewModel = captured as AudiobookViewModel
            // Only ACTION_DOWN is handled, so each press acts once; key-up events return false and
            // stay unconsumed.
            if (event.action != KeyEvent.ACTION_DOWN) {
                false
            } else {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        viewModel.skipPrevious()
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        viewModel.controller.skipToNext()
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_REWIND -> {
                        // Seeks 15,000 ms, that is 15 seconds, back; fast-forward moves the same
                        // amount forward.
                        viewModel.seekBy(-15_000L)
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                        viewModel.seekBy(15_000L)
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        // PLAY toggles only when not playing, so pressing play during playback
                        // does not pause; the key is still consumed.
                        if (!playingState.value) {
                            viewModel.togglePlayPause()
                        }
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        // Likewise PAUSE toggles only while playing, so a second pause press does
                        // not resume.
                        if (playingState.value) {
                            viewModel.togglePlayPause()
                        }
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        // Unlike PLAY and PAUSE, this key flips playback regardless of the current
                        // state.
                        viewModel.togglePlayPause()
                        true
                    }
                    else -> false
                }
            }
        }
        24 -> {
            value as LayoutCoordinates
            val applied = captured as MutableState<Boolean>
            // Focus is requested only the first time.
            if (!applied.value) {
                // The flag is set before the request, so a failed request is not retried on later
                // calls.
                applied.value = true
                val requester = payload as FocusRequester
                // runCatching swallows the exception FocusRequester throws when it is not attached
                // to a focusable node.
                runCatching { requester.requestFocus() }
            }
            Unit
        }
        else -> {
            // Unlisted cases fall back to the same index-plus-element dispatch as cases 2 to 4.
            val index = (value as Number).toInt()
            (captured as IndexKeySelector).invoke(index, (payload as List<*>)[index])
        }
    }
}
