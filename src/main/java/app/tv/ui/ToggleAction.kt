/*
 * invoke runs one of five effects chosen by kind and driven by the flag: enabling a back callback,
 * passing the negated flag to a callback, emitting an event, an optional refresh, or, by default,
 * toggling a library item's watched state. The watched branch first changes local state, marks the
 * ui state as updating, then launches a WatchedToggleTask to carry the change further.
 */
package app.tv.ui

import androidx.activity.OnBackPressedCallback
import app.library3.LibraryDetailViewModel
import app.library3.WatchedToggleTask
import events.EventEmitter
import events.EventOwner
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.trakt.ProgressRepository

// One action class shared by several call sites; kind selects the behaviour.
class ToggleAction(
    val target: Any,
    val flag: Boolean,
    val kind: Int
) : () -> Unit {

    constructor(flag: Boolean, target: Any, kind: Int) : this(target, flag, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                val callback = target as OnBackPressedCallback
                callback.isEnabled = flag
            }
            1 -> {
                val showSheet = flag
                val callback = target as (Boolean) -> Unit
                // A flag of true calls the callback with false, and false with true.
                callback(!showSheet)
            }
            2 -> {
                val effect = target as EventOwner
                if (flag) {
                    val flow = (effect as EventEmitter).eventFlow()
                    // Nothing is emitted when the flag is false or the flow is null; tryEmit does
                    // not suspend, and its result is ignored.
                    flow?.tryEmit(kotlin.Unit)
                }
            }
            3 -> {
                val refresh = target as () -> Unit
                if (flag) refresh()
            }
            else -> {
                val vm: LibraryDetailViewModel = target as LibraryDetailViewModel
                val showSheet = flag
                // True handles movies, false handles series, tv or anime items; each branch does
                // nothing while an update is running or the view model has no scope.
                if (showSheet) {
                    val flow = vm.uiState
                    val current = flow.value
                    val item = current.meta
                    // apiType is compared ignoring case, so "Movie" also matches.
                    if (item != null && item.apiType.equals("movie", ignoreCase = true) && !current.isWatchedUpdating) {
                        val scope = vm.scope
                        if (scope != null) {
                            val movieTargetWatched = current.isWatched
                            // Every id the movie may be tracked under: its own id, the requested id and its IMDb id.
                            val keys = buildSet {
                                add(item.id)

                                val seen = current.itemId
                                if (seen != null && seen != item.id) {
                                    add(seen)
                                }

                                val imdbId = item.imdbId
                                if (imdbId != null) {
                                    // A blank IMDb id is left out of the key set.
                                    val imdb = imdbId.takeIf { it.isNotBlank() }
                                    if (imdb != null) {
                                        add(imdb)
                                    }
                                }
                            }

                            val movieKeysToToggle = keys
                            val watchedRepo = vm.repository as ProgressRepository
                            val localSet = watchedRepo.localIds
                            val remoteSet = watchedRepo.remoteIds
                            // For an unwatched movie the keys move into remoteIds and out of
                            // localIds; for a watched one the reverse. Example: keys {a, b},
                            // unwatched, localIds {a}, remoteIds {} become localIds {} and
                            // remoteIds {a, b}.
                            if (!movieTargetWatched) {
                                remoteSet.update { it + movieKeysToToggle }
                                localSet.update { it - movieKeysToToggle }
                            } else {
                                localSet.update { it + movieKeysToToggle }
                                remoteSet.update { it - movieKeysToToggle }
                            }
                            // Both branches check this flag first, so a second toggle is refused
                            // while it stays true.
                            flow.update { it.copy(isWatchedUpdating = true) }
                            scope.launch(block = WatchedToggleTask(vm, movieTargetWatched, movieKeysToToggle, null, 0))
                        }
                    }
                } else {
                    val seriesStateHolder = vm.seriesState
                    val flow = vm.uiState
                    val current = flow.value
                    val item = current.meta
                    if (item != null && (item.apiType.equals("series", ignoreCase = true) ||
                        item.apiType.equals("tv", ignoreCase = true) ||
                        item.apiType.equals("anime", ignoreCase = true)) && !current.isWatchedUpdating) {
                        val scope = vm.scope
                        if (scope != null) {
                            val shouldMarkWatched = current.isWatched
                            val currentSeries = seriesStateHolder.watchedSeries.value
                            // A watched series is removed from the set and an unwatched one added:
                            // {s1} with unwatched item s2 becomes {s1, s2}.
                            val updatedSeries = if (shouldMarkWatched) {
                                (currentSeries - item.id)
                            } else {
                                (currentSeries + item.id)
                            }
                            seriesStateHolder.updateWatchedSeries(updatedSeries)
                            flow.update { it.copy(isWatchedUpdating = true) }
                            // The task gets the set as it was before this change.
                            scope.launch(block = WatchedToggleTask(vm, shouldMarkWatched, currentSeries, null, 1))
                        }
                    }
                }
                // Runs for either branch, even when no toggle happened.
                vm.refreshState()
            }
        }
    }
}
