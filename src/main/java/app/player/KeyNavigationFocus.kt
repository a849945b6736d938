package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * KeyNavigationHandler's move down into its options: the [target]th of [items] takes focus as a move the user made
 * ([movedByUser] set), and a move still pending is cancelled so that quick presses end on the last one. A target
 * outside [items] does nothing.
 */
internal fun scrollToFocus(items: List<Any?>, scope: CoroutineScope, movedByUser: MutableState<Boolean>, pending: MutableState<Job?>, target: Int) {
    val requester = items.getOrNull(target) as? FocusRequester ?: return
    movedByUser.value = true
    pending.value?.cancel()
    pending.value = scope.launch { requester.requestFocus() }
}

/** The same move over the secondary choice's options. */
internal fun scrollToSecondaryFocus(items: List<Any?>, scope: CoroutineScope, movedByUser: MutableState<Boolean>, pending: MutableState<Job?>, target: Int) =
    scrollToFocus(items, scope, movedByUser, pending, target)
