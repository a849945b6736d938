package dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.tv.material3.Text
import app.dialog.TvDialog

/** The update banner's dialogs (app/update/dialog UpdateDialogs): a title, a message under it and the content, over the app's TV dialog. */
@Composable
fun AppDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    width: Dp,
    scrollable: Boolean,
    content: @Composable () -> Unit,
) {
    TvDialog(onDismissRequest, title, width, false) {
        if (message.isNotBlank()) Text(message, color = Color.White.copy(alpha = 0.7f))
        // A scrollable dialog scrolls its content; the release notes scroll themselves instead. Text with no colour of its
        // own (the notes) reads white on the dark card.
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            Column(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) { content() }
        }
    }
}
