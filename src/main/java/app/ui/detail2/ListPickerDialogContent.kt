package app.ui.detail2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab

/**
 * The list picker's body: the error if the last change failed, a row per list (checked when the
 * title is in it; CENTER toggles it), then Save, which takes focus and waits while a save runs.
 * [changed] is the compiled form's trailing int, which nothing reads.
 */
@Composable
fun ListPickerDialogContent(
    error: String?,
    tabs: List<LibraryListTab>,
    membership: Map<String, Boolean>,
    pending: Boolean,
    onToggle: (String) -> Unit,
    saveFocusRequester: FocusRequester,
    onSave: () -> Unit,
    changed: Int,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (error != null) {
            Text(error, color = Color(0xFFFF6B6B))
        }
        tabs.forEach { tab ->
            Button(onClick = { onToggle(tab.key) }, modifier = Modifier.fillMaxWidth(), enabled = !pending) {
                Text(if (membership[tab.key] == true) "\u2713 ${tab.title}" else tab.title)
            }
        }
        Button(onClick = onSave, modifier = Modifier.fillMaxWidth().focusRequester(saveFocusRequester), enabled = !pending) {
            Text(stringResource(if (pending) R.string.action_saving else R.string.action_save))
        }
    }
}
