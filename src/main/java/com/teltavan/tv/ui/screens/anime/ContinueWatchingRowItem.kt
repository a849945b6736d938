/*
 * Composes the continue-watching row from mutable state owned by the caller and connects its
 * remove, click and edit-toggle callbacks. Removing an entry or toggling edit mode writes back
 * into that shared state, so the row recomposes with the new list or mode. A click leaves the
 * state unchanged and only navigates.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.teltavan.tv.data.watch.WatchKind
import com.teltavan.tv.data.watch.WatchProgress
import com.teltavan.tv.data.watch.WatchProgressStore
import com.teltavan.tv.data.watch.*

internal class ContinueWatchingRowItem(
    private val continueWatching: MutableState<List<WatchProgress>>,
    private val navController: NavController,
    private val editMode: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Removal replaces the list with the store's returned list, keeping only ANIME entries,
        // and turns edit mode off once nothing is left. A click resumes playback by putting the
        // episode, category and position into the route.
        ContinueWatchingAnimeRow(
            items = continueWatching.value,
            editMode = readEditMode(editMode),
            onItemRemoved = { entry ->
                continueWatching.value = WatchProgressStore.remove(entry.key)
                    .filter { it.kind == WatchKind.ANIME }
                if (continueWatching.value.isEmpty()) writeEditMode(editMode, false)
            },
            onItemClicked = { entry ->
                navController.navigate(
                    "anime_detail/${entry.animeId}" +
                        "?autoPlayEp=${entry.episodeNumber}" +
                        "&autoPlayCat=${entry.animeCategory}" +
                        "&pos=${entry.positionMs}"
                )
            },
            onToggleEdit = {
                writeEditMode(editMode, !readEditMode(editMode))
            }
        )
    }
}
