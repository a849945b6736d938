@file:JvmName("DetailScreenKt")

package app.ui.detail2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.state.bridge

// Helpers that reset the detail screen state, check crew roles, and set the
// state for each display mode.
fun resetAndRunIfPending(
    action: () -> Unit,
    pending: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    page: MutableIntState,
    animationComplete: MutableState<Boolean>
) {
    val actionWasPending = pending.value
    
    // Clear everything before the action runs
    mode.value = null
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
    page.intValue = 0
    animationComplete.value = false
    pending.value = false
    
    // Execute the pending action with clean state
    if (actionWasPending) {
        // Runs after every field is reset, so any state the action sets is not overwritten. It
        // runs at most once per pending flag.
        action()
    }
}

/**
 * A null or blank role becomes an empty string, which matches none of the names and gives false.
 * Padding and case are ignored, so " director " counts.
 */
fun isCrewRole(role: String?): Boolean {
    val normalized = role?.trim().orEmpty()
    return normalized.equals("Creator", ignoreCase = true) ||
        normalized.equals("Director", ignoreCase = true) ||
        normalized.equals("Writer", ignoreCase = true)
}

fun showHero(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>
) {
    // Wait for the animation only if the app is visible
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    
    // Every show function writes all the mode fields, so fields left over from an earlier mode are
    // cleared.
    mode.value = CompanyDisplayMode.HERO
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
}

fun showCompanyOrNetwork(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    id: Int
) {
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    mode.value = CompanyDisplayMode.COMPANY_OR_NETWORK
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    // The id always goes into companyId. networkId stays null even in this mode.
    companyId.value = id
}

fun showCollection(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    collection: String
) {
    val shouldDelay = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    mode.value = CompanyDisplayMode.COLLECTION
    episodeId.value = null
    name.value = null
    collectionId.value = null
    networkId.value = null
    // Only the name is stored. collectionId stays null.
    collectionName.value = collection
    companyId.value = null
}

fun showEpisode(
    lifecycleOwner: LifecycleOwner,
    animationComplete: MutableState<Boolean>,
    page: MutableIntState,
    mode: MutableState<CompanyDisplayMode?>,
    episodeId: MutableState<String?>,
    name: MutableState<String?>,
    collectionId: MutableState<Int?>,
    networkId: MutableState<Int?>,
    collectionName: MutableState<String?>,
    companyId: MutableState<Int?>,
    episode: String,
    animate: Boolean
) {
    // When animate is false, the flag is false whatever the lifecycle state.
    val shouldDelay = animate && lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    animationComplete.value = shouldDelay
    // Of the show functions, only this one resets the page. The others leave it as it was.
    page.intValue = 0
    mode.value = CompanyDisplayMode.EPISODE
    episodeId.value = episode
    name.value = null
    collectionId.value = null
    networkId.value = null
    collectionName.value = null
    companyId.value = null
}

/** The route's DetailScreen (DetailPage.kt) as its restart lambda (ShowDetailsContent) calls it, with one `$changed` where it takes two: through [bridge]. */
fun DetailScreen(viewModel: DetailViewModel?, focusSeason: Int?, focusEpisode: Int?, heroRestoreToken: Int, heroBackdropUrl: String?, playOnLoad: Boolean, manualSelection: Boolean, onBack: () -> Unit, onReturnFocusConsumed: () -> Unit, onCastClick: (Any?, Any?, Any?) -> Unit, onCompanyClick: (Any?, Any?, Any?, Any?) -> Unit, onItemClick: (Any?, Any?, Any?) -> Unit, onPlay: DetailPlayAction, onPlayManually: DetailPlayAction, onStartOver: DetailPlayAction, composer: Composer, changed: Int) =
    bridge(composer) { DetailScreen(viewModel, focusSeason, focusEpisode, heroRestoreToken, heroBackdropUrl, playOnLoad, manualSelection, onBack, onReturnFocusConsumed, onCastClick, onCompanyClick, onItemClick, onPlay, onPlayManually, onStartOver) }
