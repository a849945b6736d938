/*
 * Holds one of two tap handlers, chosen by kind, that both end by changing a dialog state. Kind 0
 * sets showDialog to true, calls onConfirm on an AuthViewModel and then runs the given callback.
 * Kind 1 starts a watched-state change on a HomeViewModel for a movie or a series and then closes
 * the dialog. It records each content key in pendingToggleKeys in screenState, so a key that is
 * already pending launches nothing new.
 */
package app.callbacks

import com.teltavan.tv.domain.model.MetaPreview
import app.home.ContentKeys
import app.home.HomeViewModel
import app.home.markMovieWatched
import app.home.toggleSeriesWatched
import app.state.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// `kind` picks which of the bundled callbacks runs when invoked.
class WatchToggleAction : () -> Unit {
    constructor(
        enabled: Boolean,
        viewModel: HomeViewModel,
        item: MetaPreview,
        showDialog: MutableState<Any?>
    ) {
        // This constructor always yields kind 1, the HomeViewModel branch.
        this.kind = 1
        this.enabled = enabled
        this.viewModel = viewModel
        this.item = item
        this.showDialog = showDialog
    }

    private val kind: Int
    private val viewModel: ViewModel

    private val enabled: Boolean

    private val item: Any

    private val showDialog: MutableState<Any?>

    constructor(
        enabled: Boolean,
        flag: Boolean,
        viewModel: AuthViewModel,
        item: () -> Any?,
        showDialog: MutableState<Any?>
    ) {
        // Yields kind 0, with item holding the callback that runs after onConfirm.
        this.kind = 0
        this.enabled = enabled
        this.viewModel = viewModel
        this.item = item
        this.showDialog = showDialog
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val authViewModel = viewModel as AuthViewModel
                val onDone = item as () -> Any?
                if (enabled) {
                    // The dialog state is set before onConfirm is called, and onDone runs last.
                    showDialog.value = true
                    authViewModel.onConfirm()
                    onDone()
                } else {
                    showDialog.value = true
                    authViewModel.onConfirm()
                    onDone()
                }
            }
            else -> {
                val home = viewModel as HomeViewModel
                val screenState = home.screenState
                val preview = item as MetaPreview
                if (enabled) {
                    // With enabled true, only movies are handled. apiType is compared ignoring
                    // case, so "Movie" also matches.
                    if (preview.apiType.equals("movie", ignoreCase = true)) {
                        val key = ContentKeys.contentKey(
                            preview.id,
                            preview.apiType
                        )
                        if (key !in screenState.value.pendingToggleKeys) {
                            screenState.update { it.copy(pendingToggleKeys = it.pendingToggleKeys + key) }
                            home.viewModelScope.launch { markMovieWatched(home, key, preview) }
                        }
                    }
                } else {
                    // With enabled false, only series or tv items are toggled, and any other type
                    // falls through to closing the dialog.
                    if (preview.apiType.equals("series", ignoreCase = true) || preview.apiType.equals("tv", ignoreCase = true)) {
                        val key = ContentKeys.contentKey(
                            preview.id,
                            preview.apiType
                        )
                        if (key !in screenState.value.pendingToggleKeys) {
                            // A missing entry counts as false. Example: with no entry for the key,
                            // active is false, so optimisticActive[key] becomes true at once and
                            // toggleSeriesWatched receives false, the value before the toggle.
                            val active = screenState.value.optimisticActive[key] == true
                            screenState.update { it.copy(optimisticActive = it.optimisticActive + (key to !active), pendingToggleKeys = it.pendingToggleKeys + key) }
                            home.viewModelScope.launch { toggleSeriesWatched(home, active, preview, key) }
                        }
                    }
                }
                // Runs on every kind 1 call, including when the type did not match or the key was
                // already pending.
                showDialog.value = null
            }
        }
    }
}
