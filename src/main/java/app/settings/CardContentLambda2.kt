/*
 * Draws a padded, single-line text field whose text lives in a caller-owned MutableState, so every
 * edit writes straight back to whoever holds textState. The caller also supplies the
 * FocusRequester, the keyboard controller and the focus flag. The field reads that flag to colour
 * its cursor but never writes it, so the flag must be kept current elsewhere.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import app.ui.ColorsLocal
import app.theme2.ThemeTokens

class CardContentLambda2(
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val textState: MutableState<String>,
    private val isFocused: MutableState<Boolean>,
    private val variant: Int,
) {
    /**
     * The invoke operator lets an instance be called like a composable function inside a Column's
     * content.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(modifier = Modifier.padding(start = ThemeTokens.spacing)) {
            // Colours come from the ColorsLocal composition local, so the text and cursor follow
            // whatever palette is provided above this point in the tree.
            val colors = ColorsLocal.current
            // Because onKeyEvent returns false, no hardware key is consumed here. The Done IME
            // action only hides the keyboard, and does nothing when the controller is null; the
            // text and focus stay as they are. The decoration box draws the bare text with no
            // placeholder or border.
            BasicTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester).onKeyEvent { false },
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true,
                // The cursor is only drawn while the field is focused
                cursorBrush = SolidColor(if (isFocused.value) colors.accent else Color.Transparent),
                decorationBox = { innerTextField -> innerTextField() },
            )
        }
    }
}
