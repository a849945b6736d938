/*
 * Bundles ten parameterless screen callbacks into one class, with branch choosing which one runs:
 * audiobook and music track clicks, section index resets, a focus-target lookup, a Boolean check
 * over stream state, dismissing a dialog and launching an addon job, opening a manga chapter,
 * leaving the player, playing the next item, and setting up the PIN sheet. Each call casts the
 * five captured values to the types its branch expects. Branch 2 returns a focus target and branch
 * 3 returns a Boolean; every other branch returns Unit.
 */
package app.audiobook.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.addons.AddonManager
import app.audiobook.Audiobook
import app.auth.AddAddonLambda
import app.manga.MangaDetailsUiState
import app.manga.model.Manga
import app.manga.model.MangaChapter
import app.manga.progress.MangaProgress
import app.music.MusicTrack
import app.music.ui.MusicViewModel
import app.player.NextEpisodeInfo
import app.player.PlayerUiState
import app.player.PlayerViewModel
import app.player.PostPlayRecommendationUiState
import app.player.readEnabled
import app.profile.lock.SetPinAction
import app.profile.lock.VerifyCurrentForChangeAction
import app.torrent.TorrentStats
import com.teltavan.tv.data.local.AutoPlayMode
import com.teltavan.tv.domain.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several small screen callbacks share this one Function0; `branch` picks the
// callback and the five captured values are interpreted per branch.
class SwitchableAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val stateA: Any?,
    val stateB: Any?,
    val branch: Int,
) : Function0<Any?> {

    /**
     * Builds branch 3 directly. The arguments are rearranged so that first and second hold the two
     * strings, third holds the selected state, and stateA and stateB hold the two flag states.
     */
    constructor(
        stateA: State<*>,
        stateB: State<*>,
        first: String?,
        second: String?,
        third: MutableState<*>,
    ) : this(first, second, third, stateA, stateB, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (branch) {
            // Audiobook click: resume when it is already the playing book, else start it.
            0 -> {
                val book = first as Audiobook?
                val onPlay = second as () -> Any?
                val vm = third as AudiobookViewModel
                val playingBookState = stateA as State<Audiobook?>
                val playingFlagState = stateB as State<*>
                // A null book does nothing, not even onPlay. Otherwise onPlay always runs, and
                // playBook is called first whenever the uuid differs from the current book's or
                // readIsPlaying returns false; for example, the same uuid with readIsPlaying false
                // still calls playBook.
                if (book != null) {
                    val current = playingBookState.value
                    if (current?.uuid == book.uuid && readIsPlaying(playingFlagState)) {
                        onPlay()
                    } else {
                        vm.playBook(book, null)
                        onPlay()
                    }
                }
                Unit
            }
            // Resets the row index of the focused section and updates its companion state.
            1 -> {
                val focusedSection = first as State<String?>
                val continueIndex = second as MutableIntState
                val continueCounter = third as MutableIntState
                val otherIndex = stateA as MutableIntState
                val otherCounter = stateB as MutableIntState
                val section = focusedSection.value
                // A null section changes nothing; any section other than "continue_watching",
                // including "upcoming_section", resets the other index and counter.
                if (section != null) {
                    if (section == "continue_watching") {
                        continueIndex.intValue = 0
                        g0.h1_2.t(1, continueCounter)
                    } else {
                        otherIndex.intValue = 0
                        g0.h1_2.t(1, otherCounter)
                    }
                }
                Unit
            }
            // Picks the focus target: the section's own, then the remembered one, then the default.
            2 -> {
                val focusedSection = first as State<String?>
                val continueFocus = second as z1.x_2
                val upcomingFocus = third as z1.x_2
                val lastFocusedKey = stateA as MutableState<String?>
                val rowFocus = stateB as Map<String, z1.x_2>
                val section = focusedSection.value
                var target: z1.x_2? = continueFocus
                var remembered: z1.x_2? = null
                // "continue_watching" keeps continueFocus and "upcoming_section" takes
                // upcomingFocus; any other value, null included, leaves target null so that the
                // later fallback applies.
                if (section != "continue_watching") {
                    target = if (section == "upcoming_section") upcomingFocus else null
                }
                val key = lastFocusedKey.value
                if (key != null) {
                    remembered = rowFocus[key]
                }
                if (target == null) {
                    // The fallback order is the rowFocus entry for lastFocusedKey, then z1.x_2.b
                    // when the key is null or absent from the map (for example, a key "row3" that
                    // rowFocus lacks).
                    target = remembered ?: z1.x_2.b
                }
                target
            }
            3 -> {
                val checkedState = stateA as State<Boolean>
                val streamState = stateB as State<Boolean>
                val streamKey = first as String?
                val candidate = second as String?
                val selected = third as MutableState<String?>
                // True only when every condition holds. For example, candidate "hd" with selected
                // already "hd" gives false, and a null or blank streamKey gives false before
                // candidate is checked.
                checkedState.value && !streamState.value &&
                    !streamKey.isNullOrBlank() &&
                    candidate != null &&
                    selected.value != candidate
            }
            // Closes the dialog and hands the pending value to a background job.
            4 -> {
                val scope = first as CoroutineScope
                val oos = second as MutableState<Boolean>
                val statsState = third as MutableState<TorrentStats?>
                val manager = stateA as AddonManager
                val context = stateB as Context
                oos.value = false
                // The pending stats are taken and the state is set to null before launching, so a
                // repeated call finds null and launches nothing; the dialog flag is cleared
                // whether or not stats existed.
                val stats = statsState.value
                statsState.value = null
                if (stats != null) {
                    scope.launch(block = AddAddonLambda(manager, stats, context, null, 20))
                }
                Unit
            }
            // Opens a manga chapter, at the saved progress when there is one.
            5 -> {
                val progress = first as MangaProgress?
                val selectChapter = second as (Any?, Any?, Any?, Any?) -> Any?
                val manga = third as Manga
                val chapter = stateA as MangaChapter?
                val uiState = stateB as MutableState<MangaDetailsUiState>
                // Saved progress takes priority over the passed chapter; when both are null,
                // nothing happens.
                if (progress != null) {
                    val chapterId = progress.chapterId
                    // indexOfFirst returns -1 when the saved chapter is missing from the loaded
                    // list, and that is clamped to 0. With chapter ids [10, 11, 12], chapterId 12
                    // gives index 2 and chapterId 99 gives 0.
                    val idx = uiState.value.chapters.indexOfFirst { it.id == chapterId }.let { if (it < 0) 0 else it }
                    selectChapter(manga.id, chapterId, idx, progress.page)
                } else if (chapter != null) {
                    // Without progress, the chapter opens at index 0 and page 0, wherever it sits
                    // in the list.
                    selectChapter(manga.id, chapter.id, 0, 0)
                }
                Unit
            }
            // Music track click: resume when it is already playing, else start it.
            6 -> {
                val track = first as MusicTrack?
                val onPlay = second as () -> Any?
                val vm = third as MusicViewModel
                val playingTrackState = stateA as State<MusicTrack?>
                val isPlayingState = stateB as State<Boolean>
                if (track != null) {
                    val current = playingTrackState.value
                    // Same rule as branch 0, but tracks are matched by trackId and the isPlaying
                    // state; a new track is started with an empty list as the second argument.
                    if (current?.trackId == track.trackId && isPlayingState.value) {
                        onPlay()
                    } else {
                        vm.play(track, emptyList())
                        onPlay()
                    }
                }
                Unit
            }
            // Leaves the player once and reports whether the episode counts as watched.
            7 -> {
                val vm = first as PlayerViewModel
                val callback = second as (Any?, Any?, Any?, Any?, Any?) -> Any?
                val guard = third as MutableState<Boolean>
                val postPlayState = stateA as State<PostPlayRecommendationUiState>
                val uiState = stateB as State<PlayerUiState>
                // The body is skipped when readEnabled(guard) is true; otherwise guard.value
                // becomes true before onStop and the callback run.
                if (!readEnabled(guard)) {
                    guard.value = true
                    // The timeline is read before onStop is called.
                    val timeline = vm.playerState.timeline.value
                    vm.onStop()
                    // The episode is marked when post-play is showing, playback has ended, or a
                    // non-live item reached 90%: 3,240,000 of 3,600,000 ms gives 0.9 and marks it,
                    // while 3,200,000 gives about 0.889 and does not. durationMs > 0 is checked
                    // first, so a zero duration never reaches the division.
                    val shouldMarkEpisode = postPlayState.value.isVisible ||
                        uiState.value.isPlaybackEnded ||
                        (!timeline.isLive &&
                            timeline.durationMs > 0L &&
                            timeline.positionMs.toFloat() / timeline.durationMs >= 0.9f)
                    // The fourth argument is true for every autoPlayMode except MANUAL.
                    callback(
                        uiState.value.seasonNumber,
                        uiState.value.episodeNumber,
                        uiState.value.videoId,
                        uiState.value.autoPlayMode != AutoPlayMode.MANUAL,
                        shouldMarkEpisode,
                    )
                }
                Unit
            }
            // Plays the next item, through the dedicated callback when one is set.
            8 -> {
                val info = first as NextEpisodeInfo?
                val vm = second as PlayerViewModel
                val onNextPlay = third as MutableState<((Any?, Any?, Any?, Any?) -> Any?)?>
                val nextEpisodeCallback = stateA as MutableState<((Any?, Any?, Any?, Any?, Any?) -> Any?)?>
                val uiState = stateB as MutableState<PlayerUiState>
                // A null info does nothing, not even onStop.
                if (info != null) {
                    vm.onStop()
                    val cb = onNextPlay.value
                    if (cb != null) {
                        cb(info.id, info.kind, info.title, null)
                    } else {
                        // When onNextPlay is unset, nextEpisodeCallback must hold a value or !!
                        // throws NullPointerException. It receives the current season, episode and
                        // video id, with false and true as the last two arguments.
                        nextEpisodeCallback.value!!.invoke(
                            uiState.value.seasonNumber,
                            uiState.value.episodeNumber,
                            uiState.value.videoId,
                            false,
                            true,
                        )
                    }
                }
                Unit
            }
            // Resets the dialog state, then asks for the current PIN or for a new one.
            else -> {
                val profile = first as UserProfile
                val km = second as MutableState<Any?>
                val guard = third as MutableState<Any?>
                val pinItemFor = stateA as State<Map<Int, Boolean>>
                val sheetState = stateB as MutableState<Any?>
                // km and guard are cleared before the new sheet action is assigned.
                km.value = null
                guard.value = null
                // Only an explicit true for the profile's id leads to verifying the current PIN;
                // false or a missing entry starts SetPinAction with null as its second argument.
                sheetState.value = if (pinItemFor.value[profile.id] == true) {
                    VerifyCurrentForChangeAction(profile)
                } else {
                    SetPinAction(profile, null)
                }
                Unit
            }
        }
    }
}
