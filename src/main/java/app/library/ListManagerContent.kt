@file:Suppress("UNCHECKED_CAST")

package app.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.state.bridge
import app.theme2.ThemeWrapper
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.TraktListPrivacy
import kotlinx.coroutines.CoroutineScope

// The Trakt list manager's pieces that LibraryComponents' dialogs call (manageListsDialog, listEditorDialog,
// deleteListDialog, listEditorActions): their contents and restarts, in source form.

/** The list manager's state under the names LibraryScreen reads (this version's state holds them as below). */
internal val LibraryUiState.isManagingLists get() = showManageDialog
internal val LibraryUiState.selectedManageListKey get() = manageSelectedListKey
internal val LibraryUiState.manageListsMessage get() = statusMessage
internal val LibraryUiState.isListActionRunning get() = pendingOperation
internal val LibraryUiState.listEditor get() = listEditorState

/** A plain dialog (manageListsDialog: v3.j_2.a(onDismiss, properties, content)): the content centred over the dimmed screen; BACK dismisses. */
@Suppress("UNUSED_PARAMETER")
internal fun v3.j_2.a(onDismiss: () -> Unit, properties: Any?, content: Any, composer: Composer, changed: Int, default: Int) = bridge(composer) {
    BackHandler(onBack = onDismiss)
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
        (content as ComposableLambda).invoke(currentComposer, 0)
    }
}

/** A button's label (the list manager's buttons: LibraryComposableSingletons.deleteListContent ...). */
class ListManagerLabel(private val resId: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = bridge(composer) {
        Text(stringResource(resId))
    }
}

/** The editor's submit label (listEditorActions, kind 15): saving while busy. */
class ListEditorSubmitLabel(private val isBusy: Boolean, @Suppress("unused") private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = bridge(composer) {
        Text(stringResource(R.string.common_save) + if (isBusy) " \u2026" else "")
    }
}

@Composable
private fun ListManagerButton(label: Int, enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier, destructive: Boolean = false) {
    val colors = ThemeWrapper.ColorsLocal.current
    Button(
        onClick, modifier, enabled = enabled,
        colors = if (destructive) ButtonDefaults.colors(containerColor = Color(0xFF4A2323), contentColor = colors.textPrimary)
        else ButtonDefaults.colors(containerColor = colors.primary, contentColor = colors.textPrimary),
    ) { Text(stringResource(label)) }
}

/** deleteListDialog's content (DeleteListDialogContent): the destructive delete, off while busy. */
class DeleteListDialogContent(private val isBusy: Boolean, private val onConfirm: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = bridge(composer) {
        ListManagerButton(R.string.library_list_delete, !isBusy, onConfirm, Modifier.fillMaxWidth(), destructive = true)
    }
}

/**
 * The list manager's panel (manageListsDialog's ManageListsDialogContent; the first commit's TraktListsScreen in compiled
 * form): its heading, the status message, the personal lists (CENTER selects one) or "no lists", then create, edit,
 * move up, move down, delete and close. All but create and close need a selected list; none runs while busy.
 */
class ManageListsDialogContent(
    private val statusMessage: String?,
    private val lists: List<LibraryListTab>,
    private val selectedListKey: String?,
    private val isBusy: Boolean,
    private val onSelectList: (String) -> Unit,
    private val listFocus: FocusRequester,
    private val onCreateList: () -> Unit,
    private val onEditList: () -> Unit,
    private val onMoveUp: () -> Unit,
    private val onMoveDown: () -> Unit,
    private val onDeleteList: () -> Unit,
    private val actionsFocus: FocusRequester,
    private val onClose: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = bridge(composer) {
        val colors = ThemeWrapper.ColorsLocal.current
        val shape = RoundedCornerShape(16.dp)
        Column(
            Modifier.width(620.dp).background(Color(0xFF1C1C1C), shape).border(1.dp, Color.White.copy(alpha = 0.12f), shape).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(stringResource(R.string.library_manage_trakt_lists), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            if (statusMessage != null) Text(statusMessage, color = Color(0xFFFFB6B6), style = MaterialTheme.typography.labelMedium)
            if (lists.isEmpty()) {
                Text(stringResource(R.string.library_no_lists), color = colors.textSecondary)
            } else Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                lists.forEachIndexed { index, tab ->
                    val selected = tab.key == selectedListKey
                    Button(
                        { onSelectList(tab.key) },
                        Modifier.fillMaxWidth().then(if (index == 0) Modifier.focusRequester(listFocus) else Modifier),
                        colors = ButtonDefaults.colors(containerColor = if (selected) colors.primary else colors.surface, contentColor = colors.textPrimary),
                    ) { Text((if (selected) "\u2713 " else "") + tab.title) }
                }
            }
            val ready = !isBusy && selectedListKey != null
            // Two to a row: a row of four would squeeze the last one's label into no width.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                ListManagerButton(R.string.library_list_create, !isBusy, onCreateList)
                ListManagerButton(R.string.library_list_edit, ready, onEditList)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                ListManagerButton(R.string.library_list_move_up, ready, onMoveUp)
                ListManagerButton(R.string.library_list_move_down, ready, onMoveDown)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                ListManagerButton(R.string.library_list_delete, ready, onDeleteList, destructive = true)
                ListManagerButton(R.string.library_list_close, !isBusy, onClose, Modifier.focusRequester(actionsFocus))
            }
        }
    }
}

/** The list manager's first focus (manageListsDialog: cb.s_2(lists, listFocus, actionsFocus, null, 20)): the first list, else the actions. */
internal fun manageListsFocusEffect(lists: List<LibraryListTab>, listFocus: FocusRequester, actionsFocus: FocusRequester): suspend CoroutineScope.() -> Unit = {
    runCatching { (if (lists.isEmpty()) actionsFocus else listFocus).requestFocus() }
}

/**
 * The list editor's form (listEditorDialog's content): the name and description fields, the privacy options
 * and the actions (listEditorActions), submit locked while the name is blank.
 */
class ListEditorContent(
    private val editor: LibraryListEditorState,
    private val nameFocus: FocusRequester,
    private val keyboard: SoftwareKeyboardController?,
    private val isBusy: Boolean,
    private val onNameChange: (Any?) -> Unit,
    private val descriptionFocus: FocusRequester,
    private val onDescriptionChange: (Any?) -> Unit,
    private val onPrivacyChange: (Any?) -> Unit,
    private val onSubmit: () -> Unit,
    private val nameFieldActive: MutableState<Boolean>,
    private val descriptionFieldActive: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = bridge(composer) {
        // One focus group: DOWN from "public" looks for Save here first, not for the manager's buttons under the editor.
        Column(Modifier.focusGroup(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            ListEditorField(R.string.library_list_name_label, editor.name, onNameChange, nameFocus, nameFieldActive)
            ListEditorField(R.string.library_list_description_label, editor.description, onDescriptionChange, descriptionFocus, descriptionFieldActive)
            Text(stringResource(R.string.library_list_privacy), color = ThemeWrapper.ColorsLocal.current.textSecondary)
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                TraktListPrivacy.entries.forEach { privacy ->
                    val colors = ThemeWrapper.ColorsLocal.current
                    Button(
                        { onPrivacyChange(privacy) }, enabled = !isBusy,
                        colors = ButtonDefaults.colors(containerColor = if (privacy == editor.privacy) colors.primary else colors.surface, contentColor = colors.textPrimary),
                    ) { Text(privacy.apiValue) }
                }
            }
            listEditorActions(editor.name.isBlank(), isBusy, false, {}, { keyboard?.hide(); onSubmit() }, currentComposer, 0)
        }
    }

    @Composable
    private fun ListEditorField(label: Int, value: String, onChange: (Any?) -> Unit, focus: FocusRequester, active: MutableState<Boolean>) {
        val colors = ThemeWrapper.ColorsLocal.current
        val focusManager = LocalFocusManager.current
        Text(stringResource(label), color = colors.textSecondary, style = MaterialTheme.typography.labelMedium)
        BasicTextField(
            value, { onChange(it) },
            // A one-line field keeps UP and DOWN for itself; the remote's UP and DOWN move on to the form's next control.
            Modifier.fillMaxWidth().focusRequester(focus).onFocusChanged { active.value = it.isFocused }
                .onPreviewKeyEvent {
                    it.type == KeyEventType.KeyDown && (it.key == Key.DirectionDown && focusManager.moveFocus(FocusDirection.Down) ||
                        it.key == Key.DirectionUp && focusManager.moveFocus(FocusDirection.Up))
                }
                .background(colors.surface, RoundedCornerShape(10.dp))
                .border(2.dp, if (active.value) colors.focus else Color.Transparent, RoundedCornerShape(10.dp)).padding(12.dp),
            enabled = !isBusy, singleLine = true,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary), cursorBrush = SolidColor(colors.textPrimary),
        )
    }
}

/** deleteListDialog's restart: the same arguments again. */
class DeleteListDialogRestart(
    private val isBusy: Boolean, private val onConfirm: () -> Unit, private val onDismiss: () -> Unit, private val changed: Int,
    @Suppress("unused") private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        deleteListDialog(isBusy, onConfirm, onDismiss, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
}

/** listEditorActions' restart: the same arguments again. */
class ListEditorActionsRestart(
    private val isLocked: Boolean, private val isBusy: Boolean, private val showDelete: Boolean, private val onDelete: () -> Unit,
    private val onSubmit: () -> Unit, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        listEditorActions(isLocked, isBusy, showDelete, onDelete, onSubmit, composer, app.state.ComposerKt.updateChangedFlags(changed or 1))
}

/** listEditorDialog's restart: the same arguments again. */
class ListEditorDialogRestart(
    private val editor: LibraryListEditorState, private val isBusy: Boolean, private val onNameChange: (Any?) -> Unit,
    private val onDescriptionChange: (Any?) -> Unit, private val onPrivacyChange: (Any?) -> Unit, private val onSubmit: () -> Unit,
    private val onCancel: () -> Unit, private val changed: Int, @Suppress("unused") private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = listEditorDialog(
        editor, isBusy, onNameChange, onDescriptionChange, onPrivacyChange, onSubmit, onCancel, composer,
        app.state.ComposerKt.updateChangedFlags(changed or 1),
    )
}

/** manageListsDialog's restart: the same arguments again. */
class ManageListsDialogRestart(
    private val listTabs: List<LibraryListTab>, private val selectedListKey: String?, private val statusMessage: String?,
    private val isBusy: Boolean, private val onSelectList: (String) -> Unit, private val onCreateList: () -> Unit,
    private val onEditList: () -> Unit, private val onMoveUp: () -> Unit, private val onMoveDown: () -> Unit,
    private val onDeleteList: () -> Unit, private val onClose: () -> Unit, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = manageListsDialog(
        listTabs, selectedListKey, statusMessage, isBusy, onSelectList, onCreateList, onEditList, onMoveUp, onMoveDown,
        onDeleteList, onClose, composer, app.state.ComposerKt.updateChangedFlags(changed or 1),
    )
}
