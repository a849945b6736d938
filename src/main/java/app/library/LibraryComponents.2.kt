package app.library

// The rest of LibraryComponents.kt: another version's Trakt list manager (its dialogs and the LibraryScreen
// branches that show them, over LibraryUiState and LibraryViewModel members this version does not hold).
// Each moves back into LibraryComponents.kt as its pieces come in.


import keyscroll.StringResources
import android.content.Context
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.cloud.progress.CloudFile
import app.cloud.progress.CloudFolder
import app.cloud.progress.CloudType
import app.dispatch.p1_2
import app.dispatch.w1_2
import app.dispatch.z1_2
import app.callbacks.f1_2
import app.callbacks.j1_2
import app.callbacks.m1_2
import app.callbacks.s1_2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibraryListTabLocalizationKt
import com.teltavan.tv.domain.model.LibrarySourceMode
import app.ui4.b1_2
import app.state.l1_2
import app.retry.h1_2
import java.util.Locale
import app.home.c7_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.text.StringsKt
import kotlinx.coroutines.CoroutineScope
import ui.theme.d1_2
import ui.theme.h2_2
import v2.n1_2
import v2.o2_2
import app.theme2.a1_2
import app.ui8.c1_2
import app.ui8.d2_2
import app.ui8.e2_2
import e1.R
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.e0
import e1.f
import e1.f0
import e1.g
import e1.h
import e1.h0
import e1.j
import e1.k
import e1.l
import e1.o0
import e1.p
import e1.r0
import e1.u

/** Confirmation dialog for deleting a personal list. */
internal fun deleteListDialog(
    isBusy: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-42838100)
    // onDismiss is not compared. LibraryScreen passes 384 (0x180), which sets its group (bits 7-9)
    // to 3.
    val dirty = changed or (if (composer.g(isBusy)) 4 else 2) or (if (composer.h(onConfirm)) 32 else 16)
    if (composer.U(dirty and 1, (dirty and 0x93) != 146)) {
        c1_2.B(
            onDismiss, wb.m_2.M(R.string.library_delete_title, composer),
            wb.m_2.M(R.string.library_delete_subtitle, composer), 420, 0, false, false, null, null, 0.0f, 0.0f,
            0.0f, 0.0f, null, o1.x_2.e(293304097, DeleteListDialogContent(isBusy, onConfirm), composer), composer,
            3078, 24576, 16368
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = DeleteListDialogRestart(isBusy, onConfirm, onDismiss, changed, 0)
    }
}

/** Optional delete button and the submit button of the list editor; both are disabled while locked or busy. */
internal fun listEditorActions(
    isLocked: Boolean,
    isBusy: Boolean,
    showDelete: Boolean,
    onDelete: () -> Unit,
    onSubmit: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(858678761)
    val dirty = changed or (if (composer.g(isLocked)) 4 else 2) or (if (composer.g(isBusy)) 32 else 16) or
        (if (composer.g(showDelete)) 256 else 128) or (if (composer.h(onDelete)) 2048 else 1024) or
        (if (composer.h(onSubmit)) 16384 else 8192)
    if (composer.U(dirty and 1, (dirty and 0x2493) != 9362)) {
        val rowModifier = b_2.f(androidx.compose.ui.Modifier, 1.0f)
        val rowPolicy = w1_2.a(c0.i_2.h(vb.o0_2.a.f), androidx.compose.ui.Alignment.Top, composer, 0)
        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
        val localMap = composer.l()
        val materialized = u1.a_2.c(composer, rowModifier)
        val factory = u2.i_2.b
        composer.h0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.r0()
        }
        e1.j_2.E(composer, rowPolicy, u2.i_2.f)
        e1.j_2.E(composer, localMap, u2.i_2.e)
        e1.j_2.E(composer, compositeKeyHash, u2.i_2.g)
        e1.j_2.A(composer, u2.i_2.h)
        e1.j_2.E(composer, materialized, u2.i_2.d)
        if (showDelete) {
            composer.d0(1979860229)
            // Delete follows the same enable rule as submit: off while locked or busy.
            val deleteEnabled = !isLocked && !isBusy
            val colorsLocal = a1_2.a
            val container = (composer.j(colorsLocal) as vb.f_2).c
            val content = (composer.j(colorsLocal) as vb.f_2).l
            // (dirty shr 9) and 0xe moves onDelete's group (bits 10-12) to bits 1-3 for the
            // button's first argument. A changed onDelete gives 2048 shr 9 = 4.
            d1_2.a(
                onDelete, null, deleteEnabled, null, null, p5.f_2.b(container, content, 0L, 0L, 0L, 0L, composer, 252),
                null, null, LibraryComposableSingletons.deleteListContent, composer, (dirty shr 9) and 0xe, 384, 3958
            )
            composer.p(false)
        } else {
            composer.d0(1980275381)
            composer.p(false)
        }
        val submitEnabled = !isLocked && !isBusy
        val colorsLocal = a1_2.a
        // The same shift for onSubmit's group (bits 13-15): 16384 shr 12 = 4.
        d1_2.a(
            onSubmit, null, submitEnabled, null, null,
            p5.f_2.b(
                (composer.j(colorsLocal) as vb.f_2).c, (composer.j(colorsLocal) as vb.f_2).l, 0L, 0L, 0L, 0L,
                composer, 252
            ),
            null, null, o1.x_2.e(164782653, j1_2(isBusy, 15), composer), composer, (dirty shr 12) and 0xe, 384, 3958
        )
        composer.p(true)
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ListEditorActionsRestart(isLocked, isBusy, showDelete, onDelete, onSubmit, changed)
    }
}

/** Dialog for creating or editing a personal list. */
internal fun listEditorDialog(
    editor: LibraryListEditorState,
    isBusy: Boolean,
    onNameChange: (Any?) -> Unit,
    onDescriptionChange: (Any?) -> Unit,
    onPrivacyChange: (Any?) -> Unit,
    onSubmit: () -> Unit,
    onCancel: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-1603185316)
    val dirty = changed or (if (composer.f(editor)) 4 else 2) or (if (composer.g(isBusy)) 32 else 16) or
        (if (composer.h(onNameChange)) 256 else 128) or (if (composer.h(onDescriptionChange)) 2048 else 1024) or
        (if (composer.h(onPrivacyChange)) 16384 else 8192) or (if (composer.h(onSubmit)) 131072 else 65536) or
        (if (composer.h(onCancel)) 1048576 else 524288)
    if (composer.U(dirty and 1, (0x92493 and dirty) != 599186)) {
        val rememberedNameFocus = composer.R()
        val empty = e1.o_2.a
        val nameFocus = (if (rememberedNameFocus == empty) h1_2.r(composer) else rememberedNameFocus) as z1.x_2
        val rememberedDescriptionFocus = composer.R()
        val descriptionFocus =
            (if (rememberedDescriptionFocus == empty) h1_2.r(composer) else rememberedDescriptionFocus) as z1.x_2
        val keyboard = composer.j(n1_2.q) as o2_2
        var rememberedNameActive = composer.R()
        if (rememberedNameActive == empty) {
            rememberedNameActive = e1.j_2.t(false)
            composer.o0(rememberedNameActive)
        }
        val nameFieldActive = rememberedNameActive as l1_2<Boolean>
        var rememberedDescriptionActive = composer.R()
        if (rememberedDescriptionActive == empty) {
            rememberedDescriptionActive = e1.j_2.t(false)
            composer.o0(rememberedDescriptionActive)
        }
        val descriptionFieldActive = rememberedDescriptionActive as l1_2<Boolean>
        var focusEffect = composer.R()
        if (focusEffect == empty) {
            focusEffect = bb.w_2(14, null, nameFocus)
            composer.o0(focusEffect)
        }
        // Keyed on the constant Unit rather than on editor, so a new editor does not produce a new
        // key.
        e1.h0_2.d(composer, Unit, focusEffect as suspend CoroutineScope.() -> Unit)
        val titleGroupKey: Int
        val titleRes: Int
        if (editor.mode == ListEditMode.CREATE) {
            titleGroupKey = 1232203029
            titleRes = R.string.library_list_create_dialog_title
        } else {
            titleGroupKey = 1232205043
            titleRes = R.string.library_list_edit_dialog_title
        }
        // ((dirty shr 18) and 0xe) hands onCancel's group (bits 19-21) to the dialog's first
        // argument; 1048576 shr 18 = 4. The 0xc00 sets the fourth argument's group to 3.
        c1_2.B(
            onCancel, x4.a_2.c(composer, titleGroupKey, titleRes, composer, false), null, 560, 0, false, false, null,
            null, 0.0f, 0.0f, 0.0f, 0.0f, null,
            o1.x_2.e(
                2003389841,
                hb.z1_2(
                    editor, nameFocus, keyboard, isBusy, onNameChange, descriptionFocus, onDescriptionChange,
                    onPrivacyChange, onSubmit, nameFieldActive, descriptionFieldActive
                ),
                composer
            ),
            composer, ((dirty shr 18) and 0xe) or 0xc00, 24576, 16372
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ListEditorDialogRestart(
            editor, isBusy, onNameChange, onDescriptionChange, onPrivacyChange, onSubmit, onCancel, changed, 0
        )
    }
}

/** Dialog for managing the user's personal lists. */
internal fun manageListsDialog(
    listTabs: List<LibraryListTab>,
    selectedListKey: String?,
    statusMessage: String?,
    isBusy: Boolean,
    onSelectList: (String) -> Unit,
    onCreateList: () -> Unit,
    onEditList: () -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    onDeleteList: () -> Unit,
    onClose: () -> Unit,
    composer0: e1.p_2,
    changed: Int,
) {
    val composer = composer0 as e1.n0_2
    composer.f0(-772371588)
    val dirty = changed or (if (composer.f(listTabs)) 4 else 2) or (if (composer.f(selectedListKey)) 32 else 16) or
        (if (composer.f(statusMessage)) 256 else 128) or (if (composer.g(isBusy)) 2048 else 1024) or
        (if (composer.h(onSelectList)) 16384 else 8192) or (if (composer.h(onCreateList)) 131072 else 65536) or
        (if (composer.h(onEditList)) 1048576 else 524288) or (if (composer.h(onMoveUp)) 8388608 else 4194304) or
        (if (composer.h(onMoveDown)) 67108864 else 33554432)
    // Ten parameters fill bits 1-30 of dirty, so onClose gets its own Int.
    val dirtyClose = if (composer.h(onClose)) 4 else 2
    if (composer.U(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirtyClose and 3) != 2)) {
        val tabsInvalid = (dirty and 0xe) == 4
        var rememberedPersonal = composer.R()
        val empty = e1.o_2.a
        // Only PERSONAL tabs are listed. The filtered list is recomputed only when listTabs is
        // reported changed (group bits 1-3 holding 4).
        if (tabsInvalid || rememberedPersonal == empty) {
            val personal = listTabs.filter { it.type == LibraryListTab.Type.PERSONAL }
            composer.o0(personal)
            rememberedPersonal = personal
        }
        val personalLists = rememberedPersonal as List<LibraryListTab>
        val rememberedListFocus = composer.R()
        val listFocus = (if (rememberedListFocus == empty) h1_2.r(composer) else rememberedListFocus) as z1.x_2
        val rememberedActionsFocus = composer.R()
        val actionsFocus = (if (rememberedActionsFocus == empty) h1_2.r(composer) else rememberedActionsFocus) as z1.x_2
        val listCount = personalLists.size
        val listsChanged = composer.f(personalLists)
        var focusEffect = composer.R()
        if (listsChanged || focusEffect == empty) {
            focusEffect = cb.s_2(personalLists, listFocus, actionsFocus, null, 20)
            composer.o0(focusEffect)
        }
        // Keyed on the number of personal lists; the body is rebuilt when the list itself changes.
        e1.h0_2.d(composer, listCount, focusEffect as suspend CoroutineScope.() -> Unit)
        v3.j_2.a(
            onClose, null,
            o1.x_2.e(
                -1952543675,
                ManageListsDialogContent(
                    statusMessage, personalLists, selectedListKey, isBusy, onSelectList, listFocus, onCreateList,
                    onEditList, onMoveUp, onMoveDown, onDeleteList, actionsFocus, onClose
                ),
                composer
            ),
            composer, (dirtyClose and 0xe) or 0x180, 2
        )
    } else {
        composer.X()
    }
    val scope = composer.u()
    if (scope != null) {
        scope.d = ManageListsDialogRestart(
            listTabs, selectedListKey, statusMessage, isBusy, onSelectList, onCreateList, onEditList, onMoveUp,
            onMoveDown, onDeleteList, onClose, changed
        )
    }
}

/** LibraryScreen's list-manager branches (after its grid), as LibraryScreen held them. */
internal fun libraryScreenPendingDialogs() {
        // The list manager is shown only in LibrarySourceMode.TRAKT; isManagingLists in any other
        // mode shows nothing here.
        if (uiState.value.isManagingLists && uiState.value.sourceMode == LibrarySourceMode.TRAKT) {
            composer.d0(-922319427)
            val listTabs = uiState.value.listTabs
            val selectedListKey = uiState.value.selectedManageListKey
            val statusMessage = uiState.value.manageListsMessage
            val isListBusy = uiState.value.isListActionRunning
            val selectInvalid = composer.h(screenViewModel)
            var onSelectList = composer.R()
            if (selectInvalid || onSelectList == empty) {
                onSelectList = screenViewModel::onSelectManageList
                composer.o0(onSelectList)
            }
            val createInvalid = composer.h(screenViewModel)
            var onCreateList = composer.R()
            if (createInvalid || onCreateList == empty) {
                onCreateList = screenViewModel::onStartCreateList
                composer.o0(onCreateList)
            }
            val editInvalid = composer.h(screenViewModel)
            var onEditList = composer.R()
            if (editInvalid || onEditList == empty) {
                onEditList = screenViewModel::onStartEditList
                composer.o0(onEditList)
            }
            val moveUpInvalid = composer.h(screenViewModel)
            var onMoveUp = composer.R()
            if (moveUpInvalid || onMoveUp == empty) {
                onMoveUp = screenViewModel::onMoveSelectedListUp
                composer.o0(onMoveUp)
            }
            val moveDownInvalid = composer.h(screenViewModel)
            var onMoveDown = composer.R()
            if (moveDownInvalid || onMoveDown == empty) {
                onMoveDown = screenViewModel::onMoveSelectedListDown
                composer.o0(onMoveDown)
            }
            var onDeleteList = composer.R()
            if (onDeleteList == empty) {
                onDeleteList = c7_2(showDeleteDialog, 21)
                composer.o0(onDeleteList)
            }
            val closeInvalid = composer.h(screenViewModel)
            var onCloseLists = composer.R()
            if (closeInvalid || onCloseLists == empty) {
                onCloseLists = screenViewModel::onCloseManageLists
                composer.o0(onCloseLists)
            }
            manageListsDialog(
                listTabs, selectedListKey, statusMessage, isListBusy, onSelectList as (String) -> Unit,
                onCreateList as () -> Unit, onEditList as () -> Unit, onMoveUp as () -> Unit,
                onMoveDown as () -> Unit, onDeleteList as () -> Unit, onCloseLists as () -> Unit, composer, 805306368
            )
            composer.p(false)
        } else {
            composer.d0(-921729373)
            composer.p(false)
        }
        if (showDeleteDialog.value) {
            composer.d0(-921691956)
            val isListBusy = uiState.value.isListActionRunning
            val confirmInvalid = composer.h(screenViewModel)
            var onConfirmDelete = composer.R()
            if (confirmInvalid || onConfirmDelete == empty) {
                onConfirmDelete = ab.t_2(screenViewModel, showDeleteDialog, 29)
                composer.o0(onConfirmDelete)
            }
            var onDismissDelete = composer.R()
            if (onDismissDelete == empty) {
                onDismissDelete = c7_2(showDeleteDialog, 22)
                composer.o0(onDismissDelete)
            }
            deleteListDialog(isListBusy, onConfirmDelete as () -> Unit, onDismissDelete as () -> Unit, composer, 384)
            composer.p(false)
        } else {
            composer.d0(-921423837)
            composer.p(false)
        }
        val editor = uiState.value.listEditor
        // The editor dialog needs both a non-null editor and isManagingLists.
        if (editor != null && uiState.value.isManagingLists) {
            composer.d0(-921308734)
            val isListBusy = uiState.value.isListActionRunning
            val nameInvalid = composer.h(screenViewModel)
            var onNameChange = composer.R()
            if (nameInvalid || onNameChange == empty) {
                onNameChange = screenViewModel::onUpdateEditorName
                composer.o0(onNameChange)
            }
            val descriptionInvalid = composer.h(screenViewModel)
            var onDescriptionChange = composer.R()
            if (descriptionInvalid || onDescriptionChange == empty) {
                onDescriptionChange = screenViewModel::onUpdateEditorDescription
                composer.o0(onDescriptionChange)
            }
            val privacyInvalid = composer.h(screenViewModel)
            var onPrivacyChange = composer.R()
            if (privacyInvalid || onPrivacyChange == empty) {
                onPrivacyChange = screenViewModel::onUpdateEditorPrivacy
                composer.o0(onPrivacyChange)
            }
            val submitInvalid = composer.h(screenViewModel)
            var onSubmit = composer.R()
            if (submitInvalid || onSubmit == empty) {
                onSubmit = screenViewModel::onSubmitEditor
                composer.o0(onSubmit)
            }
            val cancelInvalid = composer.h(screenViewModel)
            var onCancel = composer.R()
            if (cancelInvalid || onCancel == empty) {
                onCancel = screenViewModel::onCancelEditor
                composer.o0(onCancel)
            }
            listEditorDialog(
                editor, isListBusy, onNameChange as (Any?) -> Unit, onDescriptionChange as (Any?) -> Unit,
                onPrivacyChange as (Any?) -> Unit, onSubmit as () -> Unit, onCancel as () -> Unit, composer, 0
            )
            composer.p(false)
        } else {
            composer.d0(-920907997)
            composer.p(false)
        }
}
