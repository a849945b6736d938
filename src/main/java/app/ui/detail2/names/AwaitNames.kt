package app.ui.detail2

import androidx.compose.ui.focus.FocusRequester

/** Focus after one frame, the wait after a scroll (app.player SubtitleRestoreJob calls it with the requester alone). */
suspend fun awaitCondition(focusRequester: FocusRequester): Boolean = awaitCondition(1, focusRequester)
