/*
 * One callable class serves as the click handler for four unrelated screens. Each secondary
 * constructor fixes a kind code and packs its arguments into the generic state, subject, input and
 * three target slots, and invoke casts them back by the same positions. Kind 0 resets the
 * bookkeeping for the current source and launches resetToStart. Kind 1 guards with a busy flag,
 * builds a WatchItem and optional subtitles from the player session and hands them to the view
 * model's progress sync. Kind 2 routes a profile pick to a PIN request or straight to selection,
 * and kind 3 submits typed text unless loading.
 */
package app.catalog

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.ui2.ResultHandler
import com.teltavan.tv.domain.model.UserProfile
import androidx.compose.foundation.lazy.LazyListState
import app.state.MutableState
import app.state.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import app.player.PlayerViewModel
import app.profile.lock.PinRequest
import s1.ActionState
import v2.InputController
import v2.InputControllerImpl
import autonext.EpisodeUtils
import autonext.SubtitleTrack
import autonext.WatchItem
import z1.FocusController

/**
 * Click action shared by several screens; [kind] selects which action runs
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class PlayerAction private constructor(
    val kind: Int,
    val state: MutableState<*>,
    val subject: Any?,
    val input: Any?,
    val firstTarget: Any?,
    val secondTarget: Any?,
    val thirdTarget: Any?
) : () -> Unit {

    /**
     * Kind 2 fills the slots in this order: pendingState as state, profile as subject, lockStates
     * as input, then the focus, PIN-request and selected-profile states as the three targets.
     */
    constructor(
        profile: UserProfile,
        pendingState: MutableState<Any?>,
        lockStates: State<Map<Int, Boolean>>,
        focusState: MutableState<Any?>,
        pinRequestState: MutableState<Any?>,
        selectedProfileState: MutableState<UserProfile?>
    ) : this(2, pendingState, profile, lockStates, focusState, pinRequestState, selectedProfileState)

    /**
     * Kind 0 passes progressData into firstTarget ahead of the lock and scope, so the slot order
     * differs from the parameter order, and invoke must read them back the same way.
     */
    constructor(
        currentSource: MutableState<String?>,
        actionStates: Map<String, LazyListState>,
        actionError: MutableMap<String, Int>,
        actionLock: ActionState,
        actionScope: CoroutineScope,
        progressData: MutableMap<String, Any?>
    ) : this(0, currentSource, actionStates, actionError, progressData, actionLock, actionScope)

    /**
     * Kind 1 puts busyState in the state slot so invoke can use it as a re-entry guard; the shown,
     * message and result states go unchanged to ResultHandler.
     */
    constructor(
        viewModel: PlayerViewModel,
        activityContext: Context,
        busyState: MutableState<Boolean>,
        shownState: MutableState<*>,
        messageState: MutableState<*>,
        resultState: MutableState<*>
    ) : this(1, busyState, viewModel, activityContext, shownState, messageState, resultState)

    /**
     * Kind 3 puts the text in the state slot and loadingState in thirdTarget, which invoke checks
     * before submitting.
     */
    constructor(
        focusController: FocusController,
        inputController: InputController?,
        onSubmit: (String, () -> Unit) -> Unit,
        onDone: () -> Unit,
        loadingState: MutableState<Boolean>,
        textState: MutableState<String>
    ) : this(3, textState, focusController, inputController, onSubmit, onDone, loadingState)

    override fun invoke() {
        // Each branch's casts must match its constructor's slot order. The primary constructor is
        // private, so only kinds 0 to 3 exist, and else handles kind 3.
        when (kind) {
            0 -> {
                val actionStates = subject as Map<String, LazyListState>
                val actionError = input as MutableMap<String, Int>
                val actionLock = secondTarget as ActionState
                val actionScope = thirdTarget as CoroutineScope
                val progressData = firstTarget as MutableMap<String, Any?>
                // With no current source, nothing is reset or launched.
                val source = (state as MutableState<String?>).value ?: return

                // This is null when no list state is registered for the source, and it is passed
                // on as it is.
                val controller = actionStates[source]
                // The error count and lock entry are reset synchronously, before the launched
                // coroutine runs.
                actionError[source] = 0
                actionLock.put(source, 0)
                actionScope.launch {
                    resetToStart(controller, progressData, source)
                }
            }
            1 -> {
                val viewModel = subject as PlayerViewModel
                val session = viewModel.session
                val activityContext = input as Context
                val busyState = state as MutableState<Boolean>
                // A tap while the flag is true does nothing. The flag is set before any work, and
                // busyState is handed to ResultHandler.
                if (!busyState.value) {
                    busyState.value = true
                    // For example, position 5400 of duration 6000 gives 0.9, so isNearEnd is true.
                    // A live stream or a zero duration short-circuits to false before the division
                    // runs.
                    val timeline = session.timeline.value
                    // Counts as near the end once at least 90% has played
                    val isNearEnd = !timeline.isLive && timeline.duration > 0L &&
                        timeline.position.toFloat() / timeline.duration >= 0.9f
                    val position = timeline.position
                    val onResult = ResultHandler(
                        isNearEnd,
                        busyState,
                        firstTarget as MutableState<*>,
                        secondTarget as MutableState<*>,
                        thirdTarget as MutableState<*>,
                        5
                    )
                    val accessToken = session.accessToken
                    val uiState = session.uiState
                    // A blank token reports failure through onResult without calling the view
                    // model.
                    if (accessToken.isBlank()) {
                        onResult.invoke(false)
                    } else {
                        // The media id falls back to the details' primary id. If both are missing,
                        // failure is reported and invoke returns early.
                        val mediaId = session.mediaId
                            ?: session.details?.media?.primaryId()
                            ?: run {
                                onResult.invoke(false)
                                return
                            }
                        val season = session.season
                        val episode = session.episode
                        // Missing fields get defaults: the type becomes "movie", the display title
                        // falls back to the title, and the external id falls back to the media id.
                        val watchItem = WatchItem(
                            mediaId,
                            session.mediaType ?: "movie",
                            session.displayTitle ?: session.title,
                            session.poster,
                            session.backdrop,
                            session.overview,
                            session.externalId ?: mediaId,
                            season,
                            episode,
                            session.episodeTitle,
                            session.originalTitle
                        )
                        val extras = session.extras
                        // An empty episode list becomes null, so findEpisode only ever searches a
                        // non-empty list.
                        val episodeMatch = session.episodes.ifEmpty { null }
                            ?.let { EpisodeUtils.findEpisode(it, season, episode) }

                        // Subtitles are only sent when the preferred language is not "none"
                        val subtitleTracks =
                            if (uiState.value.subtitleSettings.language.trim().lowercase(Locale.ROOT) != "none") {
                                val subtitles = uiState.value.subtitles
                                // The language is trimmed and lowercased before the comparison, so
                                // " None " also disables subtitles. An empty subtitle list yields
                                // null rather than an empty list.
                                if (subtitles.isNotEmpty()) {
                                    // Each label joins the display language and the addon name
                                    // with " - ".
                                    subtitles.map { subtitle ->
                                        SubtitleTrack(
                                            subtitle.url,
                                            "${subtitle.displayLanguage} - ${subtitle.addonName}",
                                            subtitle.lang
                                        )
                                    }
                                } else {
                                    null
                                }
                            } else {
                                null
                            }

                        // The sync runs in viewModelScope rather than the caller's scope and is
                        // handed onResult along with the captured position.
                        viewModel.viewModelScope.launch {
                            viewModel.syncWatchProgress(
                                subtitleTracks,
                                watchItem,
                                accessToken,
                                extras,
                                position,
                                episodeMatch,
                                activityContext,
                                onResult
                            )
                        }
                    }
                }
            }
            2 -> {
                val profile = subject as UserProfile
                val lockStates = input as State<Map<Int, Boolean>>
                (state as MutableState<Any?>).value = null
                // The pending state is cleared first in both cases. A profile id missing from the
                // map counts as unlocked, so only an explicit true clears focus and posts a
                // PinRequest; otherwise the profile is selected directly.
                if (lockStates.value[profile.id] == true) {
                    (firstTarget as MutableState<Any?>).value = null
                    (secondTarget as MutableState<Any?>).value = PinRequest(profile)
                } else {
                    (thirdTarget as MutableState<UserProfile?>).value = profile
                }
            }
            else -> {
                val focusController = subject as FocusController
                val inputController = input as InputController?
                val onSubmit = firstTarget as (String, () -> Unit) -> Unit
                val onDone = secondTarget as () -> Unit
                // While loading is true, taps are ignored, so a submission already in progress is
                // not repeated.
                if (!(thirdTarget as State<Boolean>).value) {
                    // Focus is cleared and the input controller hidden before the text is
                    // submitted.
                    FocusController.clear(focusController)
                    if (inputController != null) {
                        (inputController as InputControllerImpl).hide()
                    }
                    // The current text is read at tap time, and onDone is forwarded to onSubmit
                    // rather than called here.
                    onSubmit.invoke((state as MutableState<String>).value, onDone)
                }
            }
        }
    }
}
