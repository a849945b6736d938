package app.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.dialog.TvDialog

/**
 * The poster options' dialog: a title, a line under it and the content, over the app's TV dialog.
 * The TV dialog is dismissed by BACK only (a remote has no outside to click), so
 * [dismissOnClickOutside] changes nothing here.
 */
@Composable
fun AppDialog(
    onDismiss: () -> Unit,
    title: String,
    subtitle: String,
    contentMaxWidth: Int = 480,
    dismissOnClickOutside: Boolean = true,
    content: @Composable () -> Unit,
) {
    TvDialog(onDismiss, title, contentMaxWidth.dp, false) {
        Text(subtitle, color = Color.White.copy(alpha = 0.7f))
        content()
    }
}
