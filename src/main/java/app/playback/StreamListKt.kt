package app.playback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.streams.StreamsViewModel
import com.teltavan.tv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.teltavan.tv.domain.model.Stream
import app.theme2.ThemeWrapper
import app.ui.StreamItemStyle
import app.profile.lock.ProfileIndexChecker
import com.teltavan.tv.data.local.ResolveOutcome

/** The stream route as the navigation graph calls it, in compiled form (explicit composer and $changed). */
@Suppress("UNCHECKED_CAST")
object StreamListKt {
    /**
     * [viewModel] null takes the route entry's (Hilt's). The callbacks: [onOtherVideo] (videoId,
     * contentType, title, season, episode) opens another video's streams, [onBack] leaves,
     * [onDetails] (contentId, contentType, season, episode) opens the title's page, [onExternal]
     * (url, title) opens an external stream outside the app, [onPlay] takes the chosen stream's
     * StreamPlaybackInfo to the player.
     */
    @JvmStatic
    fun StreamListScreen(
        viewModel: StreamsViewModel?,
        onOtherVideo: (Any?, Any?, Any?, Any?, Any?) -> Unit,
        onBack: () -> Unit,
        onDetails: (Any?, Any?, Any?, Any?) -> Unit,
        onExternal: (Any?, Any?) -> Unit,
        onPlay: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            StreamList(viewModel ?: hiltViewModel(), onBack, onDetails, onExternal, onPlay)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The player chooser's external pick (app.home TrailerStateLambda's kind 2): [info]'s link, or its torrent's,
     * to the external player from the screen's scope, as onStreamClicked hands it there.
     */
    @JvmStatic
    fun launchStream(scope: CoroutineScope, viewModel: StreamsViewModel, fromStart: Boolean, context: Context, info: StreamPlaybackInfo) {
        scope.launch { viewModel.launchExternalPlayer(info, info.url ?: "torrent://${info.infoHash.orEmpty()}", fromStart, context) }
    }
}

/** The streams the installed add-ons offer for one title or episode, filterable by add-on. */
@Composable
fun StreamList(
    vm: StreamsViewModel,
    onBack: () -> Unit,
    onDetails: (Any?, Any?, Any?, Any?) -> Unit,
    onExternal: (Any?, Any?) -> Unit,
    onPlay: (Any?) -> Unit,
) {
    val streamsState = vm.uiState.collectAsState()
    val state by streamsState
    val leave = {
        // Stops the add-ons still being asked.
        vm.onEvent(OnBackPress.INSTANCE)
        onBack()
    }
    BackHandler(onBack = leave)
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // A torrent no debrid service takes streams through the torrent server, once P2P is allowed: the first one
    // waits (pending) on the consent, whose Enable turns P2P on and plays it (P2pEnableAction).
    val p2pSettings = vm.p2pSettings.settings.collectAsState(null)
    val consent = remember { mutableStateOf(false) }
    val pending = remember { mutableStateOf<StreamPlaybackInfo?>(null) }
    val buffering = remember { mutableStateOf(false) }
    val torrentError = remember { mutableStateOf<String?>(null) }
    val play: (Any?) -> Unit = { if (!vm.playExternally(it as StreamPlaybackInfo, context)) onPlay(it) }
    val choose = { stream: Stream ->
        if (stream.isDirectBellebex) {
            // The debrid service turns the torrent into a link first; a failure shows its reason. The player
            // is opened on the main thread (navigation asks for it), wherever the service's answer arrives.
            scope.launch(Dispatchers.Main) {
                vm.resolveBellebexStream(stream)?.let(vm::resolvePlaybackInfo)?.let { if (!vm.playExternally(it, context)) onPlay(it) }
            }
        } else if (stream.isTorrent && stream.streamUrl == null) {
            val info = vm.resolvePlaybackInfo(stream)
            when {
                info == null || buffering.value -> Unit
                p2pSettings.value?.p2pEnabled == true ->
                    playPendingStream(context, false, p2pSettings, streamsState, pending, consent, vm, play, scope, buffering, torrentError, info)
                else -> {
                    pending.value = info
                    consent.value = true
                }
            }
        } else {
            val info = vm.resolvePlaybackInfo(stream)
            when {
                info == null -> Unit
                stream.isExternal -> onExternal(info.url, info.title)
                // The external player, where the playback settings choose it.
                vm.playExternally(info, context) -> Unit
                else -> onPlay(info)
            }
        }
        Unit
    }
    // The playback settings' auto-play: the stream the search picked plays on its own (AutoPlayLambda), in the
    // player the settings choose; a torrent waits on the P2P consent as a chosen one does.
    val prefs = vm.playerSettings.collectAsState()
    val serverReady = remember { derivedStateOf { p2pSettings.value?.p2pEnabled == true } }
    val outcome = remember { derivedStateOf<ResolveOutcome?> { prefs.value.playerPreference } }
    val chooserInfo = remember { mutableStateOf<StreamPlaybackInfo?>(null) }
    val showChooser = remember { mutableStateOf(false) }
    LaunchedEffect(state.autoPlayPlaybackInfo) {
        if (state.autoPlayPlaybackInfo == null) return@LaunchedEffect
        AutoPlayLambda(vm, onBack, onPlay, mutableStateOf(state), serverReady, pending, consent, outcome, false, context, chooserInfo, showChooser)(this)
    }
    // A debrid pick is resolved through its service as CENTER resolves it, then played as picked.
    val handled = remember { mutableStateOf(false) }
    LaunchedEffect(state.autoPlayStream) {
        val stream = state.autoPlayStream?.takeIf { it.isDirectBellebex && state.autoPlayPlaybackInfo == null } ?: return@LaunchedEffect
        // On the main thread, as CENTER's resolve: navigation asks for it, wherever the service's answer arrives.
        scope.launch(Dispatchers.Main) {
            val resolved = vm.resolveBellebexStream(stream) ?: return@launch
            ResolveAndPlayLambda(
                vm, resolved, handled, context, false, serverReady, outcome, pending as MutableState<Any?>, consent as MutableState<Any?>,
                onPlay, scope, chooserInfo as MutableState<Any?>, showChooser as MutableState<Any?>,
            )(this)
        }
    }
    // Under ThemeWrapper the material primary is the background colour, so the text buttons take the theme's text colour.
    val buttonColors = ButtonDefaults.textButtonColors(contentColor = ThemeWrapper.ColorsLocal.current.textPrimary)
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        Column(Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                TextButton(onClick = leave, colors = buttonColors) { Text(stringResource(R.string.action_back)) }
                // The title opens its detail page, on this episode.
                TextButton(onClick = { onDetails(vm.contentId, state.contentType, state.season, state.episode) }, colors = buttonColors) {
                    Text(state.title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                }
            }
            val episode = listOfNotNull(
                state.season?.let { s -> state.episode?.let { e -> "S${s}E$e" } },
                state.episodeName,
            ).joinToString(" · ")
            if (episode.isNotEmpty()) Text(episode, color = MaterialTheme.colorScheme.onSurfaceVariant)
            if (state.availableAddons.size > 1) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    item {
                        FilterChip(
                            selected = state.selectedAddonFilter == null,
                            onClick = { vm.onEvent(OnAddonFilterSelected(null)) },
                            label = { Text(stringResource(R.string.stream_filter_all)) },
                        )
                    }
                    items(state.availableAddons) { addon ->
                        FilterChip(
                            selected = state.selectedAddonFilter == addon,
                            onClick = { vm.onEvent(OnAddonFilterSelected(addon)) },
                            label = { Text(addon) },
                        )
                    }
                }
            }
            state.playbackErrorMessage?.let { Text(it, color = ThemeWrapper.ColorsLocal.current.error) }
            torrentError.value?.let { Text(it, color = ThemeWrapper.ColorsLocal.current.error) }
            // The torrent's preload: the server's peers and speed, and how much of the buffer is in.
            if (buffering.value) {
                state.torrentStatus?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                LinearProgressIndicator(
                    progress = { state.torrentProgress ?: 0f }, modifier = Modifier.fillMaxWidth(),
                    color = ThemeWrapper.ColorsLocal.current.textPrimary,
                )
            }
            if (consent.value) {
                val enableFocus = remember { FocusRequester() }
                Card {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(stringResource(R.string.p2p_consent_title), style = MaterialTheme.typography.titleMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            TextButton(
                                onClick = P2pEnableAction(vm, consent, pending, context, false, p2pSettings, streamsState, play, scope, buffering, torrentError),
                                modifier = Modifier.focusRequester(enableFocus), colors = buttonColors,
                            ) { Text(stringResource(R.string.p2p_consent_enable)) }
                            TextButton(onClick = { consent.value = false; pending.value = null }, colors = buttonColors) {
                                Text(stringResource(R.string.p2p_consent_cancel))
                            }
                        }
                    }
                }
                LaunchedEffect(Unit) { ProfileIndexChecker(listOf(enableFocus), 0)(this) }
            }
            val error = state.error
            when {
                state.isLoading && state.allStreams.isEmpty() -> CircularProgressIndicator(color = ThemeWrapper.ColorsLocal.current.textPrimary)
                error != null && state.allStreams.isEmpty() -> {
                    Text(error, color = ThemeWrapper.ColorsLocal.current.error)
                    TextButton(onClick = { vm.onEvent(OnRetry.INSTANCE) }, colors = buttonColors) { Text(stringResource(R.string.stream_retry)) }
                }
                else -> {
                    // The first stream takes focus once listed (the stream screen's first-item focus),
                    // two frames on, once the list has placed it.
                    val streams = state.filteredStreams
                    val first = streams.firstOrNull()
                    val firstFocus = remember { FocusRequester() }
                    LaunchedEffect(first) {
                        if (first == null) return@LaunchedEffect
                        ProfileIndexChecker(listOf(firstFocus), 0)(this)
                    }
                    val badges by vm.badgeSettings.collectAsState()
                    val style = StreamItemStyle(badges.badgePlacement, badges.showFileSizeBadges, badges.showAddonLogo)
                    val expanded = remember { mutableStateOf(false) }
                    val keys = remember(streams) { streams.map(::streamBaseKey) }
                    // The first commit's list content: one StreamListItem card per stream.
                    LazyColumn(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        content = StreamListContent(
                            streams, keys, false, false, style, false, choose, false, 0, firstFocus, emptyMap(),
                            expanded, state.title, emptyList(), {},
                        ),
                    )
                }
            }
        }
    }
}
