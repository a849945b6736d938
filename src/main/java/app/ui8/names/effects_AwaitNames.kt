package effects

import androidx.compose.ui.focus.FocusRequester

/** Waits the frames, then asks for focus (app.ui.detail2's awaitCondition), as CardResetCoroutine imports it. */
suspend fun awaitCondition(frames: Int, focusRequester: FocusRequester): Boolean =
    app.ui.detail2.awaitCondition(frames, focusRequester)
