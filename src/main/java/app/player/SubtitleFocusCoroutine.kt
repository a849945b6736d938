/*
 * Retries focusing a pending subtitle style control until the selection state equals STYLE and the
 * active style key equals the pending key. It runs only when both flags are true, the Int state is
 * positive and a pending key exists. Each attempt calls StateUtils.delayAttempt, logs, then awaits
 * the requester before checking; the pending key is cleared on success, on timeout and when no
 * requester matches it.
 */
package app.player

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.ui.detail2.awaitCondition

class SubtitleFocusCoroutine(
    private val isScrolling: Boolean,
    private val scrollState: Boolean,
    private val fontSize: Map<String, FocusRequester>,
    private val playbackController: MutableState<Int>,
    private val marginRight: MutableState<String?>,
    private val marginLeft: e0.d0_2,
    private val selection: MutableState<CollectionViewModel>,
    private val activeStyleKey: MutableState<String?>
) {

    suspend operator fun invoke() {
        if (!isScrolling) return
        if (!scrollState) return
        if (playbackController.value <= 0) return
        val key = marginRight.value ?: return

        val focusRequester = fontSize[key]
        // A key with no requester is cleared and dropped without any attempt.
        if (focusRequester == null) {
            marginRight.value = null
            return
        }

        // Maps the key to the number passed to delayAttempt; for example, "text_color:red" gives
        // 3, and unlisted keys share 0 with delay_set.
        val railKind = when {
            key == "reset" -> 7
            key == "outline_toggle" || key.startsWith("outline_color:") -> 5
            key.startsWith("text_color:") -> 3
            key == "font_size_decrease" || key == "font_size_increase" -> 1
            key == "opacity_decrease" || key == "opacity_increase" -> 4
            key == "bold" -> 2
            key == "delay_set" -> 0
            key == "offset_decrease" || key == "offset_increase" -> 6
            else -> 0
        }

        val maxAttempts = 8
        var attempt = 0

        while (attempt < maxAttempts) {
            StateUtils.delayAttempt(marginLeft, railKind)

            Log.d(
                "SubtitleFocus",
                "style_focus_request attempt=$attempt key=$key activeRail=${selection.value} activeStyleKey=${activeStyleKey.value}"
            )

            // The first attempt passes 2 to awaitCondition, and later ones pass 1.
            val focusSelection = if (attempt == 0) 2 else 1
            awaitCondition(focusSelection, focusRequester)

            val currentLocalizedName = selection.value
            val currentSelectedItem = activeStyleKey.value

            // Both checks must hold, so focus landing on another style key keeps the loop going,
            // up to eight attempts (0 through 7).
            if (currentLocalizedName == CollectionViewModel.STYLE && currentSelectedItem == key) {
                Log.d("SubtitleFocus", "style_focus_complete attempt=$attempt key=$key")
                marginRight.value = null
                return
            }

            attempt++
        }

        Log.d(
            "SubtitleFocus",
            "style_focus_timeout key=$key activeStyleKey=${activeStyleKey.value}"
        )
        // The key is cleared after a timeout as well, so a failed request does not stay pending.
        marginRight.value = null
    }
}
