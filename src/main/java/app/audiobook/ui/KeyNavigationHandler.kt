/*
 * Dispatches one of eight behaviours chosen by branch: starting an audiobook from saved progress,
 * cycling tabs, handling scroll-or-menu keys, moving focus vertically, filling a manga shelf row,
 * starting music tracks from two different lists, and handling the back key on the post-play
 * screen. On each call the three captured values are cast to the types that branch expects, so a
 * branch paired with the wrong arguments fails with ClassCastException when invoked. Key branches
 * return a Boolean that says whether the event was consumed; the others return Unit.
 */
package app.audiobook.ui

import android.view.KeyEvent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import app.home.ShelfItemKey
import app.manga.ListItemContentLambda
import app.manga.MangaHomeViewModel
import app.manga.MangaShelf
import app.music.MusicRow
import app.music.MusicTrack
import app.music.ui.MusicUiState
import app.music.ui.MusicViewModel
import app.player.PostPlayRecommendationUiState
import app.ui.detail.ScrollAnimationJob
import app.ui5.GridItemKeys
import app.ui5.ListItemHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.input.key.Key

// Several key and item handlers share this one Function1; `branch` picks the
// handler and the three captured values are interpreted per branch.
class KeyNavigationHandler(
    val primary: Any?,
    val secondary: Any?,
    val callback: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Lets callers pass a Function0 callback in the second position; it only reorders the
     * arguments into the primary constructor's primary, secondary, callback order.
     */
    constructor(primary: Any?, callback: Function0<*>, secondary: Any?, branch: Int) :
        this(primary, secondary, callback, branch)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any? {
        return when (branch) {
            0 -> {
                event as Audiobook
                val vm = primary as AudiobookViewModel
                val progress = secondary as AudiobookProgress
                // The book passed to playBook is taken from the captured progress rather than from
                // event, and the progress object is passed along with it; callback runs only after
                // playBook returns.
                vm.playBook(progress.audiobook, progress)
                (callback as () -> Any?)()
                Unit
            }
            // Cycles through the tabs with left/right and confirms the selection.
            1 -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).a
                val selectedIndex = secondary as MutableIntState
                val tabs = primary as List<*>
                var handled = false
                // Nothing is handled unless m2.d_2.c returns 2 for the event; the key is then
                // tested against left, right and the two confirm keys, in that order, and the
                // first match wins.
                if (m2.d_2.c(keyEvent) == 2) {
                    val key = m2.d_2.a(keyEvent.keyCode)
                    if (m2.a_2.a(key, Key.DirectionLeft.keyCode)) {
                        val previous = selectedIndex.intValue - 1
                        // Adding tabs.size keeps the dividend non-negative, because Kotlin's %
                        // keeps the sign of its left operand: with 3 tabs and index 0, previous is
                        // -1 and (3 + -1) % 3 = 2, so focus wraps to the last tab. tabs must be
                        // non-empty, because % 0 throws ArithmeticException.
                        selectedIndex.intValue = (tabs.size + previous) % tabs.size
                        handled = true
                    } else if (m2.a_2.a(key, Key.DirectionRight.keyCode)) {
                        // Wraps forward: with 3 tabs, index 2 becomes 3 % 3 = 0.
                        selectedIndex.intValue = (selectedIndex.intValue + 1) % tabs.size
                        handled = true
                    } else if (m2.a_2.a(key, m2.a_2.a) || m2.a_2.a(key, m2.a_2.u)) {
                        (callback as () -> Any?)()
                        handled = true
                    }
                }
                // false reports the event as not consumed.
                handled
            }
            // Scrolls step-wise while there is room, otherwise opens the menu once.
            2 -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).a
                val menuOpen = callback as MutableState<Boolean>
                val scrollState = primary as w.k2_2
                var handled = false
                if (m2.d_2.c(keyEvent) == 2) {
                    // Down scrolls only while scrollState.a is below scrollState.e, and up only
                    // while scrollState.a is above 0. Each launches a ScrollAnimationJob in the
                    // captured scope, with 2 for down and 3 for up, and returns without waiting
                    // for it.
                    if (m2.a_2.a(m2.d_2.a(keyEvent.keyCode), Key.DirectionDown.keyCode) &&
                        scrollState.a.intValue < scrollState.e.intValue
                    ) {
                        (secondary as CoroutineScope).launch(block = ScrollAnimationJob(scrollState, null, 2))
                        handled = true
                    } else if (m2.a_2.a(m2.d_2.a(keyEvent.keyCode), Key.DirectionUp.keyCode) && scrollState.a.intValue > 0) {
                        (secondary as CoroutineScope).launch(block = ScrollAnimationJob(scrollState, null, 3))
                        handled = true
                    } else if (!menuOpen.value &&
                        (
                            m2.a_2.a(m2.d_2.a(keyEvent.keyCode), m2.a_2.h) ||
                                m2.a_2.a(m2.d_2.a(keyEvent.keyCode), m2.a_2.r) ||
                                m2.a_2.a(m2.d_2.a(keyEvent.keyCode), m2.a_2.E)
                            )
                    ) {
                        // Reached only when neither scroll case applied; because of the
                        // !menuOpen.value check, a matching key pressed while the menu is already
                        // open returns false.
                        menuOpen.value = true
                        handled = true
                    }
                }
                handled
            }
            // Moves focus up (5) or down (6) and hides the keyboard on the way.
            3 -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).a
                // Only action 0 is handled; any other action, and any key other than up or down,
                // returns false without changing any state.
                if (keyEvent.action != 0) {
                    false
                } else {
                    val direction = when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> 5
                        KeyEvent.KEYCODE_DPAD_DOWN -> 6
                        else -> return false
                    }
                    (callback as MutableState<Boolean>).value = false
                    // The callback state is cleared before focus moves. A null keyboard controller
                    // only skips the hide step, and the focus move still happens.
                    val keyboard = primary as v2.o2_2?
                    if (keyboard != null) {
                        (keyboard as SoftwareKeyboardController).a()
                    }
                    (secondary as FocusManager).i(direction, true)
                    true
                }
            }
            // Fills a lazy row with the shelf's items.
            4 -> {
                val scope = event as e0.i_2
                val shelf = primary as MangaShelf
                // items is read once, and the same list supplies the size and is handed to the
                // key, content-type and content objects, so the count and the per-index lookups
                // refer to one list.
                val items = shelf.items
                val keyFactory = ShelfItemKey(shelf, 3)
                val vm = secondary as MangaHomeViewModel
                val onSelect = callback as (Any?) -> Any?
                val size = items.size
                val key = ListItemHandler(keyFactory, items, 8)
                val contentType = GridItemKeys(items, 10)
                val content = ListItemContentLambda(items, vm, onSelect, 0)
                scope.q(size, key, contentType, o1.s_2(802480018, content, true))
                Unit
            }
            5 -> {
                // The tracks list is read from the MutableState at click time and passed to play
                // along with the track; callback runs afterwards.
                val track = event as MusicTrack
                (primary as MusicViewModel).play(track, (secondary as MutableState<MusicUiState>).value.tracks)
                (callback as () -> Any?)()
                Unit
            }
            6 -> {
                // Same as branch 5, except that the list passed to play is the captured row's
                // details.
                val track = event as MusicTrack
                (primary as MusicViewModel).play(track, (secondary as MusicRow).details)
                (callback as () -> Any?)()
                Unit
            }
            // Back key: acts on release and swallows the matching press.
            else -> {
                val keyEvent = (event as androidx.compose.ui.input.key.KeyEvent).a
                // Releasing BACK (action 1) runs callback while a trailer is playing and secondary
                // otherwise, and reports the event as consumed.
                if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == 1) {
                    val state = primary as PostPlayRecommendationUiState
                    ((if (state.isTrailerPlaying) callback else secondary) as () -> Any?)()
                    true
                } else {
                    // Returns true for the BACK press so that only the release acts; every other
                    // key or action yields false.
                    keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == 0
                }
            }
        }
    }
}
