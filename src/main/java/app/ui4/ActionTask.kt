/*
 * Packs many small screen callbacks into one invokable object: the caller picks a kind number and
 * supplies four captured values, and invoke casts those slots back to the types that kind expects.
 * Depending on the kind, a call writes to Compose state holders, calls view-model methods or
 * lambdas, and returns Unit, or it computes and returns a value: a Triple of image URLs, a hero
 * card, a Boolean or a FocusRequester. The four constructors fill the slots in different orders,
 * so the constructor used and the kind must agree. A value of the wrong type surfaces as a
 * ClassCastException only when invoke runs.
 */
package app.ui4

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.audiobook.AudiobookProgress
import app.audiobook.ui.AudiobookViewModel
import app.catalog.CollectionsImportViewModel
import app.channels.HardcodedChannel
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.UserProfile
import confirm.ConfirmCallback
import app.ui.detail2.DetailContentType
import app.ui.detail.SuccessState
import app.ui.detail.UiState
import app.discover.SpacingOption
import focus.FocusRequester
import folders.keyFor
import app.home.ModernHeroSceneState
import iptv.ChannelHit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui5.CatalogItemList
import app.profile.lock.VerifyCurrentForRemoveAction
import app.playback.DetailViewModel
import app.playback.StreamPlaybackInfo
import androidx.compose.foundation.lazy.LazyListState
import snapshot.ActionState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
// Shared callback; [kind] selects which action runs, the four slots hold its captured values.
class ActionTask : () -> Any? {

    /**
     * Read only inside invoke; values 0 to 16 have their own branch and every other value,
     * negative ones included, falls to the focus-requester lookup.
     */
    val kind: Int
    /**
     * In most branches this slot holds the MutableState the action writes, but kinds 5 and 17+
     * store a String and a Map here.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(type: Int, firstState: MutableState<*>, second: Any?, third: Any?, fourth: Any?) {
        // Keeps arguments in declaration order; only the first must already be a MutableState.
        this.kind = type
        this.first = firstState
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Rotates the arguments: the parameter named fourth lands in slot first, and first, second and
     * third move to slots second, third and fourth, so ActionTask(k, a, b, c, d) stores first = d,
     * second = a.
     */
    constructor(type: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.kind = type
        this.first = fourth
        this.second = first
        this.third = second
        this.fourth = third
    }

    /**
     * Takes kind last, and the three state holders for slots first, third and fourth are typed as
     * MutableState at the call site.
     */
    constructor(second: Any?, first: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>, type: Int) {
        this.kind = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Like the previous constructor but leaves slot third untyped; the argument order differs
     * (second, third, first, fourth).
     */
    constructor(second: Any?, third: Any?, first: MutableState<*>, fourth: MutableState<*>, type: Int) {
        this.kind = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

        override operator fun invoke(): Any? {
                when (kind) {
                0 -> {
                    val viewModel = second as AddonCatalogViewModel
                    val onSubmitted = third as ConfirmCallback?
                    val urlFocusRequester = fourth as FocusRequester
                    val submitting = first as MutableState<Boolean>

                    // The submitting flag is cleared and the confirm callback dismissed only after
                    // submitAddonUrl returns, then focus goes back to the URL field.
                    viewModel.submitAddonUrl()
                    submitting.value = false
                    onSubmitted?.dismiss()
                    urlFocusRequester.requestFocus()
                    return Unit
                }
                1 -> {
                    val progress = second as AudiobookProgress
                    val viewModel = third as AudiobookViewModel
                    val onBack = fourth as () -> Unit
                    val actionState = first as MutableState<String?>

                    // Clears the pending action before starting playback so the UI drops it even
                    // though the screen is then left via onBack.
                    actionState.value = null
                    viewModel.playBook(progress.audiobook, progress)
                    onBack()
                    return Unit
                }
                2 -> {
                    val onBack = second as () -> Unit
                    val selectedTab = first as MutableState<Int?>
                    val focusTabsOnLoad = third as MutableState<Boolean>
                    val uiState = fourth as State<UiState>

                    // Back press peels one layer at a time: an open tab selection is cleared
                    // first, then a pending tab focus on a loaded screen; only when neither
                    // applies is onBack called. Example: selectedTab = 2 only resets the tab.
                    when {
                        selectedTab.value != null -> selectedTab.value = null
                        focusTabsOnLoad.value && uiState.value is SuccessState -> focusTabsOnLoad.value = false
                        else -> onBack()
                    }
                    return Unit
                }
                3 -> {
                    val importScope = second as CoroutineScope
                    val importViewModel = third as CollectionsImportViewModel
                    val appContext = fourth as Context
                    val importing = first as MutableState<Boolean>

                    // The flag is raised and lowered inside the launched coroutine around the
                    // import call, so the invoke itself returns at once.
                    importScope.launch {
                        importing.value = true
                        importViewModel.importCollections(appContext)
                        importing.value = false
                    }
                    return Unit
                }
                4 -> {
                    val contentType = second as DetailContentType
                    val seasons = third as ArrayList<*>
                    val onPlay = fourth as (DetailContentType) -> Unit
                    val showEpisodePicker = first as MutableState<Boolean>

                    // The picker opens only for episode content that has at least one season;
                    // every other case, including an episode with an empty season list, calls
                    // onPlay with EPISODE.
                    if (contentType == DetailContentType.EPISODE && seasons.isNotEmpty()) {
                        showEpisodePicker.value = true
                    } else {
                        onPlay(DetailContentType.EPISODE)
                    }
                    return Unit
                }
                5 -> {
                    val usePremiumArtwork = second as State<Boolean>
                    val providerArtwork = third as State<Pair<String, String?>>
                    val premiumBackdrop = fourth as String
                    val heroBackdrop = first as String
                    val isPremiumBackdrop = usePremiumArtwork.value
                    val fallbackArtwork = providerArtwork.value
                    // Example: premium on gives (premiumBackdrop, null, heroBackdrop); premium off
                    // with provider pair (a, b) gives (a, b, a), reusing the provider backdrop as
                    // the preview image.
                    val backdropUrl = if (isPremiumBackdrop) premiumBackdrop else fallbackArtwork.first
                    val logoUrl = if (isPremiumBackdrop) null else fallbackArtwork.second
                    val previewImageUrl = if (isPremiumBackdrop) heroBackdrop else fallbackArtwork.first
                    return Triple(backdropUrl, logoUrl, previewImageUrl)
                }
                6 -> {
                    val heroSceneState = first as MutableState<ModernHeroSceneState?>
                    val backgroundSelectedCard = second as MutableState<ModernHeroSceneState?>
                    val browsingRow = third as MutableState<Boolean>
                    val browsingRail = fourth as MutableState<Boolean>
                    val selectedCard = backgroundSelectedCard.value
                    val selectedPoster = browsingRail.value
                    val overBrowseCard = browsingRow.value
                    val focusedCard = heroSceneState.value
                    // A card counts as previewable only when its preview exists and has a
                    // non-blank title.
                    val previewable = focusedCard?.preview != null &&
                        !focusedCard.preview.title.isNullOrBlank()
                    // Priority: while the row is browsed a previewable focused card wins; while
                    // the rail is browsed any non-null focused card wins; otherwise the
                    // background-selected card is returned, which may be null.
                    return when {
                        overBrowseCard && previewable -> focusedCard!!
                        selectedPoster && focusedCard != null -> focusedCard
                        else -> selectedCard
                    }
                }
                7 -> {
                    val restoringPendingFocus = second as State<Boolean>
                    val pendingItemKey = third as String?
                    val pendingItemKeyState = first as MutableState<String?>
                    val restoredFocusedItemKey = fourth as MutableState<String?>
                    // When a restore is running the key is copied into the restored slot and the
                    // pending state is left as it is; otherwise the pending key is dropped.
                    if (restoringPendingFocus.value && pendingItemKey != null) {
                        restoredFocusedItemKey.value = pendingItemKey
                    } else {
                        pendingItemKeyState.value = null
                    }
                    return Unit
                }
                8 -> {
                    val usePremiumArtwork = first as MutableState<Boolean>
                    val previewImmersive = second as () -> ModernHeroSceneState
                    val fullscreenEnabled = third as () -> Boolean
                    val showHero = fourth as () -> Boolean

                    // The && chain evaluates the three lambdas lazily and left to right, so once
                    // premium artwork is on or one lambda returns false, the later lambdas are not
                    // called.
                    return !usePremiumArtwork.value &&
                        previewImmersive().fullScreenBackdrop &&
                        fullscreenEnabled() &&
                        showHero()
                }
                9 -> {
                    val showHero = first as MutableState<Boolean>
                    val fullscreen = second as MutableState<Boolean>
                    val darkEdge = third as MutableState<String?>
                    val colors = fourth as ActionState

                    // A null dark-edge key falls back to 0, so without fullscreen the edge needs a
                    // positive count from colors; example: showHero true, fullscreen false, count
                    // 3 gives true.
                    return showHero.value &&
                        (fullscreen.value ||
                            (darkEdge.value?.let(colors::get) ?: 0) > 0)
                }
                10 -> {
                    val pendingFocusCard = second as State<ModernHeroSceneState>
                    val playback = third as LazyListState
                    val pendingHomeRestore = first as MutableState<Boolean>
                    val backgroundSelectedCard = fourth as MutableState<ModernHeroSceneState?>
                    val focusedCard = pendingFocusCard.value
                    val playerActive = playback.player.isActive
                    val restoringHome = pendingHomeRestore.value
                    val selectedCard = backgroundSelectedCard.value
                    val selectedCardHasTitle = selectedCard?.preview?.title?.isNotBlank() == true && selectedCard != null
                    val focusedCardHasTitle = focusedCard.preview?.title?.isNotBlank() == true

                    // While the player is active a titled selected card beats a titled focused
                    // card; if neither has a title, the restore check still applies, and during a
                    // home restore the focused card is returned as a copy with its preview
                    // removed.
                    return when {
                        playerActive && selectedCardHasTitle -> selectedCard
                        playerActive && focusedCardHasTitle -> focusedCard
                        restoringHome -> focusedCard.copy(preview = null)
                        else -> focusedCard
                    }
                }
                11 -> {
                    val streamUrls = second as CatalogItemList
                    val item = third as HardcodedChannel
                    val currentChannel = first as MutableState<Set<String>>
                    val playerActive = fourth as MutableState<Boolean>

                    // The id and the current toggle set are read into locals before the state is
                    // reset, so the launched coroutine still sends the old set after the state is
                    // replaced with an empty one.
                    val channelId = item.id
                    val pendingToggles = currentChannel.value
                    // With no pending toggles no coroutine is launched, but the state reset and
                    // the player flag still run.
                    if (pendingToggles.isNotEmpty()) {
                        streamUrls.viewModelScope.launch {
                            streamUrls.catalogRepository.extendStreams(channelId, pendingToggles)
                        }
                    }
                    currentChannel.value = emptySet()
                    playerActive.value = false
                    return Unit
                }
                12 -> {
                    val onPlay = second as (ChannelHit) -> Unit
                    val rawHit = third as ChannelHit
                    val onClose = fourth as () -> Unit
                    val pendingHit = first as MutableState<ChannelHit?>

                    // The pending hit is cleared before onPlay and onClose run, and onPlay
                    // receives the hit captured in this task rather than whatever the state holds.
                    pendingHit.value = null
                    onPlay(rawHit)
                    onClose()
                    return Unit
                }
                13 -> {
                    val selectedProfile = second as UserProfile
                    val showRenameProfileDialog = first as MutableState<UserProfile?>
                    val verifyCurrentToken = third as MutableState<Any?>
                    val showRemoveProfileDialog = fourth as MutableState<VerifyCurrentForRemoveAction?>

                    // Switches dialogs in one step: the rename dialog and the verification token
                    // are cleared, then the remove flow opens for the captured profile.
                    showRenameProfileDialog.value = null
                    verifyCurrentToken.value = null
                    showRemoveProfileDialog.value = VerifyCurrentForRemoveAction(selectedProfile)
                    return Unit
                }
                14 -> {
                    val onCommit = second as (String, String, String) -> Unit
                    val minutes = first as MutableState<String>
                    val seconds = third as MutableState<String>
                    val milliseconds = fourth as MutableState<String>

                    // The three fields are passed as raw strings with no parsing or validation
                    // here.
                    onCommit(minutes.value, seconds.value, milliseconds.value)
                    return Unit
                }
                15 -> {
                    val spacing = second as SpacingOption
                    val restoredItems = third as kotlin.collections.List<*>
                    val onComplete = fourth as () -> Unit
                    val pendingFocusIndex = first as MutableState<Int?>

                    when (spacing) {
                        SpacingOption.Spacious, SpacingOption.Dense -> {
                            // Points the pending focus one past the last restored item; example:
                            // 12 restored items set index 12.
                            pendingFocusIndex.value = restoredItems.size
                            onComplete()
                        }
                        // These spacings leave the focus index untouched and skip onComplete.
                        SpacingOption.Medium, SpacingOption.Relaxed -> Unit
                    }
                    return Unit
                }
                16 -> {
                    val showStreamDialog = first as MutableState<Boolean>
                    val streamPlaybackInfo = second as MutableState<StreamPlaybackInfo?>
                    val viewModel = third as DetailViewModel
                    val onStreamSelected = fourth as (StreamPlaybackInfo) -> Unit

                    // The dialog closes first; a selection is forwarded only when playback info
                    // exists, and the view-model selection is cleared before the callback receives
                    // it.
                    showStreamDialog.value = false
                    streamPlaybackInfo.value?.let { playbackInfo ->
                        viewModel.clearSelection()
                        onStreamSelected(playbackInfo)
                    }
                    // Reset in all cases, after the callback, so the callback still got the
                    // non-null value.
                    streamPlaybackInfo.value = null
                    return Unit
                }
                else -> {
                    val playback = second as LazyListState
                    val activeProfileIndex = third as MutableIntState
                    val collection = fourth as Collection
                    val movieFocusRequesters = first as Map<String, FocusRequester>
                    // Ids come from the current snapshot entries, so only loaded entries can be
                    // targeted.
                    val loadedProfileIds = playback.snapshot().entries.map { it.id }
                    val selectedProfileId = activeProfileIndex.intValue
                    // Uses the active index when it is among the loaded ids, else the first loaded
                    // id; example: loaded [2, 5] with index 7 picks 2. No loaded ids leaves it
                    // null.
                    val targetProfileId = selectedProfileId
                        .takeIf { it in loadedProfileIds }
                        ?: loadedProfileIds.firstOrNull()
                    // The chosen id is used as an index into the collection's folders; an
                    // out-of-range index, a missing folder key or a null id yields null here.
                    val targetFolderIndex = targetProfileId
                        ?.let { collection.folders.getOrNull(it) }
                        ?.let { folder -> movieFocusRequesters[keyFor(collection, folder)] }
                    // Any null result falls back to FocusRequester.Default, so this branch never
                    // returns null.
                    return targetFolderIndex
                        ?: FocusRequester.Default
                }
            }
    }
}
