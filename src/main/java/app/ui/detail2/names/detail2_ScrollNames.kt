package app.ui.detail2

import androidx.compose.foundation.lazy.LazyListState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The list's return to the top as a launchable block, in the compiled form's call (phase, list, completion): nothing without a list. */
fun PlaybackCoroutine(phase: Int, player: LazyListState?, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { player?.let { PlaybackCoroutine(phase, it)() } }
