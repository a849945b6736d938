package com.teltavan.tv.ui.screens.anime

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.anime.ui.AnimeHomeCallback
import app.anime.ui.AnimeStreamViewModel
import app.anime.ui.PageRowContent
import app.profile.lock.ProfileIndexChecker
import coil3.compose.AsyncImage

// A title's page (route anime_detail): its AniList metadata and its episodes in batches of 25; an
// episode opens its streams (route anime_stream), a related title its own page.

private val Backdrop = Color(0xFF0D0B14)
private val Muted = Color(0xFFBDB4D0)

/**
 * [onEpisode] takes the anime_stream route's values: id, episode, title, poster, backdrop, episode
 * title, episode total and the adult flag (AnimeTitleHandler).
 */
@Composable
fun AnimeDetailScreen(
    vm: AnimeStreamViewModel,
    animeVm: AnimeViewModel,
    navController: NavController,
    onBack: () -> Unit,
    onEpisode: (String, Int, String, String?, String?, String?, Int, Boolean) -> Unit,
) {
    val state by vm.uiState.collectAsState()
    val progress by vm.episodeProgress.collectAsState()
    val anime = state.anime
    val relations = animeVm.relations.collectAsState()
    // The loaded title is looked up once more in the anime view model, for its related titles.
    LaunchedEffect(anime?.id) { anime?.let { if (animeVm.selectedAnime.value?.id != it.id) animeVm.loadDetail(it) } }
    val firstEpisode = remember { FocusRequester() }
    val retry = remember { FocusRequester() }
    BackHandler { onBack() }
    LaunchedEffect(state.isLoading, state.selectedBatchIndex) {
        if (!state.isLoading) ProfileIndexChecker(listOf(if (anime == null) retry else firstEpisode), 0)(this)
    }
    Box(Modifier.fillMaxSize().background(Backdrop)) {
        anime?.bannerImage?.takeIf { it.isNotBlank() }?.let {
            AsyncImage(it, null, Modifier.fillMaxWidth().height(220.dp), contentScale = ContentScale.Crop)
            Box(Modifier.fillMaxWidth().height(220.dp).background(Brush.verticalGradient(listOf(Color.Transparent, Backdrop))))
        }
        Column(Modifier.fillMaxSize().padding(horizontal = 28.dp, vertical = 12.dp)) {
            IconButton(onClick = onBack, content = { Row(content = backIconLambda) })
            when {
                state.isLoading -> Text("Loading…", color = Muted, modifier = Modifier.padding(top = 24.dp))
                anime == null -> {
                    Text(state.error.orEmpty(), color = Color.White, modifier = Modifier.padding(top = 24.dp).testTag("anime_detail_error"))
                    Button(onClick = AnimeHomeCallback(vm, 0), modifier = Modifier.padding(top = 12.dp).focusRequester(retry),
                        colors = ButtonDefaults.colors(containerColor = Purple, contentColor = Color.White), content = retryTextLambda)
                }
                else -> {
                    Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                        AsyncImage(anime.coverLarge, anime.displayTitle, Modifier.width(120.dp).height(170.dp), contentScale = ContentScale.Crop)
                        Column {
                            Text(anime.displayTitle, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold,
                                modifier = Modifier.testTag("anime_detail_title"))
                            Text(listOf(anime.format, anime.status, "${anime.episodes} episodes", "★ ${anime.averageScore}%")
                                .filter { it.isNotBlank() }.joinToString("  ·  "), color = Muted, fontSize = 13.sp)
                            Text(anime.genres.joinToString(", "), color = Muted, fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
                        }
                    }
                    // The batch buttons step one batch back or on (AnimeHomeCallback kinds 1 and 2).
                    if (state.batchCount > 1) {
                        Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            Button(onClick = AnimeHomeCallback(vm, 1), enabled = state.selectedBatchIndex > 0) { Text("◀") }
                            // Between them a chip a batch, which selects it (the first commit's PageRowContent).
                            LazyRow(Modifier.weight(1f, fill = false), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                PageRowContent(state.batchCount, state.episodes.size, state.selectedBatchIndex, vm, 0).invoke(this)
                            }
                            Button(onClick = AnimeHomeCallback(vm, 2), enabled = state.selectedBatchIndex < state.batchCount - 1) { Text("▶") }
                        }
                    }
                    // Five episodes a row; below them the titles AniList relates to this one (RelatedSectionContent).
                    LazyColumn(Modifier.fillMaxWidth().padding(top = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        itemsIndexed(state.currentBatch.chunked(5), key = { _, row -> row.first().number }) { rowIndex, row ->
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                                row.forEachIndexed { i, ep ->
                                    Button(
                                        onClick = {
                                            onEpisode(anime.id.toString(), ep.number, anime.displayTitle, anime.coverLarge.ifBlank { null },
                                                anime.bannerImage.ifBlank { null }, ep.title, anime.episodes, anime.isAdult)
                                        },
                                        modifier = (if (rowIndex == 0 && i == 0) Modifier.focusRequester(firstEpisode) else Modifier).weight(1f)
                                            .testTag("episode:${ep.number}"),
                                        colors = ButtonDefaults.colors(containerColor = Color(0xFF1C1828), contentColor = Color.White,
                                            focusedContainerColor = Purple, focusedContentColor = Color.White),
                                    ) {
                                        Column {
                                            Text(ep.title ?: "Episode ${ep.number}")
                                            // A watched episode says so; one begun shows how far it got.
                                            progress[ep.number]?.let { watched ->
                                                if (watched.isCompleted()) {
                                                    Text("Watched", color = Muted, fontSize = 12.sp, modifier = Modifier.testTag("episode_watched:${ep.number}"))
                                                } else if (watched.isInProgress()) {
                                                    Box(Modifier.padding(top = 6.dp).fillMaxWidth().height(3.dp).background(Color(0x55FFFFFF))) {
                                                        Box(Modifier.fillMaxWidth(watched.progressPercentage).height(3.dp).background(Color.White)
                                                            .testTag("episode_progress:${ep.number}"))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // A short last row keeps its cards the width of the others.
                                repeat(5 - row.size) { Spacer(Modifier.weight(1f)) }
                            }
                        }
                        if (relations.value.isNotEmpty()) {
                            item(key = "related") { RelatedSectionContent(relations, animeVm, navController)(this, currentComposer, 0) }
                        }
                    }
                }
            }
        }
    }
}
