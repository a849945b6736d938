package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.teltavan.tv.R

/**
 * CardContent's two action buttons (its variants outside 0..9) as a composable: the first,
 * "remove anyway", waits while [isPending]; the second cancels. The class CardContent (out of the
 * build) draws them through its invoke.
 */
@Composable
fun CardContent(variant: Int, onConfirm: () -> Unit, onDismiss: () -> Unit, isPending: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth(), enabled = !isPending) {
            Text(stringResource(R.string.action_remove_anyway))
        }
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_cancel))
        }
    }
}
