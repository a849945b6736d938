package app.ui.common

import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent as AndroidKeyEvent
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppRadius
import app.theme2.ThemeWrapper
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.res.stringResource
import coil.size.Size
import coil.transform.Transformation

// The card helpers the continue-watching card (app.ui8.ContinueWatchingCardKt) calls.

@Composable
fun localizedString(@StringRes id: Int): String = stringResource(id)

/** The episode title as the card shows it: without the surrounding blanks providers leave. */
@Suppress("UNUSED_PARAMETER")
fun displayEpisodeTitle(context: Context, title: String): String = title.trim()

/**
 * The focus ring of a card whose own border is off (poster cards): the theme's focus colour
 * around the card while it has focus.
 */
fun Modifier.cardFocusBehavior(): Modifier = composed {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(AppRadius.card)
    onFocusChanged { focused = it.hasFocus }
        .border(2.dp, if (focused) ThemeWrapper.ColorsLocal.current.focus else Color.Transparent, shape)
}

/**
 * Tells a held centre key (the remote's OK held down) from a press: the first repeat of a held
 * key is a long press, which [onKeyEvent] reports once and consumes with the rest of that hold.
 */
class LongPressDetector {
    private var fired = false

    fun onKeyEvent(event: KeyEvent, onLongPress: () -> Unit): Boolean {
        val native = event.nativeKeyEvent
        if (native.keyCode != AndroidKeyEvent.KEYCODE_DPAD_CENTER && native.keyCode != AndroidKeyEvent.KEYCODE_ENTER) return false
        return when (native.action) {
            AndroidKeyEvent.ACTION_DOWN -> when {
                native.repeatCount == 0 -> { fired = false; false }
                !fired -> { fired = true; onLongPress(); true }
                else -> true
            }
            // The key-up of a hold that fired is consumed too, so no click follows it.
            AndroidKeyEvent.ACTION_UP -> fired.also { fired = false }
            else -> false
        }
    }
}

@Composable
fun rememberLongPressDetector(): LongPressDetector = remember { LongPressDetector() }

/** Blurs unwatched episode artwork: scaled down and back up, which softens it in one pass. */
class BlurTransformation(private val factor: Int = 8) : Transformation {
    override val cacheKey: String = "blur-$factor"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val small = Bitmap.createScaledBitmap(input, (input.width / factor).coerceAtLeast(1), (input.height / factor).coerceAtLeast(1), true)
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
