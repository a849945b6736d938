package com.teltavan.tv.ui.screens.anime

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.di.ServiceContainer
import app.library2.WatchProgressOps
import app.profile.lock.ProfileIndexChecker
import coil3.compose.AsyncImage
import com.teltavan.tv.data.anime.AnimeCard
import com.teltavan.tv.data.watch.WatchKind
import com.teltavan.tv.data.watch.WatchProgress
import com.teltavan.tv.data.watch.WatchProgressStore
import com.teltavan.tv.data.watch.episodeNumber
import com.teltavan.tv.data.watch.key
import com.teltavan.tv.data.watch.kind
import dagger.hilt.internal.GeneratedComponentManager

// The anime home (route anime): the spotlight, then one row a list, each card opening the title's
// anime_detail route. The item contents beside this file draw the spotlight and the cards.

/** The anime screens' accent. */
internal val Purple = Color(0xFF9B5DE5)
private val Backdrop = Color(0xFF0D0B14)
private val CardBackground = Color(0xFF1C1828)

internal fun readSpotlight(spotlight: State<List<AnimeCard>>): List<AnimeCard> = spotlight.value

internal fun readSpotIndex(spotIdx: MutableIntState): Int = spotIdx.intValue

internal fun readEditMode(editMode: MutableState<Boolean>): Boolean = editMode.value

internal fun writeEditMode(editMode: MutableState<Boolean>, value: Boolean) {
    editMode.value = value
}

@Composable
fun AnimeScreen(vm: AnimeViewModel, navController: NavController, onBack: () -> Unit, onSearch: () -> Unit) {
    val state by vm.state.collectAsState()
    val spotlight = produceState(emptyList<AnimeCard>()) { value = loadSpotlight() }
    val topAiring by produceState(emptyList<AnimeCard>()) { value = loadTopAiring() }
    val recent by produceState(emptyList<AnimeCard>(), vm) { value = vm.fetchRecentEpisodes() }
    val completed by produceState(emptyList<AnimeCard>(), vm) { value = vm.fetchLatestCompleted() }
    val spotIdx = remember { mutableIntStateOf(0) }
    val activity = LocalActivity.current
    val continueWatching = remember { mutableStateOf(emptyList<WatchProgress>()) }
    val editMode = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The store reads the graph's progress repository, where the player keeps each episode's place.
        val graph = (activity!!.application as GeneratedComponentManager<*>).generatedComponent() as ServiceContainer
        WatchProgressStore.repository = graph.progressRepositoryProvider.get() as WatchProgressOps
        continueWatching.value = WatchProgressStore.all().filter { it.kind == WatchKind.ANIME }.sortedDescending()
    }
    // Rows the catalogue has nothing for are left out.
    val rows = listOf(
        "Trending" to state.trending,
        "Top airing" to topAiring,
        "Popular" to state.popularToday,
        "Top rated" to state.topRated,
        "Recent episodes" to recent,
        "Latest completed" to completed,
    ).filter { it.second.isNotEmpty() }
    val listFocus = remember { FocusRequester() }
    val searchFocus = remember { FocusRequester() }
    LaunchedEffect(listFocus) { ProfileIndexChecker(listOf(listFocus), 0)(this) }
    Column(Modifier.fillMaxSize().background(Backdrop)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = { Row(content = animeScreenBackLambda) })
            Text("Anime", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 16.dp))
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onSearch, modifier = Modifier.focusRequester(searchFocus).testTag("anime_search_button"), content = { Row(content = searchLambda) })
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 32.dp)) {
            // UP from the anchor goes to search, the bar's first stop for a remote.
            item {
                Box(Modifier.onPreviewKeyEvent {
                    (it.type == KeyEventType.KeyDown && it.key == Key.DirectionUp).also { up -> if (up) searchFocus.requestFocus() }
                }) { ListFocusAnchorItem(listFocus).run { invoke() } }
            }
            if (spotlight.value.isNotEmpty()) {
                item(key = "spotlight") { SpotlightHeroItem(navController, spotlight, spotIdx).run { invoke() } }
                item(key = "spotlight_dots") { SpotlightDotsItem(spotlight, spotIdx).run { invoke() } }
            }
            if (continueWatching.value.isNotEmpty()) {
                item(key = "continue_watching") { ContinueWatchingRowItem(continueWatching, navController, editMode).run { invoke() } }
            }
            rows.forEach { (title, cards) ->
                item(key = title) {
                    Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 28.dp, top = 20.dp, bottom = 10.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 28.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                        items(cards.size, AnimeRowKeyLambda({ it.id }, cards), AnimeRowContentTypeLambda(AnimeRowNullContentType, cards)) {
                            AnimeRowItemContent(cards, navController)(this, it, currentComposer, 0)
                        }
                    }
                }
            }
        }
    }
}

/** The spotlight's title over its banner; Watch and Details both open it. */
@Composable
internal fun AnimeHero(anime: AnimeCard, onClick: () -> Unit, onBrowse: () -> Unit) {
    Box(Modifier.fillMaxWidth().height(240.dp).padding(horizontal = 28.dp)) {
        AsyncImage(anime.bannerImage.ifBlank { anime.coverLarge }, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(listOf(Backdrop, Color.Transparent))))
        Column(Modifier.align(Alignment.CenterStart).padding(24.dp).width(420.dp)) {
            Text(anime.displayTitle, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, maxLines = 2,
                overflow = TextOverflow.Ellipsis)
            Text(listOf(anime.format, anime.episodes.takeIf { it > 0 }?.let { "$it eps" }, anime.averageScore.takeIf { it > 0 }?.let { "★ $it%" })
                .filterNotNull().filter { it.isNotBlank() }.joinToString("  ·  "), color = Color(0xFFBDB4D0), fontSize = 13.sp)
            Text(anime.genres.joinToString(", "), color = Color(0xFFBDB4D0), fontSize = 13.sp, modifier = Modifier.padding(top = 4.dp))
            Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = onClick, colors = ButtonDefaults.colors(containerColor = Purple, contentColor = Color.White,
                    focusedContainerColor = Color.White, focusedContentColor = Color.Black), content = watchLambda)
                Button(onClick = onBrowse, colors = ButtonDefaults.colors(containerColor = CardBackground, contentColor = Color.White,
                    focusedContainerColor = Color.White, focusedContentColor = Color.Black), content = detailsLambda)
            }
        }
    }
}

/** One dot a spotlight title, the current one filled. */
@Composable
internal fun SpotlightDots(count: Int, current: Int) {
    Row(Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)) {
        repeat(count) { i ->
            Box(Modifier.size(if (i == current) 10.dp else 6.dp).background(if (i == current) Purple else Color(0xFF4A4458), CircleShape))
        }
    }
}

/** A title's cover and name; focus shows the accent border. */
@Composable
internal fun AnimeCard(anime: AnimeCard, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.width(126.dp).testTag("anime_card:${anime.displayTitle}"),
        colors = CardDefaults.colors(containerColor = CardBackground),
        border = CardDefaults.border(focusedBorder = androidx.tv.material3.Border(androidx.compose.foundation.BorderStroke(3.dp, Purple)))) {
        AsyncImage(anime.coverLarge, anime.displayTitle, Modifier.fillMaxWidth().height(178.dp), contentScale = ContentScale.Crop)
        Text(anime.displayTitle, color = Color.White, fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(8.dp))
    }
}

/** The anime episodes the player kept a place for, latest first; Edit makes CENTER remove a card. */
@Composable
internal fun ContinueWatchingAnimeRow(
    items: List<WatchProgress>,
    editMode: Boolean,
    onItemRemoved: (WatchProgress) -> Unit,
    onItemClicked: (WatchProgress) -> Unit,
    onToggleEdit: () -> Unit,
) {
    Column {
        Row(Modifier.padding(start = 28.dp, top = 20.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Continue watching", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.width(16.dp))
            Button(onClick = onToggleEdit, modifier = Modifier.testTag("continue_watching_edit")) { Text(if (editMode) "Done" else "Edit") }
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 28.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            items(items.size, ContinueWatchingKeyLookup({ (it as WatchProgress).key }, items), ContinueWatchingContentTypeLookup(ContinueWatchingNullKey, items)) {
                ContinueWatchingItemContent(items, editMode, onItemRemoved, onItemClicked).run { invoke(it) }
            }
        }
    }
}

/** An episode begun: the title's cover, how far it got, and in edit mode what CENTER does. */
@Composable
internal fun ContinueWatchingAnimeCard(item: WatchProgress, editMode: Boolean, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.width(126.dp).testTag("continue_watching:${item.title}:${item.episodeNumber}"),
        colors = CardDefaults.colors(containerColor = CardBackground),
        border = CardDefaults.border(focusedBorder = androidx.tv.material3.Border(androidx.compose.foundation.BorderStroke(3.dp, Purple)))) {
        Box {
            AsyncImage(item.poster, item.title, Modifier.fillMaxWidth().height(178.dp), contentScale = ContentScale.Crop)
            if (editMode) {
                Text("Remove", color = Color.White, fontSize = 13.sp, modifier = Modifier.align(Alignment.Center)
                    .background(Color(0xAA000000)).padding(6.dp))
            }
        }
        Box(Modifier.fillMaxWidth().height(3.dp).background(Color(0x55FFFFFF))) {
            Box(Modifier.fillMaxWidth(item.progressPercentage).height(3.dp).background(Purple))
        }
        Text(item.title, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp))
        Text("Episode ${item.episodeNumber}", color = Color(0xFFBDB4D0), fontSize = 11.sp, modifier = Modifier.padding(8.dp))
    }
}
