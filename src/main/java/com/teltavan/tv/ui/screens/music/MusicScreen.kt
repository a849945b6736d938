package com.teltavan.tv.ui.screens.music

import androidx.activity.compose.BackHandler
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import app.di.SidebarWidthLocal
import app.state.bridge
import coil3.compose.AsyncImage
import com.teltavan.tv.data.music.DeezerAlbumRef
import com.teltavan.tv.data.music.DeezerTrack
import app.profile.lock.ProfileIndexChecker

// Colours of the music screens.
val Accent = Color(0xFF1DB954)
val TextDim = Color(0xFF9CA3AF)
val CardBg = Color(0xFF1E2128)
private val ScreenBg = Color(0xFF0E0F13)

@Suppress("UNCHECKED_CAST")
private fun <T> composable(lambda: Any): T = lambda as T

/**
 * Music: browse (charts, search), album detail, liked tracks and albums, playlists. A track
 * played here goes to the shared player; [onOpenPlayer] opens the now-playing screen.
 */
@UnstableApi
@Composable
fun MusicScreen(vm: MusicViewModel, onOpenPlayer: () -> Unit) {
    val state by vm.uiState.collectAsState()
    var tab by remember { mutableStateOf(0) }
    var backdrop by remember { mutableStateOf<String?>(null) }
    val onBg: (String?) -> Unit = remember { { url -> if (url != null) backdrop = url } }
    val onTrackBg: (DeezerTrack) -> Unit = remember { { t -> t.album?.coverXl?.let { backdrop = it } } }
    val album = state.albumDetail
    val playlist = state.playlists.getOrNull(state.viewingPlaylistIndex)
    BackHandler(enabled = album != null) { vm.closeAlbum() }
    BackHandler(enabled = album == null && playlist != null) { vm.closePlaylistDetail() }
    // The shell's content requester (focus goes back to it when the sidebar closes) sits on the first
    // chart track, which takes focus once shown, so the D-pad starts on the music screen.
    val contentFocus = SidebarWidthLocal.current
    val hasTracks = state.chartTracks.isNotEmpty()
    LaunchedEffect(hasTracks) {
        if (!hasTracks) return@LaunchedEffect
        ProfileIndexChecker(listOf(contentFocus), 0)(this)
    }

    Box(Modifier.fillMaxSize().background(ScreenBg)) {
        AsyncImage(model = backdrop, contentDescription = null, contentScale = ContentScale.Crop,
            alpha = 0.25f, modifier = Modifier.fillMaxSize())
        Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 20.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                listOf("Browse", "Liked", "Playlists").forEachIndexed { i, label ->
                    PillBtn(Icons.Filled.MusicNote, label, if (tab == i) Color.White else TextDim,
                        if (tab == i) Accent.copy(alpha = 0.35f) else CardBg) { tab = i; vm.closeAlbum(); vm.closePlaylistDetail() }
                }
                state.currentTrack?.let { track ->
                    Spacer(Modifier.width(20.dp))
                    PillBtn(Icons.Filled.PlayArrow, "Now playing: ${track.title}", Color.White, Accent, onClick = onOpenPlayer)
                }
            }
            Spacer(Modifier.height(14.dp))
            when {
                album != null -> {
                    val tracks = album.tracks?.data.orEmpty()
                    LazyColumn {
                        item { AlbumDetailHeaderItem(album, vm).invoke(this) }
                        items(
                            tracks.size,
                            key = AlbumDetailItemsIndexedKey({ _, t -> (t as DeezerTrack).id }, tracks),
                            contentType = AlbumDetailItemsIndexedItemType(tracks),
                            itemContent = composable(AlbumDetailItemsIndexedContent(tracks, onBg, vm, tracks)),
                        )
                    }
                }
                tab == 0 -> LazyColumn {
                    item { SearchField(state.searchQuery, vm::search) }
                    if (state.searchQuery.isBlank()) {
                        item { SectionTitleContent("Top Tracks", Icons.Filled.MusicNote); TrackRowContent(state.chartTracks, onBg, contentFocus) { t, i -> vm.playTrack(t, state.chartTracks, i) } }
                        item { SectionTitleContent("Top Albums", Icons.Filled.MusicNote); AlbumRowContent(state.chartAlbums, onBg) { vm.openAlbum(it) } }
                    } else {
                        item(content = composable<@Composable LazyItemScope.() -> Unit>(BrowseTracksItem(state, onBg, vm)))
                        item(content = composable<@Composable LazyItemScope.() -> Unit>(BrowseAlbumsItem(state, onBg, vm)))
                    }
                    state.error?.let { item { Text(it, color = TextDim) } }
                }
                tab == 1 -> LazyColumn {
                    item { LikedTracksHeaderItem(state, vm).invoke(this) }
                    val saved = state.savedTracks
                    val rows = LikedTracksItemContent(saved, onTrackBg, vm, state)
                    items(saved.size, key = LikedTracksKeyLambda({ _, t -> t.id }, saved), contentType = LikedTracksContentTypeLambda(saved)) { i ->
                        rows.invoke(this, i)
                    }
                    if (state.savedAlbums.isNotEmpty()) {
                        item { SectionTitleContent("Liked Albums", Icons.Filled.Favorite) }
                        item { LikedAlbumsItemContent(state, vm).invoke(this) }
                    }
                }
                playlist != null -> {
                    val tracks = vm.playlistTracks(state.viewingPlaylistIndex)
                    LazyColumn {
                        item { PlaylistDetailHeader(playlist, tracks, vm, state) }
                        itemsIndexed(tracks) { i, t ->
                            TrackListItem(i + 1, t, onTrackBg, PlayTrackAction(vm, t, tracks, i), ShowAddToPlaylistAction(vm, t),
                                vm.isTrackSaved(t.id), ToggleSaveTrackAction(vm, t))
                        }
                    }
                }
                else -> {
                    val lists = state.playlists
                    val header = PlaylistsHeaderItem(vm)
                    val key = PlaylistsKeyFunction({ _, p -> p.name }, lists)
                    val type = PlaylistsContentTypeFunction(lists)
                    val row = PlaylistsItemContent(lists, vm, state)
                    LazyColumn {
                        item(content = header)
                        items(lists.size, key = key, contentType = type, itemContent = row)
                    }
                }
            }
        }
        when (state.dialog) {
            MusicDialog.ADD_TO_PLAYLIST -> PlaylistDialog(state, vm)
            MusicDialog.CREATE_PLAYLIST -> PlaylistDialog(state, vm)
            else -> Unit
        }
    }
}

@Composable
private fun SearchField(query: String, onQuery: (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    BasicTextField(
        value = query,
        onValueChange = onQuery,
        singleLine = true,
        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        cursorBrush = SolidColor(Accent),
        modifier = Modifier.padding(bottom = 12.dp).fillMaxWidth()
            .background(CardBg, RoundedCornerShape(8.dp)).padding(12.dp).testTag("music_search")
            // UP (the tabs and now playing) and DOWN leave the field, as the manga and audiobook fields' DOWN does.
            .onPreviewKeyEvent {
                it.type == KeyEventType.KeyDown && (it.key == Key.DirectionUp || it.key == Key.DirectionDown) &&
                    focusManager.moveFocus(if (it.key == Key.DirectionUp) FocusDirection.Up else FocusDirection.Down)
            },
        decorationBox = { field ->
            if (query.isEmpty()) Text("Search tracks and albums", color = TextDim, fontSize = 16.sp)
            field()
        },
    )
}

@Composable
fun PillBtn(icon: ImageVector, label: String, tint: Color, bg: Color, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Row(
        Modifier.border(2.dp, if (focused) Color.White else Color.Transparent, RoundedCornerShape(20.dp))
            .background(bg, RoundedCornerShape(20.dp))
            .onFocusChanged { focused = it.isFocused }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = tint, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(label, color = tint, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

@Composable
private fun SectionTitleContent(title: String, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 8.dp)) {
        Icon(icon, null, tint = Accent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(8.dp))
        Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

// SectionTitle, TrackRow, AlbumRow, AlbumCard and TrackListItem as the items in compiled form call
// them. (The Compose compiler takes a function with a parameter named `$composer` for one it has
// already transformed and fails on it, so the items' parameters are named composer and changed.)

fun SectionTitle(title: String, icon: ImageVector, composer: Composer, changed: Int) =
    bridge(composer) { SectionTitleContent(title, icon) }

fun TrackRow(tracks: List<DeezerTrack>, onBg: (String?) -> Unit, onTrackClick: (DeezerTrack, Int) -> Unit, composer: Composer, changed: Int) =
    bridge(composer) { TrackRowContent(tracks, onBg, onTrackClick = onTrackClick) }

fun AlbumRow(albums: List<DeezerAlbumRef>, onBg: (String?) -> Unit, onAlbumClick: (Long) -> Unit, composer: Composer, changed: Int) =
    bridge(composer) { AlbumRowContent(albums, onBg, onAlbumClick) }

fun AlbumCard(item: DeezerAlbumRef, onBg: (String?) -> Unit, onClick: () -> Unit, composer: Composer, changed: Int) =
    bridge(composer) { Tile(item.coverMedium, item.title, item.artist?.name.orEmpty(), { onBg(item.coverXl ?: item.coverBig) }, onClick = onClick) }

/** [firstFocus]: the requester the first tile holds, if any. */
@Composable
private fun TrackRowContent(tracks: List<DeezerTrack>, onBg: (String?) -> Unit, firstFocus: FocusRequester? = null, onTrackClick: (DeezerTrack, Int) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(bottom = 12.dp)) {
        itemsIndexed(tracks, key = { _, t -> t.id }) { i, t ->
            val focus = if (i == 0 && firstFocus != null) Modifier.focusRequester(firstFocus) else Modifier
            Tile(t.album?.coverMedium, t.title, t.artist.name, { onBg(t.album?.coverXl ?: t.album?.coverBig) }, focus) { onTrackClick(t, i) }
        }
    }
}

@Composable
private fun AlbumRowContent(albums: List<DeezerAlbumRef>, onBg: (String?) -> Unit, onAlbumClick: (Long) -> Unit) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.padding(bottom = 12.dp)) {
        items(albums.size, key = AlbumRowItemsIndexedKey({ _, a -> (a as DeezerAlbumRef).id }, albums),
            contentType = AlbumRowItemsIndexedItemType(albums),
            itemContent = composable(AlbumRowItemsIndexedContent(albums, onBg, onAlbumClick)))
    }
}

@Composable
private fun Tile(cover: String?, title: String, subtitle: String, onFocused: () -> Unit, modifier: Modifier = Modifier, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    Column(
        modifier.width(140.dp)
            .border(2.dp, if (focused) Accent else Color.Transparent, RoundedCornerShape(10.dp))
            .background(CardBg, RoundedCornerShape(10.dp))
            .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocused() }
            .clickable(onClick = onClick)
            .padding(8.dp),
    ) {
        AsyncImage(model = cover, contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.size(124.dp))
        Text(title, color = Color.White, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = TextDim, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** One numbered track line: play on click, add to a playlist, and the liked heart. */
@Composable
fun TrackListItem(
    index: Int,
    track: DeezerTrack,
    onFocused: (DeezerTrack) -> Unit,
    onClick: () -> Unit,
    onSavePlaylist: () -> Unit,
    isSaved: Boolean,
    onRemove: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().padding(vertical = 3.dp)
            .background(if (focused) CardBg else Color.Transparent, RoundedCornerShape(8.dp))
            .onFocusChanged { focused = it.isFocused; if (it.isFocused) onFocused(track) }
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("$index", color = TextDim, fontSize = 14.sp, modifier = Modifier.width(32.dp))
        Column(Modifier.weight(1f)) {
            Text(track.title, color = Color.White, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(track.artist.name, color = TextDim, fontSize = 12.sp, maxLines = 1)
        }
        Text("%d:%02d".format(track.duration / 60, track.duration % 60), color = TextDim, fontSize = 13.sp)
        Spacer(Modifier.width(12.dp))
        Icon(Icons.Filled.PlaylistAdd, "Add to playlist", tint = TextDim, modifier = Modifier.size(22.dp).clickable(onClick = onSavePlaylist))
        Spacer(Modifier.width(8.dp))
        Icon(if (isSaved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, "Like",
            tint = if (isSaved) Accent else TextDim, modifier = Modifier.size(22.dp).clickable(onClick = onRemove))
    }
}

/** The album track line as AlbumDetailItemsIndexedContent, in compiled form, calls it. */
@JvmName("TrackListItemCompiled")
fun TrackListItem(
    index: Int,
    track: DeezerTrack,
    onBg: (String?) -> Unit,
    onClick: () -> Unit,
    onSave: () -> Unit,
    isSaved: Boolean,
    onAddToPlaylist: () -> Unit,
    composer: Composer,
    changed: Int,
) = bridge(composer) { TrackListItem(index, track, { onBg(it.album?.coverXl) }, onClick, onAddToPlaylist, isSaved, onSave) }

@Composable
fun PlaylistListItem(playlist: MusicPlaylist, vm: MusicViewModel, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(CardBg, RoundedCornerShape(10.dp)).clickable(onClick = onClick).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.MusicNote, null, tint = Accent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(10.dp))
        Text(playlist.name, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
        Text("${playlist.trackIds.size} tracks", color = TextDim, fontSize = 13.sp)
    }
}

/** The liked-albums row's item: an album card that opens the album. */
fun LikedAlbumsItemBody(albums: List<DeezerAlbumRef>, vm: MusicViewModel): @Composable LazyItemScope.(Int, DeezerAlbumRef) -> Unit =
    { _, album -> Tile(album.coverMedium, album.title, album.artist?.name.orEmpty(), {}) { vm.openAlbum(album.id) } }

@UnstableApi
@Composable
fun PlayerScreen(
    track: DeezerTrack?,
    player: ExoPlayer,
    isExtracting: Boolean,
    isPlaying: Boolean,
    queueIndex: Int,
    queueSize: Int,
    isSaved: Boolean,
    onSave: () -> Unit,
    onAddToPlaylist: () -> Unit,
    onPlayPause: () -> Unit,
    onNext: () -> Unit,
    onPrev: () -> Unit,
    onStop: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().background(ScreenBg).padding(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        AsyncImage(model = track?.album?.coverBig, contentDescription = track?.title, modifier = Modifier.size(220.dp))
        Spacer(Modifier.height(16.dp))
        Text(track?.title ?: "Nothing playing", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Text(track?.artist?.name.orEmpty(), color = TextDim, fontSize = 16.sp)
        if (queueIndex >= 0 && queueSize > 0) Text("Track ${queueIndex + 1} of $queueSize", color = TextDim, fontSize = 13.sp)
        if (isExtracting) Text("Loading…", color = Accent, fontSize = 13.sp)
        Spacer(Modifier.height(18.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            PillBtn(Icons.Filled.SkipPrevious, "Previous", Color.White, CardBg, onPrev)
            PillBtn(if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow, if (isPlaying) "Pause" else "Play", Color.White, Accent, onPlayPause)
            PillBtn(Icons.Filled.SkipNext, "Next", Color.White, CardBg, onNext)
            PillBtn(Icons.Filled.Stop, "Stop", Color.White, CardBg, onStop)
        }
        Spacer(Modifier.height(10.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            PillBtn(if (isSaved) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, if (isSaved) "Liked" else "Like",
                if (isSaved) Accent else Color.White, CardBg, onSave)
            PillBtn(Icons.Filled.PlaylistAdd, "Add to playlist", Color.White, CardBg, onAddToPlaylist)
        }
    }
}

/** Add-to-playlist (pick one, or a new one) and new-playlist, over the screen. */
@Composable
private fun PlaylistDialog(state: MusicUiState, vm: MusicViewModel) {
    var name by remember { mutableStateOf("") }
    BackHandler { vm.dismissDialog() }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Column(Modifier.width(420.dp).background(CardBg, RoundedCornerShape(14.dp)).padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(if (state.dialog == MusicDialog.ADD_TO_PLAYLIST) "Add to playlist" else "New playlist",
                color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            if (state.dialog == MusicDialog.ADD_TO_PLAYLIST) {
                state.playlists.forEachIndexed { i, p -> PlaylistListItem(p, vm) { vm.addToPlaylist(i) } }
            }
            SearchFieldLike(name) { name = it }
            PillBtn(Icons.Filled.PlaylistAdd, "Create", Color.White, Accent) { vm.createPlaylist(name) }
        }
    }
}

@Composable
private fun SearchFieldLike(value: String, onValue: (String) -> Unit) {
    BasicTextField(value, onValue, singleLine = true, textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        cursorBrush = SolidColor(Accent),
        modifier = Modifier.fillMaxWidth().background(ScreenBg, RoundedCornerShape(8.dp)).padding(10.dp),
        decorationBox = { field -> if (value.isEmpty()) Text("Playlist name", color = TextDim); field() })
}
