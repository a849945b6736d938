package app.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.home.InProgressItem
import app.home.LibraryItem
import com.teltavan.tv.R

/**
 * The continue-watching card's long-press actions: the title's page (first, with the dialog's
 * focus), start from the beginning (a title watched part way, where the row offers it) and remove
 * from the row. [onExtra] is the row's extra action, which no control of this dialog calls.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ContinueWatchingDialogActions(
    onDetails: () -> Unit,
    focusRequester: FocusRequester,
    showSecondaryAction: Boolean,
    onSecondaryAction: () -> Unit,
    item: LibraryItem,
    onExtra: () -> Unit,
    onRemove: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onDetails, modifier = Modifier.fillMaxWidth().focusRequester(focusRequester)) {
            Text(stringResource(R.string.cw_action_go_to_details))
        }
        if (showSecondaryAction && item is InProgressItem) {
            Button(onClick = onSecondaryAction, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cw_action_start_from_beginning))
            }
        }
        Button(onClick = onRemove, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.cw_action_remove))
        }
    }
}
