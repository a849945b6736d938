package app.manga

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.manga.model.Manga
import app.manga.progress.MangaProgress
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImage
import com.teltavan.tv.ui.screens.reader.ChapterListEntry
import com.teltavan.tv.ui.screens.reader.ChapterListItemContent
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager

private val Accent = Color(0xFF38BDF8)
private val Card = Color(0xFF1E293B)

/**
 * Manga home: search, genre picker, continue reading and the shelves. Opening a title calls
 * onOpenManga with its id; a continue-reading card calls onContinueReading with
 * (mangaId, chapterId, chapterIndex, pageIndex) as the reader route takes them.
 */
@Composable
fun MangaHomeScreen(
    onOpenManga: (String) -> Unit,
    onContinueReading: (String, String, Int, Int) -> Unit,
    viewModel: MangaHomeViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val onQuery = remember(viewModel) { SearchFilterHandler(viewModel, 0) }
    val onGenre = remember(viewModel) { SearchFilterHandler(viewModel, 1) }
    val onFocus = remember(viewModel) { SearchEventHandler(viewModel, 0) }
    val focusManager = LocalFocusManager.current
    // Focus starts on the first title once the shelves are there, so the remote's keys start on the screen.
    val firstCard = remember { FocusRequester() }
    val shelves = state.shelves.filterIsInstance<MangaShelf>()
    val ready = shelves.firstOrNull()?.items?.isNotEmpty() == true
    LaunchedEffect(ready) {
        if (ready) {
            withFrameNanos { }
            firstCard.requestFocus()
        }
    }
    LazyColumn(
        Modifier.fillMaxSize().background(Color(0xFF0F172A)).testTag("manga_home"),
        contentPadding = PaddingValues(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = { onQuery(it) },
                label = { Text("Search manga") },
                singleLine = true,
                colors = ThemeWrapper.ColorsLocal.current.textPrimary.let { OutlinedTextFieldDefaults.colors(focusedBorderColor = it, focusedLabelColor = it, cursorColor = it) },
                modifier = Modifier.padding(horizontal = 48.dp).fillMaxWidth().testTag("manga_search")
                    // DOWN leaves the field for what is below it, as on a TV remote (Compose moves focus so only for keys from a D-pad device).
                    .onPreviewKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && focusManager.moveFocus(FocusDirection.Down) },
            )
        }
        item {
            LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(state.genres.map { it.toString() }) { genre ->
                    Chip(genre, selected = genre == state.selectedGenre) { onGenre(genre) }
                }
            }
        }
        state.error?.let { item { Label(it, Modifier.padding(horizontal = 48.dp)) } }
        if (state.searchQuery.trim().length >= 2) {
            item {
                val title = if (state.isSearching) "Searching…" else "Search Results for \"${state.searchQuery}\""
                Shelf(title, state.searchResults.filterIsInstance<Manga>(), onFocus, onOpenManga)
            }
        }
        if (state.continueReading.isNotEmpty()) {
            item {
                Column {
                    Label("Continue Reading", Modifier.padding(horizontal = 48.dp, vertical = 4.dp))
                    LazyRow(contentPadding = PaddingValues(horizontal = 48.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                        items(state.continueReading.filterIsInstance<MangaProgress>()) { p ->
                            Cover(p.mangaTitle, "${p.chapterTitle} · page ${p.page + 1}", p.coverUrl) {
                                onContinueReading(p.mangaId, p.chapterId, 0, p.page)
                            }
                        }
                    }
                }
            }
        }
        if (state.selectedGenre != "All") {
            item {
                Shelf(if (state.isLoadingGenre) "Loading…" else "${state.selectedGenre} Manga",
                    state.genreItems.filterIsInstance<Manga>(), onFocus, onOpenManga)
            }
        }
        itemsIndexed(shelves) { index, shelf ->
            Shelf(shelf.title, shelf.items, onFocus, onOpenManga, if (index == 0) firstCard else null)
        }
    }
}

/**
 * A title's page: its facts, a resume button and its chapters in batches of 25. Reading calls
 * onReadChapter with (mangaId, chapterId, chapterIndex, pageIndex).
 */
@Composable
fun MangaDetailsScreen(
    onBack: () -> Unit,
    onReadChapter: (String, String, Int, Int) -> Unit,
    viewModel: MangaDetailsViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val manga = state.manga
    val firstFocus = remember { FocusRequester() }
    Column(Modifier.fillMaxSize().background(Color(0xFF0F172A)).padding(48.dp).testTag("manga_details")) {
        when {
            manga == null && state.isLoading -> Label("Loading…")
            manga == null -> {
                Label(state.error ?: "Failed to load manga details")
                Chip("Back", selected = false, onClick = onBack)
            }
            else -> {
                Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    AsyncImage(manga.coverUrl, manga.title, Modifier.size(160.dp, 240.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(manga.title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                        Label(listOfNotNull(manga.author, manga.status).joinToString(" · "))
                        Text(manga.description.orEmpty(), color = Color(0xFFCBD5E1), maxLines = 4, overflow = TextOverflow.Ellipsis)
                        val progress = state.readingProgress
                        val first = state.chapters.firstOrNull()
                        // Resumes at the saved chapter and page; without progress the first chapter opens.
                        if (progress != null) {
                            val index = state.chapters.indexOfFirst { it.id == progress.chapterId }.let { if (it < 0) 0 else it }
                            Chip("Continue · page ${progress.page + 1}", selected = true) { onReadChapter(manga.id, progress.chapterId, index, progress.page) }
                        } else if (first != null) {
                            Chip("Start reading", selected = true) { onReadChapter(manga.id, first.id, 0, 0) }
                        }
                    }
                }
                if (state.batchCount() > 1) {
                    LazyRow(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        items(state.batchCount()) { batch ->
                            val last = minOf((batch + 1) * 25, state.chapters.size)
                            Chip("${batch * 25 + 1} - $last", selected = batch == state.selectedBatchIndex) { viewModel.selectBatch(batch) }
                        }
                    }
                }
                val start = state.selectedBatchIndex * 25
                val entries = state.chapters.drop(start).take(25).mapIndexed { i, ch ->
                    ChapterListEntry(ch.id, ch.title, if (state.readingProgress?.chapterId == ch.id) "Reading" else "", start + i)
                }
                val onClicked: (ChapterListEntry) -> Unit = { entry ->
                    // The saved page only applies to the chapter it was saved in.
                    val page = state.readingProgress?.takeIf { it.chapterId == entry.id }?.page ?: 0
                    onReadChapter(manga.id, entry.id, entry.index, page)
                }
                val content = remember(entries, onClicked) { ChapterListItemContent(entries, firstFocus, onClicked) }
                // The first chapter row of the batch takes focus once the chapters are there.
                LaunchedEffect(entries.isNotEmpty()) {
                    if (entries.isNotEmpty()) {
                        withFrameNanos { }
                        firstFocus.requestFocus()
                    }
                }
                LazyColumn(Modifier.padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    itemsIndexed(entries, key = { _, e -> e.id }) { index, _ -> content(this, index) }
                }
            }
        }
    }
}

@Composable
private fun Shelf(title: String, items: List<Manga>, onFocus: (Any?) -> Any?, onOpen: (String) -> Unit, firstFocus: FocusRequester? = null) {
    Column {
        Label(title, Modifier.padding(horizontal = 48.dp, vertical = 4.dp))
        LazyRow(contentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            itemsIndexed(items, key = { _, it -> it.id }) { index, manga ->
                val open = remember(manga, onOpen) { CallbackInvoker(manga) { id: Any? -> onOpen(id as String) } }
                val focus = if (index == 0 && firstFocus != null) Modifier.focusRequester(firstFocus) else Modifier
                Cover(manga.title, manga.author.orEmpty(), manga.coverUrl, focus, onFocused = { onFocus(manga) }) { open() }
            }
        }
    }
}

@Composable
private fun Cover(title: String, sub: String, coverUrl: String?, modifier: Modifier = Modifier, onFocused: () -> Unit = {}, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    LaunchedEffect(focused) { if (focused) onFocused() }
    Column(
        modifier.width(140.dp).clip(RoundedCornerShape(8.dp))
            .border(2.dp, if (focused) Accent else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable(interaction, null, onClick = onClick).testTag("manga_card:$title"),
    ) {
        AsyncImage(coverUrl, title, Modifier.fillMaxWidth().height(200.dp).background(Card), contentScale = ContentScale.Crop)
        Text(title, color = Color.White, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(6.dp, 4.dp, 6.dp, 0.dp))
        Text(sub, color = Color(0xFF94A3B8), fontSize = 12.sp, maxLines = 1, modifier = Modifier.padding(6.dp, 0.dp, 6.dp, 6.dp))
    }
}

@Composable
internal fun Chip(text: String, selected: Boolean, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    Box(
        Modifier.clip(RoundedCornerShape(8.dp))
            .background(if (selected) Color(0xFF0C4A6E) else Card)
            .border(if (focused) 2.dp else 1.dp, if (focused) Color.White else Accent.copy(alpha = 0.4f), RoundedCornerShape(8.dp))
            .clickable(interaction, null, onClick = onClick).padding(12.dp, 6.dp).testTag("chip:$text"),
        contentAlignment = Alignment.Center,
    ) { Text(text, color = Color.White, fontSize = 14.sp) }
}

@Composable
private fun Label(text: String, modifier: Modifier = Modifier) =
    Text(text, color = Color.White, fontSize = 20.sp, modifier = modifier)
