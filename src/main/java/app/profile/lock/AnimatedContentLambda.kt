/*
 * Picks one of two call paths and passes each composable only plain values read from the shared
 * state holders, plus callback objects. Callbacks are built inside remember so recomposition
 * reuses them; keyed ones are rebuilt when a key changes, unkeyed ones last as long as this
 * composition entry. textState and focusState go to both the grid's select handler and the prompt
 * handlers, so both paths share the same text and prompt.
 */
package app.profile.lock

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import android.content.Context
import app.actions.DialogStateAction
import app.callbacks.StateResetAction
import app.editor.PromptResultHandler
import app.handlers.PairedStateAction
import com.teltavan.tv.domain.model.UserProfile

/** Shows the profile grid when there is no prompt, otherwise the prompt's edit content. */
@Composable
fun AnimatedContentScope.AnimatedContentLambda(targetState: PinPrompt?, title: String, subtitle: String, avatarId: String, isEditing: Boolean, viewModel: CollectionSourceViewModel,
    avatarUrls: Map<String, String>, onProfileClick: (Any?) -> Unit, editMode: State<Map<String, String>>, onBack: () -> Unit, context: Context, nameState: MutableState<List<UserProfile>>,
    countState: MutableState<Int>, errorState: MutableState<Map<String, String>>, loadingState: MutableState<Boolean>, textState: MutableState<String>, focusState: MutableState<PinPrompt?>,
    visibleState: MutableState<Boolean>, flagState: MutableState<Boolean>, pendingState: MutableState<Boolean>, doneState: MutableState<Boolean>) {
    var canAddProfile = true
    if (targetState == null) { val profiles = nameState.value; val visibleCount = countState.value
       // The limit counts the view model's profile manager list, not nameState: with 6 or more
       // profiles canAddProfile becomes false and the grid receives belowLimit false.
       ; if (viewModel.profileManager.profiles.value.size >= 6) { canAddProfile = false }
        val belowLimit = canAddProfile
        val avatarMap = editMode.value
        // Only the listed keys rebuild the handler; the state holders it also takes are captured
        // from the composition that created it.
        val onSelect = remember(isEditing, editMode, viewModel, onBack) { ProfileSelectHandler(isEditing, viewModel, onBack, errorState, loadingState, editMode, textState, focusState) }
        val onDialog = remember { DialogStateAction(errorState, loadingState, 3) }
        val onDismiss = remember { StateResetAction(visibleState, 15) }
        ProfileGrid(title, subtitle, avatarId, isEditing, profiles, visibleCount, belowLimit, avatarMap, avatarUrls, onProfileClick, onSelect, onDialog, onDismiss) }
    else { val loading = flagState.value; val text = textState.value
        val onClear = remember { StateResetAction(textState, 16) }
        val onCancel = remember { PairedStateAction(focusState, textState, 10) }
        // Keyed on targetState, so each new prompt gets a handler bound to that prompt.
        val onResult = remember(targetState, viewModel, context, onBack) { PromptResultHandler(targetState, viewModel, context, focusState, textState, pendingState, onBack, doneState) }
        ProfileEditContent(targetState, loading, text, onClear, onCancel, onResult) }
}
