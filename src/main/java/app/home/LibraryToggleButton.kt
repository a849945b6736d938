/*
 * Shows a Material 3 button whose label depends on the two flags; a click only calls onClick.
 */
package app.home

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R

/**
 * manageLists takes precedence: with inLibrary and manageLists both true, the manage-lists label
 * is shown.
 */
@Composable
private fun LibraryToggleButton(
    inLibrary: Boolean,
    manageLists: Boolean,
    onClick: () -> Unit,
) {
    Button(onClick = onClick) {
        Text(
            text =
                if (manageLists) stringResource(R.string.library_manage_lists)
                else stringResource(
                    if (inLibrary) R.string.hero_remove_from_library
                    else R.string.hero_add_to_library
                )
        )
    }
}
