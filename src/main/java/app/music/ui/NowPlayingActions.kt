package app.music.ui

import android.view.KeyEvent
import app.music.player.PlayerController

/** The now-playing buttons' clicks on the shared player, one class for the kinds NowPlayingContent builds. */
internal class ControllerClick(
    private val controller: PlayerController,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            1 -> controller.skipToNext()
            2 -> controller.mutableRepeatMode.value = !controller.mutableRepeatMode.value
            4 -> controller.mutableShuffleMode.value = !controller.mutableShuffleMode.value
            5 -> skipToPrevious()
            // 3 (the art) and 6 (play/pause).
            else -> controller.player?.let { if (it.isPlaying) it.pause() else it.play() }
        }
    }

    /** More than 3 s in, the track starts over; else the queue's track before it (the first starts over). */
    private fun skipToPrevious() {
        val player = controller.player
        val queue = controller.queue.value
        val index = queue.indexOfFirst { it.id == controller.currentTrack.value?.id }
        if ((player != null && player.currentPosition > 3_000L) || index <= 0) {
            controller.seekTo(0L)
        } else {
            controller.play(queue[index - 1], queue)
        }
    }
}

/** The header's back button: leaves now playing. */
internal class ControllerCallbackClick(
    private val controller: PlayerController,
    private val onBack: () -> Unit,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() = onBack()
}

/** The seek bar's keys: CENTER plays or pauses, LEFT and RIGHT move 10 s (within the track). */
internal class ControllerKeyHandler(
    private val controller: PlayerController,
    private val kind: Int,
) : Function1<Any?, Boolean> {
    override fun invoke(event: Any?): Boolean {
        val native = (event as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
        if (native.action != KeyEvent.ACTION_DOWN) return false
        val player = controller.player
        return when (native.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                player?.let { if (it.isPlaying) it.pause() else it.play() }
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (player != null) {
                    val offset = if (native.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -10_000L else 10_000L
                    controller.seekTo((player.currentPosition + offset).coerceIn(0L, controller.duration.value.coerceAtLeast(0L)))
                }
                true
            }
            else -> false
        }
    }
}
