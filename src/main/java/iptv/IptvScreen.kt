package iptv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channels.ChannelCatalog
import app.theme2.ThemeWrapper
import com.teltavan.tv.ui.screens.iptv.AddPortalDialogBackKeyHandler
import com.teltavan.tv.ui.screens.iptv.AddPortalDialogFocusUpAltHandler
import com.teltavan.tv.ui.screens.iptv.AddPortalDialogFocusUpHandler
import com.teltavan.tv.ui.screens.iptv.ChannelResultsItemContent
import com.teltavan.tv.ui.screens.iptv.ChannelsHubItemContent
import com.teltavan.tv.ui.screens.iptv.EpisodeRow
import com.teltavan.tv.ui.screens.iptv.GetMoreChannelsButton
import com.teltavan.tv.ui.screens.iptv.IconPill
import com.teltavan.tv.ui.screens.iptv.IptvView
import com.teltavan.tv.ui.screens.iptv.LiveChannelRow
import com.teltavan.tv.ui.screens.iptv.PortalCard
import com.teltavan.tv.ui.screens.iptv.PortalMoreItem
import com.teltavan.tv.ui.screens.iptv.SeriesGrad
import com.teltavan.tv.ui.screens.iptv.SidebarCategory

// The IPTV screens behind the routes iptv (home: portals, their sections and the channel hub),
// iptv_portals (adding and removing portals) and iptv_portal_browser (one portal's sections).

private val Accent = Color(0xFF2563EB)
private val Backdrop = Color(0xFF0B1020)

/**
 * A remote has no pointer, so a screen puts focus on its first control when it opens. That control
 * may be a lazy item composed a frame or two later, so this tries over a few frames.
 */
private suspend fun FocusRequester.focusSoon() {
    repeat(5) {
        withFrameNanos { }
        if (runCatching { requestFocus(FocusDirection.Enter) }.getOrDefault(false)) return
    }
}

/**
 * Up and Down leave a text field for the control above or below, as a remote moves; without one
 * named, Up moves focus the usual way.
 */
private fun Modifier.fieldKeys(focusManager: FocusManager, above: FocusRequester?, below: FocusRequester) = onPreviewKeyEvent {
    if (it.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
    when (it.key) {
        Key.DirectionUp -> above?.requestFocus(FocusDirection.Up) ?: focusManager.moveFocus(FocusDirection.Up)
        Key.DirectionDown -> below.requestFocus(FocusDirection.Down)
        else -> false
    }
}

/** Route iptv: the saved portals and playlists, a portal's sections, and the channel hub. */
@Composable
fun IptvHome(vm: IptvViewModel, onLeave: () -> Unit, onPlay: (String, String) -> Unit) {
    val state by vm.uiState.collectAsState()
    // At the top (the list, the hub) BACK is the shell's, as on every sidebar route: onLeave is route 23's SettingsNavAction 2,
    // which opens iptv_portals, whose BACK returns here.
    BackHandler(state.view != IptvView.PORTAL_LIST && state.view != IptvView.CHANNELS_HUB) { vm.back() }
    Column(Modifier.fillMaxSize().background(Backdrop).padding(24.dp)) {
        when (state.view) {
            IptvView.PORTAL_LIST -> PortalList(vm, state, onOpen = vm::openPortal, showHub = true, onPlay = onPlay)
            IptvView.CHANNELS_HUB -> ChannelsHub(vm)
            IptvView.CHANNEL_RESULTS -> ChannelResults(vm, state)
            else -> PortalSections(vm, state, onPlay)
        }
    }
}

/** Route iptv_portals: adding, listing and removing portals; a portal opens in the browser route. */
@Composable
fun IptvPortals(vm: IptvViewModel, onLeave: () -> Unit, onOpenPortal: (VerifiedPortal) -> Unit) {
    val state by vm.uiState.collectAsState()
    BackHandler { onLeave() }
    Column(Modifier.fillMaxSize().background(Backdrop).padding(24.dp)) {
        PortalList(vm, state, onOpen = onOpenPortal, showHub = false, onPlay = null)
    }
}

/** Route iptv_portal_browser: the sections of the portal the route names. */
@Composable
fun IptvPortalBrowser(vm: IptvViewModel, portal: VerifiedPortal, onLeave: () -> Unit, onPlay: (String, String) -> Unit) {
    val state by vm.uiState.collectAsState()
    LaunchedEffect(portal) { if (vm.uiState.value.selectedPortal?.portal != portal.portal) vm.openPortal(portal) }
    // Backing out of the section choice leaves the route.
    BackHandler { if (!vm.back() || vm.uiState.value.view == IptvView.PORTAL_LIST) onLeave() }
    Column(Modifier.fillMaxSize().background(Backdrop).padding(24.dp)) {
        if (state.selectedPortal != null) PortalSections(vm, state, onPlay)
    }
}

@Composable
private fun Title(text: String) {
    Text(text, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(bottom = 12.dp))
}

@Composable
private fun PortalList(
    vm: IptvViewModel,
    state: IptvUiState,
    onOpen: (VerifiedPortal) -> Unit,
    showHub: Boolean,
    onPlay: ((String, String) -> Unit)?,
) {
    var adding by remember { mutableStateOf(false) }
    val playlists by vm.playlists.collectAsState()
    val first = remember { FocusRequester() }
    val firstPortal = remember { FocusRequester() }
    // Focus starts on the first portal, or on "Add portal or playlist" while there is none, and
    // goes there again when the dialog closes.
    LaunchedEffect(adding) { if (!adding) (if (state.portals.isEmpty()) first else firstPortal).focusSoon() }
    // The dialog lies over the list in the same window, where the remote's keys go.
    Box(Modifier.fillMaxSize()) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Title("IPTV")
                Button(onClick = { adding = true }, modifier = Modifier.focusRequester(first)) { Text("Add portal or playlist") }
                if (state.portals.isNotEmpty()) {
                    Button(onClick = vm::toggleEditMode) { Text(if (state.editMode) "Done" else "Edit") }
                }
                if (state.editMode && state.selected.isNotEmpty()) {
                    Button(onClick = vm::deleteSelected) { Text("Remove ${state.selected.size}") }
                }
                if (showHub) Button(onClick = vm::openChannelsHub) { Text("Channels") }
            }
            if (state.portals.isEmpty() && playlists.isEmpty()) {
                Text("No portals yet. Add an Xtream portal or an M3U playlist.", color = Color(0xFF9CA3AF))
            }
            LazyVerticalGrid(GridCells.Fixed(3), horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(top = 12.dp)) {
                items(state.portals) { p ->
                    val key = "${p.portal.url}|${p.portal.username}|${p.portal.password}".lowercase()
                    PortalCard(p, state.editMode, key in state.selected,
                        if (p == state.portals.first()) Modifier.focusRequester(firstPortal) else Modifier) {
                        if (state.editMode) vm.toggleSelect(p) else onOpen(p)
                    }
                }
                item { PortalMoreItem(state, vm).invoke(this) }
                // What the feed's run shows: its progress, then the live portals it offers, or why none.
                val more = state.aliveProgress?.let { "Checked ${it.checked} of ${it.total} · ${it.alive} live" }
                    ?.takeIf { state.isScraping || state.morePortals.isNotEmpty() } ?: state.moreMessage
                if (more != null) {
                    item(span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }) {
                        Text(more, color = Color(0xFF9CA3AF))
                    }
                }
                items(state.morePortals) { p ->
                    Column {
                        PortalCard(p, editMode = false, selected = false) { vm.addFoundPortal(p) }
                        Text("Select to add", color = Color(0xFF9CA3AF), fontSize = 12.sp)
                    }
                }
                for (playlist in playlists) {
                    item(span = { androidx.compose.foundation.lazy.grid.GridItemSpan(maxLineSpan) }) {
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
                            Text("${playlist.name} · ${playlist.channels.size} channels", color = Color.White, fontWeight = FontWeight.Bold)
                            TextButton(onClick = { vm.removePlaylist(playlist.id) }) { Text("Remove playlist", color = Color(0xFFFCA5A5)) }
                        }
                    }
                    items(playlist.channels) { ch ->
                        Card(onClick = { onPlay?.invoke(ch.url, ch.name) }, colors = CardDefaults.cardColors(containerColor = Color(0xFF111827))) {
                            Column(Modifier.padding(10.dp)) {
                                Text(ch.name, color = Color.White, maxLines = 1)
                                if (ch.group.isNotEmpty()) Text(ch.group, color = Color(0xFF9CA3AF), fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        }
        // Focus goes back to the button before the dialog goes, so it never rests on a removed control.
        if (adding) AddPortalDialog(vm, state, onDismiss = { runCatching { first.requestFocus() }; adding = false })
    }
}

/** Mode 0 logs in to an Xtream portal, mode 1 downloads an M3U playlist. */
@Composable
private fun AddPortalDialog(vm: IptvViewModel, state: IptvUiState, onDismiss: () -> Unit) {
    val modeState = remember { mutableStateOf(0) }
    var mode by modeState
    var url by remember { mutableStateOf("") }
    var user by remember { mutableStateOf("") }
    var pass by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    var message by remember { mutableStateOf<String?>(null) }
    // Under ThemeWrapper the material primary is the background colour, so a focused field's frame, label and cursor take the theme's text colour.
    val fieldColors = ThemeWrapper.ColorsLocal.current.textPrimary.let { OutlinedTextFieldDefaults.colors(focusedBorderColor = it, focusedLabelColor = it, cursorColor = it) }
    var busy by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val urlFocus = remember { FocusRequester() }
    val nameFocus = remember { FocusRequester() }
    val userFocus = remember { FocusRequester() }
    val passFocus = remember { FocusRequester() }
    val addFocus = remember { FocusRequester() }
    val kindFocus = remember { FocusRequester() }
    LaunchedEffect(Unit) { urlFocus.focusSoon() }
    Box(Modifier.fillMaxSize().background(Color(0x99000000)), contentAlignment = Alignment.Center) {
        Column(Modifier.background(Color(0xFF111827)).padding(20.dp).onKeyEvent(AddPortalDialogBackKeyHandler(busy || state.isAdding, onDismiss)),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = mode == 0, onClick = { mode = 0 }, label = { Text("Portal", color = Color.White) },
                    modifier = Modifier.focusRequester(kindFocus))
                FilterChip(selected = mode == 1, onClick = { mode = 1 }, label = { Text("M3U playlist", color = Color.White) })
            }
            if (mode == 1) {
                OutlinedTextField(name, { name = it }, label = { Text("Name") }, singleLine = true,
                    colors = fieldColors,
                    modifier = Modifier.focusRequester(nameFocus).fieldKeys(focusManager, kindFocus, urlFocus))
            }
            OutlinedTextField(url, { url = it }, label = { Text(if (mode == 0) "Portal URL" else "Playlist URL") }, singleLine = true,
                colors = fieldColors,
                modifier = Modifier.focusRequester(urlFocus)
                    .fieldKeys(focusManager, if (mode == 1) nameFocus else kindFocus, if (mode == 0) userFocus else addFocus))
            if (mode == 0) {
                OutlinedTextField(user, { user = it }, label = { Text("Username") }, singleLine = true,
                    colors = fieldColors,
                    modifier = Modifier.focusRequester(userFocus).fieldKeys(focusManager, urlFocus, passFocus))
                OutlinedTextField(pass, { pass = it }, label = { Text("Password") }, singleLine = true,
                    colors = fieldColors,
                    visualTransformation = PasswordVisualTransformation(),
                    modifier = Modifier.focusRequester(passFocus).fieldKeys(focusManager, userFocus, addFocus))
            }
            message?.let { Text(it, color = Color(0xFFFCA5A5)) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Up from either button goes back to the last field of the form.
                TextButton(onClick = onDismiss, enabled = !busy, colors = ButtonDefaults.textButtonColors(contentColor = Color.White),
                    modifier = Modifier.onKeyEvent(AddPortalDialogFocusUpHandler(this, passFocus, nameFocus, modeState))) { Text("Cancel") }
                // Add stays enabled while busy (a click then does nothing), so the focus it holds is kept.
                Button(enabled = url.isNotBlank(),
                    modifier = Modifier.focusRequester(addFocus).onKeyEvent(AddPortalDialogFocusUpAltHandler(this, passFocus, nameFocus, modeState)),
                    onClick = onClick@{
                    if (busy) return@onClick
                    busy = true
                    message = null
                    if (mode == 0) {
                        vm.addPortal(url, user, pass) { ok ->
                            busy = false
                            if (ok) onDismiss() else message = "Failed to authenticate against portal."
                        }
                    } else {
                        vm.addM3uPlaylist(url, name) { ok, text ->
                            busy = false
                            if (ok) onDismiss() else message = text
                        }
                    }
                }) { Text(if (busy) "Adding…" else "Add") }
            }
        }
    }
}

@Composable
private fun PortalSections(vm: IptvViewModel, state: IptvUiState, onPlay: (String, String) -> Unit) {
    val portal = state.selectedPortal ?: return
    when (state.view) {
        IptvView.BROWSER -> Browser(vm, state, portal, onPlay)
        IptvView.EPISODE_LIST -> Episodes(state, portal, onPlay)
        else -> {
            val live = remember { FocusRequester() }
            LaunchedEffect(portal) { live.focusSoon() }
            Title(portal.name ?: portal.portal.url)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Button(onClick = { vm.openSection(IptvSection.LIVE) }, modifier = Modifier.focusRequester(live)) { Text("Live TV") }
                Button(onClick = { vm.openSection(IptvSection.MOVIE) }) { Text("Movies") }
                Button(onClick = { vm.openSection(IptvSection.SERIES) }) { Text("Series") }
            }
        }
    }
}

@Composable
private fun Browser(vm: IptvViewModel, state: IptvUiState, portal: VerifiedPortal, onPlay: (String, String) -> Unit) {
    val shown = remember(state.streams, state.browserSelectedCategoryId) {
        if (state.browserSelectedCategoryId == "__all__") state.streams
        else state.streams.filter { it.categoryId == state.browserSelectedCategoryId }
    }
    // Focus goes to the first channel once the list has one.
    val firstChannel = remember { FocusRequester() }
    LaunchedEffect(shown.isNotEmpty()) { if (shown.isNotEmpty()) firstChannel.focusSoon() }
    Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        LazyColumn(Modifier.fillMaxWidth(0.28f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item {
                SidebarCategory("All", state.streams.size, state.browserSelectedCategoryId == "__all__", Accent,
                    onClick = { vm.selectBrowserCategory("__all__") })
            }
            items(state.categories) { c ->
                SidebarCategory(c.name, state.streams.count { it.categoryId == c.id }, state.browserSelectedCategoryId == c.id,
                    Accent, onClick = { vm.selectBrowserCategory(c.id) })
            }
        }
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (state.isLoading) item { Text("Loading…", color = Color.White) }
            state.error?.let { item { Text(it, color = Color(0xFF9CA3AF)) } }
            itemsIndexed(shown) { i, stream ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    LiveChannelRow(stream, i + 1, Accent, Modifier.weight(1f).then(if (i == 0) Modifier.focusRequester(firstChannel) else Modifier), onActivate = {
                        if (stream.kind == IptvSection.SERIES) vm.openSeries(stream)
                        else onPlay(IptvClient.streamUrl(portal.portal, stream), stream.name)
                    })
                    val favorite = stream.id in state.favorites
                    IconPill(if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder, favorite) { vm.toggleFavorite(stream) }
                }
            }
        }
    }
}

@Composable
private fun Episodes(state: IptvUiState, portal: VerifiedPortal, onPlay: (String, String) -> Unit) {
    val series = state.series ?: return
    Title(series.name)
    LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (state.isLoading) item { Text("Loading…", color = Color.White) }
        items(state.episodes) { ep ->
            EpisodeRow(ep.season, ep.episode, ep.title, SeriesGrad.first()) {
                onPlay(IptvClient.episodeUrl(portal.portal, ep), "${series.name} – ${ep.title}")
            }
        }
    }
}

@Composable
private fun ChannelsHub(vm: IptvViewModel) {
    var category by remember { mutableStateOf<String?>(null) }
    val firstFocus = remember { FocusRequester() }
    val filtered = remember(category) { ChannelCatalog.channels.filter { category == null || it.category == category } }
    Title("Channels")
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        item { FilterChip(selected = category == null, onClick = { category = null }, label = { Text("All", color = Color.White) }) }
        items(ChannelCatalog.categories) { c -> FilterChip(selected = category == c, onClick = { category = c }, label = { Text(c, color = Color.White) }) }
    }
    Spacer(Modifier.height(12.dp))
    val content = ChannelsHubItemContent(filtered, filtered, firstFocus, vm)
    LazyVerticalGrid(GridCells.Fixed(5), horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)) {
        items(filtered.size) { index -> with(content) { invoke(index) } }
    }
}

@Composable
private fun ChannelResults(vm: IptvViewModel, state: IptvUiState) {
    val channel = state.channel ?: return
    val ctx = LocalContext.current
    val selectMode = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val firstFocus = remember { FocusRequester() }
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Title(channel.name)
        if (state.channelHits.isNotEmpty()) {
            Button(onClick = { selectMode.value = !selectMode.value; selected.value = emptySet() }) {
                Text(if (selectMode.value) "Done" else "Select")
            }
        }
        if (selectMode.value && selected.value.isNotEmpty()) {
            Button(onClick = {
                state.channelHits.filter { it.streamUrl in selected.value }.forEach { vm.deleteChannelHit(channel, it) }
                selected.value = emptySet()
            }) { Text("Remove ${selected.value.size}") }
        }
    }
    val content = ChannelResultsItemContent(state.channelHits, selected, vm, channel, Accent, firstFocus, selectMode, ctx)
    LazyColumn(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (state.channelHits.isEmpty()) {
            item { Text(if (state.channelIsRunning) "Searching portals…" else "No working stream found", color = Color(0xFF9CA3AF)) }
        }
        items(state.channelHits.size) { index -> with(content) { invoke(index) } }
        item {
            Spacer(Modifier.height(10.dp))
            GetMoreChannelsButton(enabled = !state.channelIsRunning, onClick = { vm.getMoreChannels(channel) })
        }
    }
}
