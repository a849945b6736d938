/*
 * Moves focus back to a remembered target two frames after a state change. The first two functions
 * look up a FocusRequester by the snapshot's catalog key and store that key once focus succeeds.
 * The third picks one of three requesters from a signed int checkpoint and then resets the
 * checkpoint to zero.
 */
package app.catalog

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester

import app.home.HomeScreenFocusState
import app.player.PostPlayRecommendationUiState

internal suspend fun syncFocusToLambda(
    snapshot: HomeSyncSnapshot,
    focusChainState: Map<String, FocusRequester>,
    inCheckpointState: MutableState<String?>,
) {
    val catalogKey = snapshot.focusedCatalogKey ?: return
    if (!snapshot.hasSavedFocus) return
    val primaryOp = focusChainState[catalogKey] ?: return
    // Wait two frames before requesting focus
    repeat(2) { withFrameNanos { } }
    // A requester that is not attached yet can throw on requestFocus, and runCatching keeps that
    // from reaching the caller, so the key is recorded only on success.
    runCatching { primaryOp.requestFocus() }
        .onSuccess { inCheckpointState.value = catalogKey }
}

internal suspend fun syncTripletToLambda(
    snapshot: HomeScreenFocusState,
    focusChain: Map<String, FocusRequester>,
    checkpointState: MutableState<String?>,
) {
    val folderKey = snapshot.catalogKey ?: return
    if (!snapshot.isEnabled) return
    val taskSpec = focusChain[folderKey] ?: return
    // Wait two frames before requesting focus
    repeat(2) { withFrameNanos { } }
    runCatching { taskSpec.requestFocus() }
        .onSuccess { checkpointState.value = folderKey }
}

internal suspend fun syncResultToLambda(
    snapshot: PostPlayRecommendationUiState,
    contextA: FocusRequester,
    contextB: FocusRequester,
    fallbackFocus: FocusRequester,
    checkpointState: MutableIntState,
) {
    // Zero means no focus request is pending, and the counter is read again after the two-frame
    // wait.
    if (snapshot.isChanging || checkpointState.intValue == 0) return
    // Wait two frames before requesting focus
    repeat(2) { withFrameNanos { } }
    // A negative value returns to contextA when an earlier item exists, and a positive one goes to
    // contextB when a next item exists. For example, -1 with selectedIndex 0 and hasNext true ends
    // at contextB.
    val primaryOp = when {
        checkpointState.intValue < 0 && !snapshot.isChanging && snapshot.selectedIndex > 0 -> contextA
        checkpointState.intValue > 0 && snapshot.hasNext -> contextB
        snapshot.isChanging || snapshot.selectedIndex <= 0 -> {
            if (!snapshot.hasNext) fallbackFocus else contextB
        }
        else -> contextA
    }
    runCatching { primaryOp.requestFocus() }
    // The reset runs whether or not focus succeeded, unlike the key-based functions above.
    checkpointState.intValue = 0
}
