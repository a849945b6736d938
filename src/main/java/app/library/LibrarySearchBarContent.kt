@file:Suppress("UNCHECKED_CAST")

package app.library

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.state.bridge
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope

// The cloud search bar's closures (LibraryComponents' librarySearchBar, under their compiled names in
// app/library/names): each as the bar remembers and calls it.

/** Keyed on editing: editing puts focus in the field and opens the keyboard. */
class SearchEditingEffect(
    private val fieldFocus: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val isEditing: MutableState<Boolean>,
    @Suppress("unused") private val unused: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!isEditing.value) return
        awaitFocus(fieldFocus)
        keyboard?.show()
    }
}

/**
 * The bar's face: while editing, the text field (each change handed to onQueryChange; the keyboard's search action
 * ends editing and gives focus back to the bar); otherwise the query, or the placeholder while it is empty.
 */
class SearchFieldContent(
    private val fieldFocus: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val isEditing: MutableState<Boolean>,
    private val buttonFocus: FocusRequester,
    @Suppress("unused") private val kind: Int,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = bridge(composer) {
        val colors = ThemeWrapper.ColorsLocal.current
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp)
        if (isEditing.value) {
            BasicTextField(
                query, onQueryChange, modifier.focusRequester(fieldFocus),
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary),
                cursorBrush = SolidColor(colors.textPrimary),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    isEditing.value = false
                    keyboard?.hide()
                    buttonFocus.requestFocus()
                }),
            )
        } else {
            Text(
                query.ifEmpty { stringResource(R.string.search_placeholder) }, modifier,
                color = if (query.isEmpty()) colors.textSecondary else colors.textPrimary, maxLines = 1,
            )
        }
    }
}

/** librarySearchBar's restart: the same arguments again. */
class LibrarySearchBarRestart(private val query: String, private val changed: Int, private val onQueryChange: (String) -> Unit) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        librarySearchBar(query, onQueryChange, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
    }
}

/** The clear button's label (the first commit's ListIcons.slot5, ComposeContentLambda kind 2: both out). */
class ClearSearchLabel : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = bridge(composer) {
        Text(stringResource(R.string.cloud_library_search_clear))
    }
}

/** app.library's shared content lambdas that the built composables read. */
internal object LibraryComposableSingletons {
    val clearSearchContent: ComposableLambda = composableLambdaInstance(557172808, false, ClearSearchLabel())
    val deleteListContent: ComposableLambda = composableLambdaInstance(-1450236115, false, ListManagerLabel(R.string.library_list_delete))
}
