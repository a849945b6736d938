package app.player

import android.graphics.Typeface
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import androidx.media3.ui.SubtitleView
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import app.state.bridge
import app.theme2.ThemeWrapper
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.teltavan.tv.ui.screens.player.SubtitleStyleSettings
import com.teltavan.tv.data.skip.SkipType
import com.teltavan.tv.R
import com.teltavan.tv.ui.screens.player.AudioSelectionColumnContent
import com.teltavan.tv.ui.screens.player.EpisodeItemContent
import com.teltavan.tv.ui.screens.player.RailColumnContent
import com.teltavan.tv.ui.screens.player.StyleFocusRequestEffect
import com.teltavan.tv.ui.screens.player.SubtitleLanguageRailContent
import com.teltavan.tv.ui.screens.player.SubtitleStyleRail
import com.teltavan.tv.ui.screens.player.OverlayCard
import com.teltavan.tv.ui.screens.player.ProgressBarKeyHandler
import kotlinx.coroutines.delay

/** The player screens as the navigation graph calls them, in compiled form (explicit composer and $changed). */
object PlayerComponents {
    // How long the overlay stays up while playing without a key press.
    const val CONTROLS_HIDE_MS = 5_000L

    /**
     * The player route's screen. [viewModel] is null from the route, which takes the entry's.
     * [onResetSourceSelection] clears restoreSourceSelection once this screen has read it; the two
     * play handlers take a StreamPlaybackInfo (another source of the same title) and have no control
     * here yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlayerScreen(
        viewModel: PlayerViewModel?,
        startFromBeginning: Boolean,
        restoreSourceSelection: Boolean,
        onResetSourceSelection: () -> Unit,
        onBack: () -> Unit,
        onPlaySource: (Any?) -> Unit,
        onReplaceSource: (Any?) -> Unit,
        composer: Composer,
        changed: Int,
    ) = bridge(composer) { PlayerScreen(viewModel ?: hiltViewModel(), restoreSourceSelection, onResetSourceSelection, onBack) }

    /**
     * The video with its overlay: the timeline over the control bar ([PlayerControlsContent]). The
     * overlay shows on any key and hides after [CONTROLS_HIDE_MS] of playback without one; while it
     * is hidden LEFT and RIGHT seek ten seconds at once. The audio and subtitle buttons open the
     * stream's track list.
     */
    @Composable
    private fun PlayerScreen(viewModel: PlayerViewModel, restoreSourceSelection: Boolean, onResetSourceSelection: () -> Unit, onBack: () -> Unit) {
        val status by viewModel.getStatusFlow().collectAsState()
        // The stored flag is read once per visit; it is set again by whoever sends the player back.
        LaunchedEffect(restoreSourceSelection) { if (restoreSourceSelection) onResetSourceSelection() }
        BackHandler(onBack = onBack)
        val state = viewModel.getPlayerState()
        val controlsVisible = status.showControls
        // Each key press counts, so the hide timer starts again.
        var presses by remember { mutableIntStateOf(0) }
        val panelOpen = status.showAudioOverlay || status.showSubtitleOverlay || status.showSourcesPanel || status.showEpisodesPanel
        val rootFocus = remember { FocusRequester() }
        val playFocus = remember { FocusRequester() }
        val controlsFocus = remember { FocusRequester() }
        val moreActionsFocus = remember { FocusRequester() }
        LaunchedEffect(controlsVisible, presses, status.isPlaying, panelOpen) {
            if (controlsVisible && status.isPlaying && !panelOpen) {
                delay(CONTROLS_HIDE_MS)
                state.hideControls()
            }
        }
        // Focus follows the overlay: the play button while it shows, the screen itself while hidden.
        LaunchedEffect(controlsVisible) {
            runCatching { if (controlsVisible) playFocus.requestFocus() else rootFocus.requestFocus() }
        }
        // Another episode playing (picked in the episodes rail, or the next one, whose button may go): back to play.
        LaunchedEffect(status.episodeNumber) { if (controlsVisible && !panelOpen) runCatching { playFocus.requestFocus() } }
        val seekBy = { delta: Long -> viewModel.onEvent(SeekByEvent(delta)) }
        // The skip segment the position is in: while the overlay is hidden its label shows and CENTER seeks past it.
        val activeSegment = status.skipSegments.firstOrNull { status.positionMs in it.startMs until it.endMs }
        val closePanel = { state.showOverlay(null, close = true); runCatching { playFocus.requestFocus() }; Unit }
        Box(
            Modifier.fillMaxSize().background(Color.Black).testTag("player")
                .onPreviewKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    presses++
                    if (controlsVisible) {
                        // BACK steps out a layer at a time, the open panel, then the overlay; left to Compose it would only
                        // move focus out to this screen, the panel still open.
                        if (event.nativeKeyEvent.keyCode != android.view.KeyEvent.KEYCODE_BACK) return@onPreviewKeyEvent false
                        if (panelOpen) closePanel() else state.hideControls()
                        return@onPreviewKeyEvent true
                    }
                    // A hidden overlay: LEFT/RIGHT seek at once, any other key brings it back.
                    when (event.nativeKeyEvent.keyCode) {
                        android.view.KeyEvent.KEYCODE_DPAD_LEFT -> seekBy(-10_000L)
                        android.view.KeyEvent.KEYCODE_DPAD_RIGHT -> seekBy(10_000L)
                        android.view.KeyEvent.KEYCODE_BACK -> return@onPreviewKeyEvent false
                        android.view.KeyEvent.KEYCODE_DPAD_CENTER, android.view.KeyEvent.KEYCODE_ENTER ->
                            activeSegment?.let { viewModel.onEvent(SeekToEvent(it.endMs)) } ?: state.showControls()
                        else -> state.showControls()
                    }
                    true
                }
                .focusRequester(rootFocus).focusable(),
        ) {
            AndroidView(
                factory = { context -> PlayerView(context).also { it.useController = false; viewModel.attachSurface(it) } },
                update = { it.subtitleView?.applyStyle(status.subtitleStyle) },
                modifier = Modifier.fillMaxSize(),
            )
            // The surface is let go with the screen so the player does not draw into a dead view.
            DisposableEffect(viewModel) { onDispose { viewModel.attachSurface(null) } }
            // Until the stream first plays: the title's backdrop and logo (or a spinner), under the overlay; an error ends it.
            val loading = !status.hasStarted && status.error == null && status.errorMessage == null
            val logoLoaded = remember { mutableStateOf(false) }
            AnimatedVisibility(loading, Modifier.fillMaxSize().testTag("player_loading"), enter = fadeIn(), exit = fadeOut()) {
                LoadingOverlayLambda(status.logo, status.backdrop, null, null, null, !status.logo.isNullOrBlank(), logoLoaded)
            }
            // The title block over the video: the show or title, the episode and subtitle language, the source playing.
            AnimatedVisibility(controlsVisible, Modifier.align(Alignment.TopStart).padding(24.dp).testTag("player_info"), enter = fadeIn(), exit = fadeOut()) {
                EpisodeInfoContent(status)
            }
            if (status.isBuffering && !loading) CircularProgressIndicator(Modifier.align(Alignment.Center), color = ThemeWrapper.ColorsLocal.current.textPrimary)
            // Moving on to the next source says so; once every source failed, that message stands.
            (status.error ?: status.loadingMessage ?: status.errorMessage)?.let {
                Text(it, color = if (status.loadingMessage != null && status.error == null) Color.White else ThemeWrapper.ColorsLocal.current.error,
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 72.dp).testTag("player_message"))
            }
            if (!controlsVisible) activeSegment?.let { segment ->
                val label = when (segment.type) {
                    SkipType.INTRO -> R.string.skip_intro
                    SkipType.RECAP -> R.string.skip_recap
                    SkipType.OUTRO -> R.string.skip_ending
                }
                Text(androidx.compose.ui.res.stringResource(label), color = Color.Black,
                    modifier = Modifier.align(Alignment.BottomEnd).padding(48.dp).background(Color.White, MaterialTheme.shapes.small)
                        .padding(horizontal = 20.dp, vertical = 10.dp).testTag("player_skip"))
            }
            AnimatedVisibility(controlsVisible, Modifier.align(Alignment.BottomCenter), enter = fadeIn(), exit = fadeOut()) {
                Column(
                    Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.6f)).padding(horizontal = 48.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    if (panelOpen) {
                        OverlayPanel(state, status, closePanel)
                    }
                    drawTimeBar(viewModel, null, playFocus, null, null, null)
                    val pauseIcon = rememberAsyncImagePainter(null)
                    PlayerControlsContent(
                        playerState = viewModel,
                        uiState = status,
                        pauseIcon = pauseIcon, playIcon = pauseIcon,
                        onPlayPause = { viewModel.getExoPlayer()?.let { state.userPaused = it.playWhenReady; it.playWhenReady = !it.playWhenReady } },
                        playFocusRequester = playFocus,
                        controlsFocusRequester = controlsFocus,
                        onControlsTap = { presses++ },
                        onControlsLongPress = { presses++ },
                        onNextEpisode = { state.playNextEpisode() },
                        subtitlesIcon = pauseIcon,
                        onSubtitles = { state.showOverlay(false) },
                        audioIcon = pauseIcon,
                        onAudio = { state.showOverlay(true) },
                        sourcesIcon = pauseIcon,
                        onSources = { state.showOverlay(null) },
                        onSwitchEngine = {},
                        episodesIcon = pauseIcon,
                        onEpisodes = { state.showEpisodesPanel() },
                        onLiveChannels = {},
                        onMoreActions = { state.toggleMoreActions() },
                        onSeek = {},
                        posterPainter = null,
                        onEpisodeSelect = {},
                        onSourceSelect = { state.showOverlay(null) },
                        onCastDevice = {},
                        moreActionsFocusRequester = moreActionsFocus,
                        compact = false,
                        onDismissRequest = { state.toggleMoreActions() },
                    )()
                }
            }
        }
    }

    /**
     * The timeline: how far the stream got, focusable above the buttons; LEFT/RIGHT move a preview
     * ten seconds a press and the release seeks there (ProgressBarKeyHandler's rule), DOWN goes to
     * [downFocusRequester], UP to [upFocusRequester] (or runs [onUpPressed]).
     */
    @Composable
    fun drawTimeBar(
        viewModel: PlayerViewModel,
        focusRequester: FocusRequester?,
        downFocusRequester: FocusRequester?,
        upFocusRequester: FocusRequester?,
        onUpPressed: (() -> Unit)?,
        onInteraction: (() -> Unit)?,
        modifier: Modifier = Modifier,
    ) {
        val status by viewModel.getStatusFlow().collectAsState()
        var preview by remember { mutableStateOf<Long?>(null) }
        PlaybackProgressBar(
            preview ?: status.positionMs, status.durationMs,
            onSeekPreview = { delta ->
                val state = viewModel.getStatusFlow().value
                val max = state.durationMs.takeIf { it > 0L } ?: Long.MAX_VALUE
                preview = ((preview ?: state.positionMs) + delta).coerceIn(0L, max)
            },
            onSeekCommit = { preview?.let { viewModel.onEvent(SeekToEvent(it)) }; preview = null },
            focusRequester = focusRequester, downFocusRequester = downFocusRequester, upFocusRequester = upFocusRequester,
            onUpPressed = onUpPressed, onInteraction = onInteraction,
            // The state keeps no buffered position yet, and the player is not read while composing.
            bufferedMs = 0L,
            modifier = modifier,
        )
    }

    /** [drawTimeBar] as compiled code calls it (SliderSection). */
    @JvmStatic
    fun drawTimeBar(
        viewModel: PlayerViewModel, focusRequester: FocusRequester?, downFocusRequester: FocusRequester?, upFocusRequester: FocusRequester?,
        onUpPressed: (() -> Unit)?, onInteraction: (() -> Unit)?, composer: Composer, changed: Int,
    ) = bridge(composer) { drawTimeBar(viewModel, focusRequester, downFocusRequester, upFocusRequester, onUpPressed, onInteraction) }

    /**
     * The bar itself: [positionMs] of [durationMs] filled, what is buffered ([bufferedMs]) fainter
     * behind it; thicker while focused. Keys go through ProgressBarKeyHandler: [onSeekPreview] per
     * LEFT/RIGHT press, [onSeekCommit] on release. [onInteraction] runs on focus.
     */
    @Composable
    fun PlaybackProgressBar(
        positionMs: Long,
        durationMs: Long,
        onSeekPreview: (Long) -> Unit,
        onSeekCommit: () -> Unit,
        focusRequester: FocusRequester? = null,
        downFocusRequester: FocusRequester? = null,
        upFocusRequester: FocusRequester? = null,
        onUpPressed: (() -> Unit)? = null,
        onInteraction: (() -> Unit)? = null,
        bufferedMs: Long,
        modifier: Modifier = Modifier,
    ) {
        var focused by remember { mutableStateOf(false) }
        val fraction = if (durationMs > 0L) (positionMs.toFloat() / durationMs).coerceIn(0f, 1f) else 0f
        val buffered = if (durationMs > 0L) (bufferedMs.toFloat() / durationMs).coerceIn(fraction, 1f) else 0f
        val handler = ProgressBarKeyHandler(onSeekCommit, downFocusRequester, onUpPressed, upFocusRequester, onSeekPreview)
        Box(
            modifier.fillMaxWidth().height(if (focused) 8.dp else 4.dp).clip(MaterialTheme.shapes.small)
                .background(Color.White.copy(alpha = 0.3f))
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .onFocusChanged { focused = it.isFocused; if (it.isFocused) onInteraction?.invoke() }
                .onKeyEvent(handler).focusable().testTag("player_timeline")
                .semantics { contentDescription = formatDuration(positionMs) },
        ) {
            Box(Modifier.fillMaxWidth(buffered).height(if (focused) 8.dp else 4.dp).background(Color.White.copy(alpha = 0.3f)))
            Box(Modifier.fillMaxWidth(fraction).height(if (focused) 8.dp else 4.dp).background(if (focused) Color.White else ThemeWrapper.ColorsLocal.current.textPrimary))
        }
    }

    /** [PlaybackProgressBar] as compiled code calls it (SeekBarAction): [default] marks the arguments left to their defaults. */
    @JvmStatic
    fun PlaybackProgressBar(
        positionMs: Long, durationMs: Long, onSeekPreview: (Long) -> Unit, onSeekCommit: () -> Unit, focusRequester: FocusRequester?,
        downFocusRequester: FocusRequester?, upFocusRequester: FocusRequester?, onUpPressed: (() -> Unit)?, onInteraction: (() -> Unit)?,
        bufferedMs: Long, composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        PlaybackProgressBar(positionMs, durationMs, onSeekPreview, onSeekCommit, focusRequester, downFocusRequester, upFocusRequester,
            onUpPressed, onInteraction, bufferedMs = bufferedMs)
    }

    /**
     * One choice of a value list (a playback speed): its card with the value's label
     * (SpeedCardContent), lit while [selected].
     */
    @Composable
    fun ToggleOption(modifier: Modifier = Modifier, value: Float, selected: Boolean, onClick: () -> Unit) {
        val colors = ThemeWrapper.ColorsLocal.current
        Card(
            onClick = onClick,
            modifier = modifier,
            colors = CardDefaults.colors(containerColor = if (selected) colors.textPrimary else colors.card, focusedContainerColor = colors.focus),
        ) { SpeedCardContent(value, selected) }
    }

    /** [ToggleOption] as compiled code calls it (SliderContent, SliderListItem). */
    @JvmStatic
    fun ToggleOption(modifier: Modifier, value: Float, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { ToggleOption(modifier, value, selected, onClick) }

    /**
     * The open overlay's rail: the title's sources, CENTER on one plays it; the stream's audio
     * tracks (AudioSelectionColumnContent), CENTER plays one; or the subtitle rails: None (subtitles
     * off), Style & Delay (the style rail beside it) and a card per language with its count of
     * tracks, whose CENTER lists that language's tracks in the next rail, RIGHT reaching them, where
     * CENTER plays one. BACK closes the overlay.
     */
    @Composable
    private fun OverlayPanel(state: PlayerViewModel2, status: PlayerUiState, onClose: () -> Unit) {
        val first = remember { FocusRequester() }
        val styleFocus = remember { FocusRequester() }
        val selectedLanguage = remember { mutableStateOf<String?>(null) }
        val showStyleRail = remember { mutableStateOf(false) }
        val tracksFocus = remember { FocusRequester() }
        BackHandler(onBack = onClose)
        LaunchedEffect(status.showAudioOverlay, status.showSubtitleOverlay, status.showSourcesPanel, status.showEpisodesPanel) {
            delay(100)
            runCatching { first.requestFocus() }
        }
        if (status.showSubtitleOverlay) {
            val groups = status.subtitleLanguageGroups()
            StyleFocusRequestEffect(styleFocus, showStyleRail)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.testTag("player_overlay_rail")) {
                // RIGHT from the language rail goes to the chosen language's tracks: the timeline below spans both rails
                // and lies nearer for focus search than a track card above the language card's row.
                Column(Modifier.width(300.dp).onPreviewKeyEvent { event ->
                    selectedLanguage.value != null && event.type == KeyEventType.KeyDown &&
                        event.nativeKeyEvent.keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT &&
                        runCatching { tracksFocus.requestFocus(FocusDirection.Enter) }.getOrDefault(false)
                }) { RailColumnContent(status, state, selectedLanguage, showStyleRail, groups, first) }
                if (showStyleRail.value) SubtitleStyleRail(status.subtitleStyle, state, styleFocus)
                AnimatedVisibility(selectedLanguage.value != null, Modifier.focusRequester(tracksFocus)) { SubtitleLanguageRailContent(groups, selectedLanguage, state) }
            }
        } else if (status.showAudioOverlay) {
            Column(Modifier.width(350.dp).testTag("player_overlay_rail")) { AudioSelectionColumnContent(status, state, first) }
        } else if (status.showEpisodesPanel) LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.testTag("player_overlay_rail")) {
            items(status.episodes.size) { index -> EpisodeItemContent(status.episodes, status, first, state).invoke(this, index) }
        } else LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp), modifier = Modifier.testTag("player_overlay_rail")) {
            itemsIndexed(status.sources) { index, source ->
                OverlayCard(
                    label = source.name ?: source.title ?: source.addonName,
                    onClick = { state.switchToSource(index); onClose() },
                    selected = index == status.currentSource,
                    subtitle = source.addonName.takeIf { it.isNotEmpty() },
                    focusRequester = first.takeIf { index == 0 },
                )
            }
        }
    }

    /**
     * One button of the player's control bar: [painter] (the icon pack's image) once it has loaded,
     * else [icon]. [onInteraction] runs on focus, so the overlay stays up while the user moves.
     */
    @Composable
    fun SettingsOptionRow(
        icon: ImageVector,
        contentDescription: String,
        onClick: () -> Unit,
        navigationFocusRequester: FocusRequester?,
        onInteraction: () -> Unit,
        onLongClick: () -> Unit,
        painter: Painter? = null,
        focusRequester: FocusRequester? = null,
    ) {
        Surface(
            onClick = { onInteraction(); onClick() },
            onLongClick = onLongClick,
            // Light on the dark overlay; the focused button turns white with a dark icon.
            colors = ClickableSurfaceDefaults.colors(containerColor = Color.White.copy(alpha = 0.12f), contentColor = Color.White,
                focusedContainerColor = Color.White, focusedContentColor = Color.Black),
            modifier = Modifier.size(48.dp)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .onFocusChanged { if (it.isFocused) onInteraction() }
                .semantics { this.contentDescription = contentDescription },
        ) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                val loaded = painter?.takeIf { it is AsyncImagePainter && it.state.value is AsyncImagePainter.State.Success }
                if (loaded != null) Icon(loaded, null) else Icon(icon, null)
            }
        }
    }

    /** "position / length" in white at [alpha]; the position alone until [showLength] (the length known). */
    @Composable
    fun endTimeLabel(positionMs: Long, durationMs: Long, alpha: Float, showLength: Boolean, modifier: Modifier = Modifier) {
        val position = formatDuration(positionMs)
        Text(
            if (showLength) position + " / " + formatDuration(durationMs) else position,
            color = Color.White.copy(alpha = alpha), style = MaterialTheme.typography.bodyLarge, modifier = modifier.testTag("player_time"),
        )
    }

    /** [endTimeLabel] as compiled code calls it (SeekBarLambda). */
    @JvmStatic
    fun endTimeLabel(positionMs: Long, durationMs: Long, alpha: Float, showLength: Boolean, composer: Composer, changed: Int) =
        bridge(composer) { endTimeLabel(positionMs, durationMs, alpha, showLength) }

    /** "1:02:03" past an hour, else "02:03". */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val total = (ms.coerceAtLeast(0L) / 1000L)
        val h = total / 3600; val m = (total % 3600) / 60; val s = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }

    // GuardedActionRunner's guard: the Boolean state it sets once it has stopped the player, so a second press does nothing.
    @JvmStatic
    fun readEnabled(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value == true

    /**
     * [mode] on [view] (PlayerViewUpdater, on each layout of the view, its content frame or video view): the video
     * fitted, then its content frame scaled by ZoomUtils' computeZoomScale for the view's and the fitted frame's ratios.
     */
    @JvmStatic
    fun applyAspectMode(view: PlayerView, mode: AspectMode) {
        view.resizeMode = androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
        val frame = view.findViewById<android.view.View>(androidx.media3.ui.R.id.exo_content_frame) ?: return
        frame.resetTransform()
        val ratio = { v: android.view.View -> if (v.height > 0) v.width.toFloat() / v.height else 0f }
        val scale = computeZoomScale(mode, ratio(view), ratio(frame))
        frame.scaleX = scale.scaleX
        frame.scaleY = scale.scaleY
    }

    /** The stored subtitle style on [view]'s subtitle view, through the overlay style the screen applies. */
    @JvmStatic
    fun applySubtitleStyle(view: PlayerView, style: com.teltavan.tv.data.local.SubtitleStyleSettings) {
        view.subtitleView?.applyStyle(style.toOverlayStyle(0L))
    }
}

/** The control bar's time: where the stream is, and its length once known. */
@Composable
fun drawTimeLabel(playerState: PlayerViewModel) {
    val status by playerState.getStatusFlow().collectAsState()
    PlayerComponents.endTimeLabel(status.positionMs, status.durationMs, 1f, status.durationMs > 0L)
}

// The subtitle look on the player's subtitle view: size (per cent of the default), colours, outline, bold, and
// the offset (per cent of the height) above the default bottom padding.
private fun SubtitleView.applyStyle(style: SubtitleStyleSettings) {
    setStyle(
        CaptionStyleCompat(
            style.textColor, style.backgroundColor, android.graphics.Color.TRANSPARENT,
            if (style.outlineEnabled) CaptionStyleCompat.EDGE_TYPE_OUTLINE else CaptionStyleCompat.EDGE_TYPE_NONE,
            style.outlineColor, if (style.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
        )
    )
    setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * style.size / 100f)
    setBottomPaddingFraction((SubtitleView.DEFAULT_BOTTOM_PADDING_FRACTION + style.verticalOffset / 100f).coerceIn(0f, 0.9f))
}
