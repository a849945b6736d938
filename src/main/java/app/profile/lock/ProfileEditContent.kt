package app.profile.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The PIN entry a prompt opens over the profile grid. Digits come from the remote's number keys or
 * the on-screen keypad; four digits go to onSubmit (a new PIN only once typed twice alike). error
 * is the caller's message for the last entry, "" when there is none.
 */
@Composable
fun ProfileEditContent(prompt: PinPrompt, loading: Boolean, error: String, onClearError: () -> Unit, onCancel: () -> Unit,
    onSubmit: (String) -> Unit) {
    val pin = remember(prompt) { mutableStateOf("") }
    val localError = remember(prompt) { mutableStateOf<String?>(null) }
    val step = remember(prompt) { mutableStateOf(PinEntryStep.Create) }
    val firstEntry = remember(prompt) { mutableStateOf<String?>(null) }
    val keypadFocused = remember { mutableStateOf(false) }
    val offset = remember { Animatable(0f) }
    val focus = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Only a new PIN walks Create then Confirm; every other prompt checks one entry.
    LaunchedEffect(pin.value, loading) {
        PinLockEffect(loading, prompt !is SetPinAction, onSubmit, "The PINs do not match", pin, step, firstEntry, localError, offset)(this)
    }
    LaunchedEffect(error) { if (error.isNotEmpty()) shake(offset) }
    LaunchedEffect(prompt) { focus.requestFocus() }
    val keys = PinKeyHandler(focusManager, onCancel, loading, error, onClearError, false, keypadFocused, pin, localError)
    val input = PinInputHandler(loading, error, onClearError, false, pin, localError)
    val name = prompt.profile.name
    val title = when (prompt) {
        is UnlockAction -> "Enter the PIN for $name"
        is SetPinAction -> if (step.value == PinEntryStep.Create) "Choose a PIN for $name" else "Type the new PIN again"
        is VerifyCurrentForChangeAction, is VerifyCurrentForRemoveAction, is VerifyCurrentForDeleteAction -> "Enter the current PIN for $name"
    }
    Column(
        Modifier.fillMaxSize().background(Color(0xF00B0F17)).testTag("pin_entry")
            .onPreviewKeyEvent(keys).focusRequester(focus).focusable(),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, color = Color.White, fontSize = 26.sp)
        Row(Modifier.graphicsLayer { translationX = offset.value }, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            repeat(4) { i ->
                val filled = i < pin.value.length
                Box(Modifier.size(18.dp).border(2.dp, Color.White, CircleShape).background(if (filled) Color.White else Color.Transparent, CircleShape))
            }
        }
        val message = localError.value ?: error
        Text(message, color = Color(0xFFFF6B6B), fontSize = 16.sp, modifier = Modifier.testTag("pin_error"))
        // The keypad: digits append through the same filter as typed text.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (d in listOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0')) {
                Box(
                    Modifier.size(44.dp).background(Color(0xFF1F2733), RoundedCornerShape(8.dp))
                        .onFocusChanged { if (it.isFocused) keypadFocused.value = true else if (!it.hasFocus) keypadFocused.value = false }
                        .clickable { input(pin.value + d) }.padding(4.dp),
                    contentAlignment = Alignment.Center,
                ) { Text(d.toString(), color = Color.White, fontSize = 18.sp) }
            }
        }
    }
}
