package com.teltavan.tv.ui.screens.anime

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.anime.ui.AnimeSearchViewModel
import app.anime.ui.SourceRowContent
import app.profile.lock.ProfileIndexChecker
import app.theme2.ThemeWrapper

// The anime search (route anime_search): the typed text goes to AniList after a short pause, and
// each result looks the title up and opens its anime_detail route (AnimeSearchGridItemContent).

@Composable
fun AnimeSearchScreen(vm: AnimeSearchViewModel, animeVm: AnimeViewModel, navController: NavController, onBack: () -> Unit) {
    val state by vm.uiState.collectAsState()
    val field = remember { FocusRequester() }
    LaunchedEffect(field) { ProfileIndexChecker(listOf(field), 0)(this) }
    BackHandler { onBack() }
    Column(Modifier.fillMaxSize().background(Color(0xFF0D0B14)).padding(horizontal = 28.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            IconButton(onClick = onBack, content = { Row(content = animeSearchBackLambda) })
            OutlinedTextField(
                value = state.query,
                onValueChange = vm::onQueryChanged,
                placeholder = { androidx.compose.material3.Text("Search anime") },
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White,
                    focusedBorderColor = Purple, cursorColor = ThemeWrapper.ColorsLocal.current.textPrimary),
                modifier = Modifier.weight(1f).focusRequester(field).testTag("anime_search_field"),
            )
        }
        // The genre and year chips (the first commit's SourceRowContent, kinds 0 and 1): a click toggles the
        // filter and searches again (StateUpdater); the chips read the state to mark the one chosen.
        val chipState = remember { mutableStateOf(state) }.apply { value = state }
        listOf(AnimeGenres, AnimeYears).forEachIndexed { kind, chips ->
            LazyRow(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(chips.size) { SourceRowContent(chips, vm, chipState, kind).invoke(this, it, currentComposer, 0) }
            }
        }
        // A blank query with no filter searches nothing and leaves the results empty (runSearch).
        val message = when {
            state.isLoading -> "Searching…"
            state.query.isBlank() && state.genre == null && state.year == null -> "Type a title to search AniList"
            state.results.isEmpty() -> "No anime found for \"${state.query}\""
            else -> null
        }
        message?.let { Text(it, color = Color(0xFFBDB4D0), modifier = Modifier.padding(top = 16.dp).testTag("anime_search_message")) }
        val results = state.results
        LazyVerticalGrid(GridCells.Adaptive(140.dp), Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            items(results.size, AnimeSearchKeyLambda({ it.id }, results), AnimeSearchSpanLambda({ _, _ -> GridItemSpan(1) }, results),
                AnimeSearchContentTypeLambda(AnimeSearchNullContentType, results)) {
                AnimeSearchGridItemContent(results, animeVm, navController)(this, it, currentComposer, 0)
            }
        }
    }
}

// AniList's genres and the years a search can be narrowed to, newest first (Hentai also lets adult titles in: StateUpdater).
private val AnimeGenres = listOf("Action", "Adventure", "Comedy", "Drama", "Ecchi", "Fantasy", "Hentai", "Horror", "Mahou Shoujo", "Mecha",
    "Music", "Mystery", "Psychological", "Romance", "Sci-Fi", "Slice of Life", "Sports", "Supernatural", "Thriller")
private val AnimeYears = (java.time.Year.now().value downTo 1980).map { it.toString() }
