package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.dialog.TvDialog
import app.theme2.ThemeWrapper

/**
 * The title page's play options, as DetailContent calls them: resume (where [showResume]) under
 * [playLabel], and start over; each closes the dialog through the caller's action, BACK without one.
 */
@Composable
fun PlayOptionsDialog(
    title: String,
    playLabel: String,
    onDismiss: () -> Unit,
    isLoading: Boolean,
    onResume: () -> Unit,
    showResume: Boolean,
    onStartOver: () -> Unit,
) {
    TvDialog(onDismiss, title, 420.dp, false) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (showResume) {
                Button(onClick = onResume, modifier = Modifier.fillMaxWidth(), enabled = !isLoading) { Text(playLabel) }
            }
            // The same mark the page's episodes carry for starting over.
            Button(onClick = onStartOver, modifier = Modifier.fillMaxWidth(), enabled = !isLoading) { Text("↺") }
        }
    }
}

/** A title's whole description, which the page shows cut short; BACK closes it. */
@Composable
fun DescriptionDialog(title: String, description: String, onDismiss: () -> Unit) {
    TvDialog(onDismiss, title, 640.dp, true) {
        Text(description, color = ThemeWrapper.ColorsLocal.current.textPrimary)
    }
}
