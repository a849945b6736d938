package app.audiobook.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.audiobook.Audiobook
import keyscroll.KeyEventDispatcher
import app.audiobook.AudiobookChapter
import com.teltavan.tv.ui.screens.audiobook.ContinueListeningRowDefaultContentType
import com.teltavan.tv.ui.screens.audiobook.ContinueListeningRowItemContent
import com.teltavan.tv.ui.screens.audiobook.ContinueListeningRowItemContentType
import com.teltavan.tv.ui.screens.audiobook.ContinueListeningRowItemKey
import app.state.bridge
import coil3.compose.AsyncImage
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager

/** Audiobook home for the "audiobooks" route, as the navigation code in compiled form calls it. */
fun HomeScreen(onOpenPlayer: () -> Unit, viewModel: AudiobookViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { AudiobookHome(onOpenPlayer, viewModel ?: hiltViewModel()) }

/** The player of the book being listened to, for the "audiobook_player" route. */
fun BookDetailScreen(onBack: () -> Unit, viewModel: AudiobookViewModel?, composer: Composer, changed: Int) =
    bridge(composer) { AudiobookPlayer(onBack, viewModel ?: hiltViewModel()) }

/** Sets a click guard flag; ClickHandler's other mode then skips its next run once. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private val Background = Color(0xFF0F1115)
private val CardBg = Color(0xFF1C1F26)
private val Accent = Color(0xFFF59E0B)
private val TextDim = Color(0xFF9CA3AF)

/**
 * Search, the listener's unfinished books, then the site shelves. Picking a book plays it. On a TV
 * nothing is focused when the screen opens, so the first book takes focus: the first unfinished one
 * (to resume), else the first of the first shelf.
 */
@Composable
fun AudiobookHome(onOpenPlayer: () -> Unit, vm: AudiobookViewModel) {
    val state by vm.uiState.collectAsState()
    val progress by vm.progress.collectAsState()
    var query by remember { mutableStateOf("") }
    val open = remember(vm, onOpenPlayer) { ItemSelectionCallback(vm, onOpenPlayer, 0) }
    val focus = remember(vm) { KeyEventHandler2(vm, 0) }
    val focusManager = LocalFocusManager.current
    LazyColumn(Modifier.fillMaxSize().background(Background).padding(horizontal = 32.dp, vertical = 24.dp)) {
        item {
            Text("Audiobooks", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
            BasicTextField(
                value = query,
                onValueChange = { query = it; vm.search(it) },
                singleLine = true,
                textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
                cursorBrush = SolidColor(Accent),
                modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth()
                    .background(CardBg, RoundedCornerShape(8.dp)).padding(12.dp).testTag("audiobook_search")
                    // DOWN leaves the field for what is below it, as on a TV remote (Compose moves focus so only for keys from a D-pad device).
                    .onPreviewKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && focusManager.moveFocus(FocusDirection.Down) },
                decorationBox = { field ->
                    if (query.isEmpty()) Text("Search audiobooks", color = TextDim, fontSize = 16.sp)
                    field()
                },
            )
        }
        when {
            query.isNotBlank() -> item {
                BookRow(if (state.isSearching) "Searching…" else "Results", state.searchResults, open, focus, focusFirst = false)
            }
            state.isLoading -> item { Text("Loading…", color = TextDim) }
            state.error != null -> item { Text(state.error.orEmpty(), color = TextDim) }
            else -> {
                if (progress.isNotEmpty()) item {
                    var editMode by remember { mutableStateOf(false) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Continue Listening", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                        Text(if (editMode) "Done" else "Edit", color = Accent, fontSize = 14.sp,
                            modifier = Modifier.padding(start = 16.dp).clickable { editMode = !editMode })
                    }
                    val rowContent = ContinueListeningRowItemContent(progress, editMode,
                        onRemove = { vm.removeProgress(it.audiobook.audioBookId) },
                        onOpen = { vm.onBookFocused(it.audiobook); vm.playBook(it.audiobook, it); onOpenPlayer() })
                    val first = remember { FocusRequester() }
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(vertical = 10.dp).focusRequester(first)) {
                        items(
                            progress.size,
                            key = ContinueListeningRowItemKey({ it.audiobook.uuid }, progress),
                            contentType = ContinueListeningRowItemContentType(ContinueListeningRowDefaultContentType, progress),
                            itemContent = rowContent as @Composable LazyItemScope.(Int) -> Unit,
                        )
                    }
                    LaunchedEffect(first) {
                        // The row lays out its cards after this composition; the first takes focus then.
                        withFrameNanos { }
                        first.requestFocus()
                    }
                }
                itemsIndexed(state.rows, key = { _, row -> row.title }) { index, row ->
                    BookRow(row.title, row.books, open, focus, focusFirst = index == 0 && progress.isEmpty())
                }
            }
        }
    }
}

@Composable
private fun BookRow(title: String, books: List<Audiobook>, open: (Any?) -> Any?, focus: (Any?) -> Any?, focusFirst: Boolean) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(vertical = 10.dp)) {
            itemsIndexed(books, key = { _, book -> book.uuid }) { index, book ->
                BookCard(book, book.author, onClick = { open(book) }, onFocus = { focus(book) }, takeFocus = focusFirst && index == 0)
            }
        }
    }
}

@Composable
private fun BookCard(book: Audiobook, subtitle: String, onClick: () -> Unit, onFocus: () -> Unit, takeFocus: Boolean) {
    var focused by remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    // MENU, or CENTER held, opens the book too, through the first commit's card key handler (before the click sees the release).
    val keys = remember(book, onClick) { KeyEventHandler(mutableStateOf(false), { onClick() }, book, KeyEventDispatcher()) }
    if (takeFocus) LaunchedEffect(requester) { requester.requestFocus() }
    Column(
        Modifier.width(150.dp)
            .focusRequester(requester)
            .onPreviewKeyEvent(keys)
            .border(2.dp, if (focused) Accent else Color.Transparent, RoundedCornerShape(10.dp))
            .background(CardBg, RoundedCornerShape(10.dp))
            .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocus() }
            .clickable(onClick = onClick)
            .padding(8.dp),
    ) {
        AsyncImage(model = book.coverImage, contentDescription = book.title, modifier = Modifier.fillMaxWidth().height(150.dp))
        Text(book.title, color = Color.White, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = TextDim, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Now playing: the book, its chapters, position and the transport; keys as KeyEventHandler2 says.
 * The playing chapter takes focus once the chapters are in; another chapter plays when picked.
 */
@Composable
fun AudiobookPlayer(onBack: () -> Unit, vm: AudiobookViewModel) {
    val state by vm.uiState.collectAsState()
    // This route has its own view model, so the book comes from the shared controller.
    val playing by vm.playerController.currentBook.collectAsState()
    val current by vm.playerController.chapterIndex.collectAsState()
    val chapters by vm.playbackTracks.collectAsState()
    val position by vm.trackPosition.collectAsState()
    val duration by vm.duration.collectAsState()
    val keys = remember(vm) { KeyEventHandler2(vm, 3) }
    BackHandler(onBack = onBack)
    Column(
        Modifier.fillMaxSize().background(Background).padding(32.dp)
            // Compose takes BACK on a focused chapter as "leave the list" and keeps it, so the
            // screen takes it first: BACK leaves the player.
            .onPreviewKeyEvent {
                if (it.nativeKeyEvent.keyCode != android.view.KeyEvent.KEYCODE_BACK) return@onPreviewKeyEvent false
                if (it.nativeKeyEvent.action == android.view.KeyEvent.ACTION_UP) onBack()
                true
            }
            .onKeyEvent { keys(it) as Boolean }.focusable(),
    ) {
        val book = playing ?: state.focusedBook
        Text(book?.title ?: "Audiobook", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        Text(book?.author.orEmpty(), color = TextDim, fontSize = 16.sp)
        Text("${clock(position)} / ${clock(duration)}", color = Accent, fontSize = 16.sp, modifier = Modifier.padding(vertical = 12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            PlayerButton("Previous") { vm.skipPrevious() }
            PlayerButton("Play / Pause") { vm.togglePlayPause() }
            PlayerButton("Next") { vm.skipNext() }
        }
        LazyColumn(Modifier.padding(top = 16.dp)) {
            itemsIndexed(chapters) { index, chapter ->
                val requester = remember { FocusRequester() }
                if (index == current) LaunchedEffect(requester) { requester.requestFocus() }
                CategoryItem(chapter, index, index == current, Modifier.focusRequester(requester)) {
                    if (index == current) vm.togglePlayPause() else DeferredCall(vm, index).invoke()
                }
            }
        }
    }
}

/** One chapter of the book: number and title, marked while it is the one playing. */
@Composable
fun CategoryItem(chapter: AudiobookChapter, index: Int, isCurrent: Boolean, modifier: Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Text(
        "${index + 1}. ${chapter.title}",
        color = if (isCurrent) Accent else Color.White,
        fontSize = 15.sp,
        fontWeight = if (isCurrent) FontWeight.SemiBold else FontWeight.Normal,
        modifier = modifier.fillMaxWidth()
            .background(if (focused) CardBg else Color.Transparent, RoundedCornerShape(6.dp))
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}

@Composable
private fun PlayerButton(label: String, onClick: () -> Unit) {
    Box(Modifier.background(CardBg, RoundedCornerShape(20.dp)).clickable(onClick = onClick).padding(horizontal = 18.dp, vertical = 10.dp)) {
        Text(label, color = Color.White, fontSize = 14.sp)
    }
}

private fun clock(ms: Long): String = (ms.coerceAtLeast(0L) / 1000).let { "%d:%02d".format(it / 60, it % 60) }
