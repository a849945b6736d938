/*
 * Builds the search and discover screens for a D-pad driven TV interface in Compose. SearchRoute
 * reads DiscoverViewModel state flows and composes SearchField, RecentSearches, StudiosRow (built
 * from ModelCard) and result rows in one LazyColumn. It steers focus with FocusRequesters and with
 * flags that wait for a submitted search to finish. DiscoverRoute shows either a disabled state or
 * DiscoverContent, whose three FilterSection dropdowns choose type, catalog and genre and whose
 * PosterRow grid pages results behind a LoadMoreButton footer. Both routes watch lifecycle resumes
 * to restore focus after a detail screen, and both send poster-option dialog navigation through
 * the same flags as a direct click.
 */
package app.discover

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.stableKey
import components.DefaultPosterCardStyle
import app.ui8.PosterCardStyle
import app.di.SidebarWidthLocal
import app.profile.lock.ProfileIndexChecker
import focus.focusScrollBehavior
import focus.screenEdgeFade
import kotlinx.coroutines.launch
import posteroptions.PosterOptionsDialog
import app.library3.state
import studios.NetworkStudio
import theme.AppCorners
import app.theme2.AppIcons
import theme.AppSpacing
import theme.LocalAppColors
import components.LocalCardDepthStyle
import focus.dpadGridNavigation
import app.retry.CodeHelpers
import util.LoadingIndicator
import app.util3.MiscHelpers
import components.EmptyState
import theme.LocalFocusBorder
import kotlin.math.roundToInt
import app.home.copy
import themeutil.AppTheme

/**
 * Draws one studio or network tile at a fixed 180 by 90 dp. Its background, border and text color
 * follow its own focus flag, which onFocusChanged keeps current. A click calls onClick with no
 * argument, so the caller binds the item.
 */
@Composable
fun ModelCard(
    item: NetworkStudio,
    onClick: () -> Unit,
) {
    // Local focus state drives every focused or unfocused color choice below; it starts false, so
    // a tile first draws unfocused.
    var isFocused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    val colors = LocalAppColors.current

    // Modifier order matters here. clip comes before background so the fill takes the rounded
    // shape. padding comes last so it insets the content without shrinking the clickable or
    // bordered area.
    Box(
        modifier = Modifier
            .width(180.dp)
            .height(90.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .clip(shape)
            .background(if (isFocused) colors.primary else Color(0xFF1B2030), RectangleShape)
            .border(
                width = if (isFocused) 2.dp else 1.dp,
                color = if (isFocused) colors.accent else Color.White.copy(alpha = 0.12f),
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo and its 4 dp spacer appear only for a non-blank URL; a studio with no logo
            // shows just its name, centered.
            if (item.logoUrl.isNotBlank()) {
                AsyncImage(
                    model = item.logoUrl,
                    contentDescription = item.name,
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
            // The name is cut to one line with an ellipsis so long names keep the tile height
            // fixed.
            Text(
                text = item.name,
                color = if (isFocused) colors.textPrimary else colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Lays out a title above a horizontally scrolling row of ModelCards, one per studio in list order.
 * Selecting a card passes that studio to onStudioSelected. An empty list still shows the title
 * over an empty row.
 */
@Composable
fun StudiosRow(
    items: List<NetworkStudio>,
    onStudioSelected: (NetworkStudio) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Networks & Studios",
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // No key lambda is given, so items are identified by position in the list.
            items(items) { item ->
                ModelCard(
                    item = item,
                    onClick = { onStudioSelected(item) },
                )
            }
        }
    }
}

/**
 * Shows a header with a delete button that fires onClearClick, then one full-width button per past
 * query that fires onSearchClick with that query. The whole column is a focus group and reports
 * through onFocusChanged whether any child holds focus. The caller's focusRequester sits on the
 * delete button, so callers can move focus there, and each query button uses it for its own
 * end-direction shortcut.
 */
@Composable
fun RecentSearches(
    items: List<String>,
    onSearchClick: (String) -> Unit,
    onClearClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
    // Read once per composition so the end direction flips with layout direction: right in
    // left-to-right layouts, left in right-to-left ones.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Column(
        modifier = modifier
            .fillMaxWidth()
            .focusGroup()
            .onFocusChanged { onFocusChanged(it.hasFocus) },
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        val colors = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.search_recent_title),
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            // The search field sends D-pad down to this button through the shared requester, and
            // each query row jumps here on the end key.
            Button(
                onClick = onClearClick,
                modifier = Modifier.focusRequester(focusRequester),
                shape = ButtonDefaults.shape(RoundedCornerShape(AppCorners.medium)),
                colors = ButtonDefaults.colors(
                    containerColor = colors.surface,
                    contentColor = colors.textPrimary,
                    focusedContainerColor = colors.focusedSurface,
                    focusedContentColor = colors.focusedContent,
                ),
            ) {
                Icon(imageVector = Icons.Default.Delete, contentDescription = null)
            }
        }
        // Rows are emitted in list order exactly as given, one button per entry.
        for (query in items) {
            Button(
                onClick = { onSearchClick(query) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onPreviewKeyEvent { event ->
                        // The end-direction key jumps to the clear button
                        val endKey = if (isRtl) Key.DirectionLeft else Key.DirectionRight
                        // Only KeyDown is checked. Returning true consumes the key so the default
                        // focus search does not also move. Every other key returns false and keeps
                        // normal handling, such as Center clicking the row.
                        if (event.type == KeyEventType.KeyDown && event.key == endKey) {
                            focusRequester.requestFocus()
                            true
                        } else {
                            false
                        }
                    },
                shape = ButtonDefaults.shape(RoundedCornerShape(AppCorners.medium)),
                colors = ButtonDefaults.colors(
                    containerColor = colors.surface,
                    contentColor = colors.textPrimary,
                    focusedContainerColor = colors.focusedSurface,
                    focusedContentColor = colors.focusedContent,
                ),
            ) {
                Text(text = query, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/**
 * Builds the search bar row: an optional back button, an optional voice button with listening
 * animations, the text field, and a clear button that appears only while the query has text. The
 * text field's preview key handler turns Enter, Down and the end-direction key into search, focus
 * and keyboard actions before the field itself sees them. Apart from local focus flags, all state
 * comes from the caller, so every change goes back through the callbacks.
 */
@Composable
fun SearchField(
    query: String,
    canSubmit: Boolean,
    voiceFocusRequester: FocusRequester?,
    textFieldFocusRequester: FocusRequester,
    onFocusChanged: (Boolean) -> Unit,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    voiceAvailable: Boolean,
    isListening: Boolean,
    rmsLevel: Float,
    onVoiceClick: () -> Unit,
    onMoveDown: () -> Unit,
    onBack: () -> Unit,
    showBackButton: Boolean,
    keyboardController: SoftwareKeyboardController?,
    downFocusRequester: FocusRequester,
    textFieldFocusable: Boolean,
) {
    // Local flags used only to pick border width and color for the back and voice buttons.
    var backFocused by remember { mutableStateOf(false) }
    var voiceFocused by remember { mutableStateOf(false) }
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenPadding)
            .focusGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showBackButton) {
            val shape = RoundedCornerShape(AppCorners.medium)
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .onFocusChanged { backFocused = it.isFocused }
                    .size(AppSpacing.iconButtonSize)
                    .border(
                        width = if (backFocused) AppSpacing.focusedBorderWidth else AppSpacing.borderWidth,
                        color = if (backFocused) AppTheme.colors.focusBorder else AppTheme.colors.border,
                        shape = shape,
                    )
                    .background(AppTheme.colors.surface, shape),
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(AppSpacing.itemGap))
        }

        // The voice block is composed only when recognition is available, so its infinite
        // transition runs only then. The pulse values exist even while idle but are drawn only
        // during listening.
        if (voiceAvailable) {
            val accent = AppTheme.colors.accent
            val transition = rememberInfiniteTransition(label = "voicePulse")
            // Scale and alpha share the same 800 ms linear restart cycle, so the disk grows while
            // it fades. It starts at scale 1 with alpha 0.5 and ends at scale 1.35 with alpha 0.
            val pulseScale = transition.animateFloat(
                initialValue = 1f,
                targetValue = 1.35f,
                animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Restart),
                label = "pulseScale",
            )
            val pulseAlpha = transition.animateFloat(
                initialValue = 0.5f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Restart),
                label = "pulseAlpha",
            )
            // Smooths the level over 100 ms and animates it toward 0 when listening stops, so the
            // ring shrinks instead of vanishing at once.
            val rmsRing = animateFloatAsState(
                targetValue = if (isListening) rmsLevel else 0f,
                animationSpec = tween(100),
                label = "rmsRing",
            )
            Box(
                modifier = Modifier.size(72.dp),
                contentAlignment = Alignment.Center,
            ) {
                if (isListening) {
                    // Radius is half the 72 dp box times scale divided by 1.35. The disk therefore
                    // spans about 74 percent of the box at the start of a cycle and fills it
                    // exactly at the peak.
                    Canvas(modifier = Modifier.matchParentSize()) {
                        drawCircle(
                            color = accent.copy(alpha = pulseAlpha.value),
                            radius = size.minDimension / 2f * pulseScale.value / 1.35f,
                        )
                    }
                }
                // The 0.01 cutoff hides the outline ring when the smoothed level is near silence.
                // Above it, the radius runs from 60 percent of the half-size at level 0 to 100
                // percent at level 1, so a level of 0.5 gives 80 percent.
                if (isListening && rmsRing.value > 0.01f) {
                    Canvas(modifier = Modifier.matchParentSize()) {
                        drawCircle(
                            color = accent,
                            radius = size.minDimension / 2f * (0.6f + 0.4f * rmsRing.value),
                            style = Stroke(width = 2.dp.toPx()),
                        )
                    }
                }
                val shape = RoundedCornerShape(AppCorners.medium)
                // The caller may pass no requester; then no focusRequester modifier is added, and
                // only default focus search reaches this button.
                IconButton(
                    onClick = onVoiceClick,
                    modifier = (if (voiceFocusRequester != null) Modifier.focusRequester(voiceFocusRequester) else Modifier)
                        .onFocusChanged { voiceFocused = it.isFocused }
                        .size(AppSpacing.iconButtonSize)
                        .border(
                            width = if (!voiceFocused && !isListening) AppSpacing.borderWidth else AppSpacing.focusedBorderWidth,
                            color = when {
                                // Listening outranks focus, so the border stays in the accent
                                // color while recording even if the button is focused. The width
                                // is thin only when neither is true.
                                isListening -> accent
                                voiceFocused -> AppTheme.colors.focusBorder
                                else -> AppTheme.colors.border
                            },
                            shape = shape,
                        )
                        .background(
                            if (isListening) accent.copy(alpha = 0.15f) else AppTheme.colors.surface,
                            shape,
                        ),
                ) {
                    // Color.Unspecified leaves the icon at the default content tint when not
                    // listening.
                    Icon(
                        imageVector = Icons.Default.Mic,
                        contentDescription = null,
                        tint = if (isListening) accent else Color.Unspecified,
                    )
                }
            }
            Spacer(modifier = Modifier.width(AppSpacing.itemGap))
        }

        val shape = RoundedCornerShape(AppCorners.medium)
        // weight(1f) lets the field take all width left after the fixed-size buttons.
        // textFieldFocusable switches off focus on the field through focusProperties while its
        // requesters stay attached.
        OutlinedTextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier
                .weight(1f)
                .focusRequester(textFieldFocusRequester)
                .focusRequester(SidebarWidthLocal.current)
                .focusProperties { canFocus = textFieldFocusable }
                .onFocusChanged { onFocusChanged(it.isFocused) }
                .onPreviewKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    // Non-KeyDown events already returned false, so each branch acts once per
                    // press.
                    when (event.key) {
                        // Enter submits only when canSubmit is true; otherwise the event is not
                        // consumed and falls through to the field's own handling.
                        Key.Enter, Key.NumPadEnter -> {
                            if (canSubmit) {
                                onSearch()
                                keyboardController?.hide()
                                true
                            } else {
                                false
                            }
                        }

                        // Down hides the keyboard, notifies the caller through onMoveDown, then
                        // tries downFocusRequester. runCatching absorbs the failure when that
                        // target is not composed, and the key is consumed either way.
                        Key.DirectionDown -> {
                            keyboardController?.hide()
                            onMoveDown()
                            runCatching { downFocusRequester.requestFocus() }
                            true
                        }

                        (if (isRtl) Key.DirectionLeft else Key.DirectionRight) -> {
                            // The end-direction key only hides the keyboard and returns false, so
                            // normal focus movement still happens.
                            keyboardController?.hide()
                            false
                        }

                        else -> false
                    }
                },
            placeholder = {
                Icon(imageVector = Icons.Default.Search, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(autoCorrectEnabled = false, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = {
                    onSearch()
                    keyboardController?.hide()
                },
            ),
            singleLine = true,
            shape = shape,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = AppTheme.colors.textPrimary,
                unfocusedTextColor = AppTheme.colors.textPrimary,
                focusedContainerColor = AppTheme.colors.surface,
                unfocusedContainerColor = AppTheme.colors.surface,
                cursorColor = AppTheme.colors.focusBorder,
                focusedBorderColor = AppTheme.colors.focusBorder,
                unfocusedBorderColor = AppTheme.colors.border,
            ),
        )

        // The clear button exists only while the query is non-empty. Clearing sends an empty
        // string through onQueryChange, which removes this button on the next composition.
        if (query.isNotEmpty()) {
            // This remember sits inside the if, so the focus flag is dropped when the button
            // leaves and starts false when it returns.
            var clearFocused by remember { mutableStateOf(false) }
            Spacer(modifier = Modifier.width(AppSpacing.itemGap))
            IconButton(
                onClick = { onQueryChange("") },
                modifier = Modifier
                    .onFocusChanged { clearFocused = it.isFocused }
                    .size(AppSpacing.iconButtonSize)
                    .border(
                        width = if (clearFocused) AppSpacing.focusedBorderWidth else AppSpacing.borderWidth,
                        color = if (clearFocused) AppTheme.colors.focusBorder else AppTheme.colors.border,
                        shape = shape,
                    )
                    .background(AppTheme.colors.surface, shape),
            ) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
            }
        }
    }
}

/**
 * Wires the search screen to DiscoverViewModel. It collects UI state plus the library and watched
 * key sets, owns a SpeechRecognizer for voice input, and derives which sections show from the
 * trimmed typed and submitted queries. Submitting by keyboard, recent search or voice sets a
 * pending focus query, and effects later move focus to the first result row once the view model
 * reports that search done. On pause it hides the keyboard and saves scroll state. On resume after
 * a detail visit, it returns focus to the search controls unless a result item opened that screen.
 */
@Composable
fun SearchRoute(
    viewModel: DiscoverViewModel,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onViewAll: (String, String, String) -> Unit,
    onBack: () -> Unit,
    onStudioClick: (String, String, String) -> Unit,
) {
    val posterOptions = viewModel.posterOptions
    val uiState by viewModel.uiState.collectAsState()
    val libraryKeys by viewModel.libraryKeys.collectAsState()
    val watchedKeys by viewModel.watchedKeys.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Strings are read here, during composition, because the recognizer callbacks and toasts run
    // outside it and cannot call stringResource.
    val noSpeechMessage = stringResource(R.string.search_voice_no_speech)
    val micPermissionMessage = stringResource(R.string.search_voice_mic_permission)
    val voiceFailedMessage = stringResource(R.string.search_voice_failed)
    val voiceUnavailableMessage = stringResource(R.string.search_voice_unavailable)
    // One requester each for the voice button, the text field, the first result row and the
    // recent-search clear button. They are remembered so their attachments survive recomposition.
    val voiceFocusRequester = remember { FocusRequester() }
    val textFieldFocusRequester = remember { FocusRequester() }
    val firstResultFocusRequester = remember { FocusRequester() }
    val recentClearFocusRequester = remember { FocusRequester() }
    var searchFieldFocused by remember { mutableStateOf(false) }
    var recentFocused by remember { mutableStateOf(false) }
    // pendingFocusQuery names the query whose results should take focus, and the two source flags
    // record whether it came from voice or keyboard. pendingResultFocus also disables focus on the
    // text field while set.
    var pendingResultFocus by remember { mutableStateOf(false) }
    var pendingFocusQuery by remember { mutableStateOf<String?>(null) }
    var focusFromVoice by remember { mutableStateOf(false) }
    var focusFromKeyboard by remember { mutableStateOf(false) }
    var isListening by remember { mutableStateOf(false) }
    var rmsLevel by remember { mutableStateOf(0f) }
    var restoredOnce by rememberSaveable { mutableStateOf(false) }
    // These two use rememberSaveable so the resume handler still sees them after the screen is
    // recreated while the detail screen is on top.
    var returnedFromDetail by rememberSaveable { mutableStateOf(false) }
    var focusResultsOnReturn by rememberSaveable { mutableStateOf(false) }
    var studios by remember { mutableStateOf(viewModel.studios) }
    var isResumed by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // Handles a recognizer result. Blank or missing text shows the no-speech toast. Otherwise the
    // text becomes the query, is submitted at once, and is marked as the pending focus query from
    // voice. The remember keys rebuild the lambda when the view model, context or message changes.
    val voiceResultHandler = remember(viewModel, context, noSpeechMessage) {
        { spokenText: String? ->
            val text = spokenText?.trim().orEmpty()
            if (text.isEmpty()) {
                Toast.makeText(context, noSpeechMessage, Toast.LENGTH_SHORT).show()
            } else {
                viewModel.onQueryChange(text)
                viewModel.submitSearch(text)
                pendingFocusQuery = text
                focusFromVoice = true
                focusFromKeyboard = false
                // pendingResultFocus is raised only when the discover location is IN_SEARCH.
                pendingResultFocus = uiState.discoverLocation == DiscoverLocation.IN_SEARCH
            }
        }
    }
    // The recognition listener is registered once per recognizer, so it calls through this updated
    // state to reach the newest handler rather than the one it first captured.
    val latestVoiceResult = rememberUpdatedState(voiceResultHandler)

    // Checked once per context. When false, no recognizer is built and the voice button is not
    // composed.
    val voiceAvailable = remember(context) { SpeechRecognizer.isRecognitionAvailable(context) }
    val recognizer = remember(context, voiceAvailable) {
        if (voiceAvailable) {
            // Creation failures become null, which the click and permission handlers treat as
            // voice unavailable.
            runCatching { SpeechRecognizer.createSpeechRecognizer(context) }.getOrNull()
        } else {
            null
        }
    }
    // Builds a fresh free-form recognition intent for each listening session, tagged with this
    // app's package name.
    val createRecognizerIntent = remember(context) {
        {
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.packageName)
            }
        }
    }
    val micPermissionGranted = remember(context) {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED,
        )
    }
    // Tracks the RECORD_AUDIO grant for the click handler. The permission result sets it, and the
    // effect below copies the other remembered check into it.
    val hasMicPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED,
        )
    }
    // Receives the permission dialog result. A denial shows the permission toast, and a grant with
    // no recognizer shows the unavailable toast. A grant with a recognizer starts listening right
    // away, so the user does not have to press the button again.
    val permissionResultHandler = remember(recognizer, createRecognizerIntent, context, voiceUnavailableMessage, micPermissionMessage) {
        { granted: Boolean ->
            hasMicPermission.value = granted
            when {
                !granted -> Toast.makeText(context, micPermissionMessage, Toast.LENGTH_SHORT).show()
                recognizer == null -> Toast.makeText(context, voiceUnavailableMessage, Toast.LENGTH_SHORT).show()
                else -> {
                    isListening = true
                    recognizer.startListening(createRecognizerIntent())
                }
            }
        }
    }
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = permissionResultHandler,
    )
    // Runs on first composition and whenever micPermissionGranted changes, overwriting
    // hasMicPermission with its value.
    LaunchedEffect(micPermissionGranted.value) {
        hasMicPermission.value = micPermissionGranted.value
    }

    // Attaches the listener when the recognizer is created, and destroys that recognizer when it
    // changes or the screen leaves composition. The null-safe calls make this do nothing when
    // voice is unavailable.
    DisposableEffect(recognizer) {
        recognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                isListening = true
            }

            override fun onBeginningOfSpeech() = Unit

            // Maps the dB level to 0..1 by dividing by 10 and clamping: 5 dB gives 0.5, 12 dB
            // gives 1, and negative values give 0.
            override fun onRmsChanged(rmsdB: Float) {
                rmsLevel = (rmsdB / 10f).coerceIn(0f, 1f)
            }

            override fun onBufferReceived(buffer: ByteArray?) = Unit

            // End of speech only stops the listening animation; the text arrives later in
            // onResults, or a failure arrives in onError.
            override fun onEndOfSpeech() {
                isListening = false
            }

            override fun onError(error: Int) {
                isListening = false
                rmsLevel = 0f
                // No match and speech timeout share the no-speech message, and an
                // insufficient-permissions error shows the permission message. Every other code
                // shows the generic failure message.
                val message = when (error) {
                    SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> noSpeechMessage
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> micPermissionMessage
                    else -> voiceFailedMessage
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            // Only the first candidate of the recognition list is used. A missing bundle or empty
            // list passes null, which the handler reports as no speech.
            override fun onResults(results: Bundle?) {
                isListening = false
                rmsLevel = 0f
                latestVoiceResult.value(
                    results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull(),
                )
            }

            override fun onPartialResults(partialResults: Bundle?) = Unit

            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        onDispose { recognizer?.destroy() }
    }

    // Initial focus goes to the voice button when recognition is available, else to the text
    // field.
    val initialFocusRequester = remember(voiceAvailable) {
        if (voiceAvailable) voiceFocusRequester else textFieldFocusRequester
    }
    // The checks run in order. An unavailable service or missing recognizer shows a toast, an
    // active session is stopped, and a missing permission opens the permission request. Otherwise
    // a new session starts. isListening flips before the recognizer reports back, so the button
    // reacts at once.
    val onVoiceClick = remember(voiceAvailable, recognizer, context, voiceUnavailableMessage, permissionLauncher, createRecognizerIntent) {
        {
            when {
                !voiceAvailable || recognizer == null ->
                    Toast.makeText(context, voiceUnavailableMessage, Toast.LENGTH_SHORT).show()

                isListening -> {
                    recognizer.stopListening()
                    isListening = false
                }

                !hasMicPermission.value -> permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                else -> {
                    isListening = true
                    recognizer.startListening(createRecognizerIntent())
                }
            }
        }
    }

    // Only the corner radius comes from state here; border width and focused scale use the shared
    // defaults.
    val posterCardStyle = remember(uiState.posterCardCornerRadius) {
        PosterCardStyle(
            cornerRadius = uiState.posterCardCornerRadius.dp,
            focusedBorderWidth = DefaultPosterCardStyle.focusedBorderWidth,
            focusedScale = DefaultPosterCardStyle.focusedScale,
        )
    }
    // Trimmed copies, recomputed only when the raw strings change, drive every length and equality
    // test below.
    val trimmedQuery = remember(uiState.query) { uiState.query.trim() }
    val trimmedSubmittedQuery = remember(uiState.submittedQuery) { uiState.submittedQuery.trim() }
    // Per-row memory keyed by a row's stable key. It holds focus requesters for rows after the
    // first, and each row's last focused index, which seeds that row's initial focus when it is
    // composed again.
    val rowFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val rowFocusedIndexes = remember { mutableMapOf<String, Int>() }
    val rowScrollStates = remember { mutableMapOf<String, Int>() }
    val rowFocusedKeys = remember { mutableMapOf<String, String>() }
    var savedScrollState by remember { mutableStateOf(viewModel.savedScrollState) }

    // A LinkedHashSet of row keys keeps row order. Its equality changes only when the set of keys
    // does, so the cleanup effect below reruns only then.
    val rowKeys = remember(uiState.catalogRows) {
        uiState.catalogRows.mapTo(LinkedHashSet()) { it.stableKey() }
    }
    // Rows with no items are dropped from display, and the first remaining row gets the
    // first-result requester.
    val nonEmptyRows = remember(uiState.catalogRows) {
        uiState.catalogRows.filter { it.items.isNotEmpty() }
    }
    // Drops remembered focus and scroll data of rows that are gone
    LaunchedEffect(rowKeys) {
        rowFocusRequesters.keys.retainAll(rowKeys)
        rowFocusedIndexes.keys.retainAll(rowKeys)
        rowScrollStates.keys.retainAll(rowKeys)
        rowFocusedKeys.keys.retainAll(rowKeys)
    }

    // Discover mode shows only inside search, with fewer than two typed characters and nothing
    // submitted. Typing "d" keeps it; typing "du" leaves it.
    val showDiscover = remember(uiState.discoverLocation.ordinal, trimmedQuery, trimmedSubmittedQuery) {
        uiState.discoverLocation == DiscoverLocation.IN_SEARCH &&
            trimmedQuery.trim().length < 2 &&
            trimmedSubmittedQuery.isBlank()
    }
    // Tells the view model each time the discover section appears or disappears, including on
    // first composition.
    LaunchedEffect(showDiscover) {
        viewModel.setDiscoverVisible(showDiscover)
    }
    // True while the user has typed at least two characters that differ from the last submitted
    // query, and it gates Enter in the field. With "dune" submitted and "dune" typed it is false;
    // with "dunes" typed it is true.
    val isTyping = remember(showDiscover, trimmedQuery, trimmedSubmittedQuery) {
        !showDiscover && trimmedQuery.length >= 2 && trimmedQuery != trimmedSubmittedQuery
    }
    // Recent searches show only for an empty typed query, whether or not something was submitted.
    val showRecent = remember(trimmedQuery, uiState.recentSearches) {
        trimmedQuery.isEmpty() && uiState.recentSearches.isNotEmpty()
    }
    // Results count only outside discover mode, for a submitted query of at least two characters,
    // with at least one row that has items.
    val hasResults = remember(showDiscover, uiState.discoverResults, trimmedSubmittedQuery, uiState.catalogRows) {
        !showDiscover && trimmedSubmittedQuery.length >= 2 && uiState.catalogRows.any { it.items.isNotEmpty() }
    }

    // Queries under two characters after trimming are ignored entirely, and the pending flags are
    // left untouched.
    val onSubmit = remember(viewModel, trimmedSubmittedQuery) {
        { query: String ->
            val trimmed = query.trim()
            if (trimmed.length >= 2) {
                // This version's view model searches typed text after a pause without keeping it, so
                // a query already searched is still submitted while it is not among the recent ones.
                if (trimmed != trimmedSubmittedQuery || trimmed !in uiState.recentSearches) {
                    viewModel.submitSearch(trimmed)
                }
                // Even when no new search is submitted, the pending focus query is set, so focus
                // moves to results as soon as the effect below sees the submitted query match.
                pendingFocusQuery = trimmed
                focusFromVoice = false
                focusFromKeyboard = true
                pendingResultFocus = uiState.discoverLocation == DiscoverLocation.IN_SEARCH
            }
        }
    }
    // Every change goes to the view model. Only a blank value also clears pending focus, so
    // clearing the field never pulls focus to stale results.
    val onQueryChange = remember(trimmedSubmittedQuery, viewModel, onSubmit) {
        { value: String ->
            viewModel.onQueryChange(value)
            if (value.isBlank()) {
                pendingResultFocus = false
                pendingFocusQuery = null
                focusFromVoice = false
                focusFromKeyboard = false
            }
        }
    }
    // Fills the field with the chosen recent query before submitting it, so the field shows what
    // was searched.
    val onRecentSearchClick = remember(viewModel, onSubmit) {
        { query: String ->
            viewModel.onQueryChange(query)
            onSubmit(query)
        }
    }

    // Reruns when the pending flag, discover mode or the discover result count changes. It acts
    // only with the flag set, discover mode showing and at least one discover result.
    // withFrameNanos waits one frame so the target is laid out before requestFocus, and all
    // pending flags are cleared afterward.
    LaunchedEffect(pendingResultFocus, showDiscover, uiState.discoverResults.size) {
        if (pendingResultFocus && showDiscover && uiState.discoverResults.isNotEmpty()) {
            withFrameNanos { }
            runCatching { firstResultFocusRequester.requestFocus() }
            pendingResultFocus = false
            pendingFocusQuery = null
            focusFromVoice = false
            focusFromKeyboard = false
        }
    }

    // Waits for a pending query to settle, then moves focus to the first row only if results exist
    // and the request came from voice or keyboard. It clears every pending flag either way, so a
    // search with no results drops the request.
    LaunchedEffect(
        pendingFocusQuery,
        focusFromVoice,
        focusFromKeyboard,
        uiState.isSearching,
        uiState.submittedQuery,
        hasResults,
        showDiscover,
    ) {
        val query = pendingFocusQuery ?: return@LaunchedEffect
        // Returns early while discover mode shows, while a search runs, or while the submitted
        // query differs. With "dune" pending and "dun" still submitted it waits; once "dune" is
        // submitted and searching ends, it goes on.
        if (showDiscover || uiState.isSearching || query != uiState.submittedQuery.trim()) return@LaunchedEffect
        if (hasResults && (focusFromVoice || focusFromKeyboard)) {
            withFrameNanos { }
            runCatching { firstResultFocusRequester.requestFocus() }
        }
        pendingFocusQuery = null
        focusFromVoice = false
        focusFromKeyboard = false
        pendingResultFocus = false
    }

    // Runs once on entry; runCatching ignores the failure if the target is not attached yet.
    LaunchedEffect(Unit) {
        runCatching { initialFocusRequester.requestFocus() }
    }
    // The shell hands focus to its content requester once the sidebar closes; it sits on the text
    // field, and two frames on focus goes where the line above sends it, so the D-pad starts here.
    LaunchedEffect(Unit) {
        ProfileIndexChecker(listOf(initialFocusRequester), 0)(this)
    }

    // Each time the announcements list changes, only its newest entry is spoken to accessibility
    // services; an empty list does nothing.
    LaunchedEffect(uiState.announcements) {
        uiState.announcements.lastOrNull()?.let { view.announceForAccessibility(it) }
    }

    // The observer is built once per lifecycle owner, so the values it reads are wrapped in
    // updated state to stay current. Busy means focus is pending, a search is running or voice is
    // listening.
    var isFirstResume by remember { mutableStateOf(true) }
    val latestFocusResultsOnReturn by rememberUpdatedState(focusResultsOnReturn)
    val latestBusy by rememberUpdatedState(pendingResultFocus || uiState.isSearching || isListening)
    val latestVoiceAvailable by rememberUpdatedState(voiceAvailable)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The first resume is the screen's initial entry and is skipped. Later resumes act
                // only after a detail visit. If no result item opened that screen and nothing is
                // busy, focus returns to the voice button or text field, and both return flags are
                // cleared.
                Lifecycle.Event.ON_RESUME -> {
                    isResumed = true
                    if (isFirstResume) {
                        isFirstResume = false
                    } else if (returnedFromDetail) {
                        returnedFromDetail = false
                        if (!latestFocusResultsOnReturn && !latestBusy) {
                            scope.launch {
                                runCatching {
                                    (if (latestVoiceAvailable) voiceFocusRequester else textFieldFocusRequester).requestFocus()
                                }
                            }
                        }
                        focusResultsOnReturn = false
                    }
                }

                // On pause the keyboard is hidden, and the view model stores scroll state before
                // another screen takes over.
                Lifecycle.Event.ON_PAUSE -> {
                    isResumed = false
                    keyboardController?.hide()
                    viewModel.saveScrollState()
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        val listState = rememberLazyListState()
        // Discover mode uses a smaller 10 dp top inset than result mode.
        val topPadding = if (showDiscover) 10.dp else AppSpacing.contentGap
        LazyColumn(
            modifier = Modifier.fillMaxSize().focusScrollBehavior().screenEdgeFade(),
            state = listState,
            contentPadding = PaddingValues(top = topPadding, bottom = AppSpacing.contentGap),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.contentGap),
        ) {
            // The search field is always the first list item. Keyed items keep their identity as
            // the sections below come and go.
            item(key = "search_field") {
                // Down from the field targets the recent-search clear button. When recent searches
                // are hidden, that requester is unattached and SearchField's runCatching swallows
                // the failure. Enter submits only when isTyping allows it, and the text field
                // stops taking focus while result focus is pending.
                SearchField(
                    query = uiState.query,
                    canSubmit = isTyping,
                    voiceFocusRequester = if (voiceAvailable) voiceFocusRequester else null,
                    textFieldFocusRequester = textFieldFocusRequester,
                    onFocusChanged = { searchFieldFocused = it },
                    onQueryChange = onQueryChange,
                    onSearch = { onSubmit(uiState.query) },
                    voiceAvailable = voiceAvailable,
                    isListening = isListening,
                    rmsLevel = rmsLevel,
                    onVoiceClick = onVoiceClick,
                    onMoveDown = { focusResultsOnReturn = false },
                    onBack = onBack,
                    showBackButton = true,
                    keyboardController = keyboardController,
                    downFocusRequester = recentClearFocusRequester,
                    textFieldFocusable = !pendingResultFocus,
                )
            }
            if (showRecent) {
                item(key = "recent_searches") {
                    RecentSearches(
                        items = uiState.recentSearches,
                        onSearchClick = onRecentSearchClick,
                        onClearClick = { viewModel.onEvent(ActivityTimesSerializer) },
                        onFocusChanged = { recentFocused = it },
                        focusRequester = recentClearFocusRequester,
                        modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
                    )
                }
            }
            if (showDiscover) {
                item(key = "studios") {
                    StudiosRow(
                        items = studios,
                        onStudioSelected = { studio -> onStudioClick(studio.id, studio.name, studio.logoUrl) },
                        modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
                    )
                }
            }
            // The TMDB companies the text matches, above the result rows (this version's search
            // screen's "network_search_results" slot).
            if (!showDiscover && uiState.networkResults.isNotEmpty()) {
                item(key = "network_search_results") {
                    StudiosRow(
                        items = viewModel.studios,
                        onStudioSelected = { studio -> onStudioClick(studio.id, studio.name, studio.logoUrl) },
                        modifier = Modifier.padding(horizontal = AppSpacing.screenPadding),
                    )
                }
            }
            // The first commit's search list (SearchScreenContent2): with no rows, an error takes the
            // results' place with its retry, else a finished search that found nothing (its rows still the
            // placeholders the search put up) shows the empty state.
            if (!showDiscover && trimmedSubmittedQuery.length >= 2 && uiState.catalogRows.isEmpty() && uiState.error != null) {
                item(key = "search_error") {
                    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        EmptyState(title = uiState.error.orEmpty(), subtitle = "", icon = AppIcons.searchIcon())
                        Button(onClick = { viewModel.onEvent(AppRepositoryHolder) }) { Text(stringResource(R.string.action_retry)) }
                    }
                }
            } else if (!showDiscover && trimmedSubmittedQuery.length >= 2 && !uiState.isSearching && nonEmptyRows.none { !it.isPlaceholder } && uiState.networkResults.isEmpty()) {
                item(key = "search_empty") {
                    EmptyState(
                        title = stringResource(R.string.search_no_results_title),
                        subtitle = stringResource(R.string.search_no_results_subtitle),
                        icon = AppIcons.searchIcon(),
                    )
                }
            }
            // Each row is keyed by stableKey, which also indexes the per-row maps. The first row
            // uses the shared first-result requester so the focus effects above can target it;
            // later rows get a requester created on first use.
            if (hasResults) {
                items(nonEmptyRows, key = { it.stableKey() }) { row ->
                    val key = row.stableKey()
                    CatalogRowSection(
                        row = row,
                        posterCardStyle = posterCardStyle,
                        libraryKeys = libraryKeys,
                        watchedKeys = watchedKeys,
                        focusRequester = if (row == nonEmptyRows.first()) {
                            firstResultFocusRequester
                        } else {
                            rowFocusRequesters.getOrPut(key) { FocusRequester() }
                        },
                        initialFocusedIndex = rowFocusedIndexes[key] ?: 0,
                        onItemFocused = { index -> rowFocusedIndexes[key] = index },
                        onItemClick = { id, type, catalogId ->
                            returnedFromDetail = true
                            focusResultsOnReturn = true
                            onNavigateToDetail(id, type, catalogId)
                        },
                        onViewAll = onViewAll,
                    )
                }
            }
        }
    }

    // Navigation from the poster options dialog marks only returnedFromDetail, so after returning,
    // the resume handler may move focus back to the search controls.
    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            returnedFromDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
}

/**
 * Draws the grid footer as a poster-sized card whose label follows the footer state. A spacer
 * below it matches the title line under regular posters, so the footer lines up with its
 * neighbors. It reports focus through onFocused and clicks through onClick; the caller decides
 * which focus index that means.
 */
@Composable
fun LoadMoreButton(
    kind: DiscoverFooterState,
    posterCardStyle: PosterCardStyle,
    modifier: Modifier,
    focusRequester: FocusRequester?,
    onFocused: () -> Unit,
    onClick: () -> Unit,
) {
    val width = posterCardStyle.width.dp
    val shape = RoundedCornerShape(posterCardStyle.cornerRadius.dp)
    // ShowPending and LoadMore share the load-more label. None gives an empty label, and the card
    // also refuses focus in that state.
    val label = when (kind) {
        DiscoverFooterState.ShowPending -> stringResource(R.string.discover_load_more)
        DiscoverFooterState.LoadMore -> stringResource(R.string.discover_load_more)
        DiscoverFooterState.Loading -> stringResource(R.string.discover_loading)
        DiscoverFooterState.None -> ""
    }
    val cardDepthStyle = LocalCardDepthStyle.current
    Column(modifier = modifier.width(width)) {
        // While Loading, a D-pad center event is consumed in preview, so the card cannot be
        // clicked mid-load. The optional requester is added last, and only when the caller passes
        // one.
        Card(
            onClick = onClick,
            modifier = Modifier
                .width(width)
                .height(posterCardStyle.height.dp)
                .focusProperties { canFocus = kind != DiscoverFooterState.None }
                .onPreviewKeyEvent { kind == DiscoverFooterState.Loading && it.key == Key.DirectionCenter }
                .onFocusChanged { if (it.isFocused) onFocused() }
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
            shape = CardDefaults.shape(shape),
            colors = CardDefaults.colors(
                containerColor = LocalAppColors.current.surface,
                focusedContainerColor = LocalAppColors.current.focusedSurface,
            ),
            scale = CardDefaults.scale(focusedScale = posterCardStyle.focusedScale),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = LocalFocusBorder.current.stroke(posterCardStyle.focusedBorderWidth.dp, 1f),
                    shape = shape,
                ),
            ),
        ) {
            // cardDepth paints the shared depth style within the card shape, behind the centered
            // label.
            Box(
                modifier = Modifier.fillMaxSize().cardDepth(cardDepthStyle, shape),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = label, style = MaterialTheme.typography.titleSmall)
            }
        }
        // Reserves the height of the title line shown under regular posters
        Spacer(
            modifier = Modifier
                .width(width)
                .padding(top = AppSpacing.small)
                .height(MaterialTheme.typography.titleMedium.lineHeight.value.dp),
        )
    }
}

/**
 * Shows one filter as a card with a title and the current choice, plus a dropdown of options sized
 * to the card's measured width. Opening the dropdown scrolls the selected option into view and
 * focuses it, and focusing any option highlights that option's label. The caller owns the expanded
 * flag and the selection; this function only reports toggles and picks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FilterSection(
    modifier: Modifier,
    title: String,
    subtitle: String,
    selectedValue: String,
    expanded: Boolean,
    options: List<DiscoverOption>,
    onExpandedChange: (Boolean) -> Unit,
    onOptionSelected: (String) -> Unit,
    focusLocked: Boolean,
) {
    var isFocused by remember { mutableStateOf(false) }
    // Updated on each layout pass so the dropdown width matches the card; before the first layout
    // it is zero.
    var cardSize by remember { mutableStateOf(IntSize.Zero) }
    // Rebuilt whenever expanded changes: opening starts the highlight on the current selection,
    // and closing sets it to null. With selectedValue "movie" and the menu opened, "movie" is
    // drawn bright until focus moves to another option.
    var highlightedValue by remember(expanded) { mutableStateOf(if (expanded) selectedValue else null) }
    val selectedItemFocusRequester = remember { FocusRequester() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Reruns on open and on a selection change while open. runCatching covers a selected value
    // that matches no option, in which case no item holds the requester.
    LaunchedEffect(expanded, selectedValue) {
        if (expanded) {
            bringIntoViewRequester.bringIntoView()
            runCatching { selectedItemFocusRequester.requestFocus() }
        }
    }

    Box(modifier = modifier) {
        val colors = LocalAppColors.current
        // A click toggles the caller's expanded flag. With focusLocked true the card cannot take
        // focus at all, and a focused scale of 1 keeps the card from growing when focused.
        Card(
            onClick = { onExpandedChange(!expanded) },
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { cardSize = it.size }
                .onFocusChanged { isFocused = it.isFocused }
                .then(if (focusLocked) Modifier.focusProperties { canFocus = false } else Modifier),
            shape = CardDefaults.shape(RoundedCornerShape(14.dp)),
            colors = CardDefaults.colors(
                containerColor = colors.surface,
                focusedContainerColor = colors.focusedSurface,
            ),
            scale = CardDefaults.scale(focusedScale = 1f),
            border = CardDefaults.border(
                border = Border(
                    border = BorderStroke(AppSpacing.borderWidth, colors.border),
                    shape = RoundedCornerShape(14.dp),
                ),
                focusedBorder = Border(
                    border = LocalFocusBorder.current.stroke(AppSpacing.focusedBorderWidth, 1f),
                    shape = RoundedCornerShape(14.dp),
                ),
            ),
        ) {
            Column {
                Text(text = title, style = MaterialTheme.typography.labelSmall, color = colors.textSecondary)
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (isFocused || expanded) colors.textPrimary else colors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // Dismissing clears the highlight before telling the caller to close. The width is
        // converted from measured pixels to dp with the current density, and the height is capped
        // at 320 dp so long lists scroll.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                highlightedValue = null
                onExpandedChange(false)
            },
            modifier = Modifier
                .width(with(LocalDensity.current) { cardSize.width.toDp() })
                .heightIn(max = 320.dp),
            shape = RoundedCornerShape(14.dp),
            containerColor = colors.surface,
            tonalElevation = AppSpacing.menuElevation,
            shadowElevation = AppSpacing.small,
            border = BorderStroke(AppSpacing.borderWidth, colors.border),
        ) {
            // Only the option equal to selectedValue carries the focus and bring-into-view
            // requesters that the open effect uses.
            options.forEach { option ->
                val isSelected = option.value == selectedValue
                DropdownMenuItem(
                    text = {
                        Text(
                            text = option.label,
                            color = if (option.value == highlightedValue) colors.textPrimary else colors.textSecondary,
                        )
                    },
                    onClick = { onOptionSelected(option.value) },
                    modifier = Modifier
                        .then(
                            if (isSelected) {
                                Modifier
                                    .focusRequester(selectedItemFocusRequester)
                                    .bringIntoViewRequester(bringIntoViewRequester)
                            } else {
                                Modifier
                            },
                        )
                        .onFocusChanged { if (it.isFocused) highlightedValue = option.value },
                )
            }
        }
    }
}

/**
 * Shows discover items in an adaptive LazyVerticalGrid with an optional footer card, and restores
 * focus to a chosen index on request. A restore target comes either from the caller's
 * restoreFocusIndex while restoreFocusEnabled is set, or from an internal index saved on a
 * load-more click once new items arrive. Scrolling to the end asks for more items automatically,
 * and a change of resetKey scrolls back to the top.
 */
@Composable
fun PosterRow(
    items: List<DiscoverItem>,
    posterCardStyle: PosterCardStyle,
    libraryKeys: Set<String>,
    watchedKeys: Set<String>,
    firstItemFocusRequester: FocusRequester,
    restoreFocusIndex: Int,
    restoreFocusEnabled: Boolean,
    onRestoreFocusedItemHandled: () -> Unit,
    onItemFocused: (Int) -> Unit,
    pendingCount: Int,
    canLoadMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    onItemClick: (DiscoverItem, Int) -> Unit,
    onItemLongClick: (DiscoverItem) -> Unit,
    resetKey: String,
) {
    val restoreFocusRequester = remember { FocusRequester() }
    val gridState = rememberLazyGridState()
    val pendingFocusIndex = remember { mutableStateOf<Int?>(null) }
    // Starts at the first key, so the reset effect skips its first run and scrolls only when the
    // key actually changes, such as on a filter change.
    val lastResetKey = remember { mutableStateOf(resetKey) }
    LaunchedEffect(resetKey) {
        if (lastResetKey.value != resetKey) {
            lastResetKey.value = resetKey
            gridState.scrollToItem(0)
        }
    }
    // -1 means no internal restore target; otherwise it holds the footer index captured on a
    // load-more click.
    val loadMoreFocusIndex = remember { mutableStateOf(-1) }
    val restoringAfterLoadMore = remember { mutableStateOf(false) }
    // The internal load-more target overrides the caller's index while it is active.
    val targetIndex = if (restoringAfterLoadMore.value) loadMoreFocusIndex.value else restoreFocusIndex
    val restoreActive = restoreFocusEnabled || restoringAfterLoadMore.value
    // Footer priority is pending results, then loading, then more available; with none of these,
    // no footer is shown. With pending results the footer shows the load-more label even while
    // loading.
    val footerState = when {
        pendingCount > 0 -> DiscoverFooterState.ShowPending
        isLoadingMore -> DiscoverFooterState.Loading
        canLoadMore -> DiscoverFooterState.LoadMore
        else -> DiscoverFooterState.None
    }
    // The footer counts as one extra slot: 20 items with a footer give 21, so index 20 is the
    // footer.
    val itemCount = items.size + (if (footerState != DiscoverFooterState.None) 1 else 0)
    val showFooter = footerState != DiscoverFooterState.None
    // Forces a 2:3 poster: a width of 120 gives a height of 180.
    val cardStyle = remember(posterCardStyle) {
        val width = posterCardStyle.width
        posterCardStyle.copy(width = width, height = width * 1.5f)
    }

    // Runs when restore turns on or its target or item count changes, and bails out for an
    // out-of-range target. After one frame it focuses whichever slot holds restoreFocusRequester,
    // clears the internal target and tells the caller the restore is handled, even if requestFocus
    // failed.
    LaunchedEffect(restoreActive, targetIndex, itemCount) {
        if (!restoreActive || targetIndex < 0 || targetIndex >= itemCount) return@LaunchedEffect
        withFrameNanos { }
        runCatching { restoreFocusRequester.requestFocus() }
        restoringAfterLoadMore.value = false
        loadMoreFocusIndex.value = -1
        onRestoreFocusedItemHandled()
    }

    // After a load-more click on a 20-item grid, the pending index is 20. It waits until items
    // grow past 20, then hands 20 to the restore path so focus lands on the first new item instead
    // of the footer.
    LaunchedEffect(items.size, pendingFocusIndex.value) {
        val target = pendingFocusIndex.value ?: return@LaunchedEffect
        if (target < items.size) {
            loadMoreFocusIndex.value = target
            restoringAfterLoadMore.value = true
            pendingFocusIndex.value = null
        }
    }

    // Auto-load needs more items to exist, no load in flight and at least one item already shown.
    val shouldAutoLoad = canLoadMore && !isLoadingMore && items.isNotEmpty()
    LaunchedEffect(gridState.firstVisibleItemIndex, items.size, shouldAutoLoad) {
        if (!shouldAutoLoad) return@LaunchedEffect
        // Reads the last visible slot from layout info; once it reaches the last item's index, or
        // the footer after it, onLoadMore runs. The effect restarts on scroll, item count and
        // eligibility changes, so each new page can trigger the next.
        val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@LaunchedEffect
        if (lastVisible >= items.lastIndex) {
            onLoadMore()
        }
    }

    // One requester per item index, shared between each card and the grid's focus restorer, so
    // restoreTarget is the same requester that the card at restoreFocusIndex attaches.
    val focusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    val restoreTarget = remember(restoreFocusIndex) {
        focusRequesters.getOrPut(restoreFocusIndex) { FocusRequester() }
    }
    val lastFocusedIndex = remember { mutableStateOf<Int?>(null) }

    // focusRestorer sends focus that enters the grid to the card at restoreFocusIndex.
    // dpadGridNavigation gets the grid state, a lookup of each index's requester and a focus
    // callback, and both the lookup and the callback record the index in lastFocusedIndex.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(cardStyle.width.dp),
        modifier = Modifier
            .fillMaxSize()
            .focusRestorer { restoreTarget }
            .dpadGridNavigation(
                state = gridState,
                focusRequesterFor = { index: Int ->
                    lastFocusedIndex.value = index
                    focusRequesters[index]
                },
                onFocusedIndexChanged = { index: Int ->
                    lastFocusedIndex.value = index
                },
            ),
        state = gridState,
        contentPadding = PaddingValues(bottom = AppSpacing.gridBottomPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.sectionGap),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        itemsIndexed(items) { index, item ->
            val itemFocusRequester = focusRequesters.getOrPut(index) { FocusRequester() }
            // Each card can hold up to three requesters: its own index requester, the caller's
            // first-item requester at index 0, and the restore requester when it is the active
            // target.
            DiscoverPosterCard(
                item = item,
                posterCardStyle = cardStyle,
                isInLibrary = item.id in libraryKeys,
                isWatched = item.id in watchedKeys,
                modifier = Modifier
                    .focusRequester(itemFocusRequester)
                    .then(if (index == 0) Modifier.focusRequester(firstItemFocusRequester) else Modifier)
                    .then(
                        if (restoreActive && index == targetIndex) {
                            Modifier.focusRequester(restoreFocusRequester)
                        } else {
                            Modifier
                        },
                    ),
                onFocused = { onItemFocused(index) },
                onClick = { onItemClick(item, index) },
                onLongClick = { onItemLongClick(item) },
            )
        }
        if (showFooter) {
            item {
                // The footer takes the restore requester when the active target is at or past the
                // item count, and it reports its focus as index items.size. Its click records
                // items.size as the pending focus index before asking for more.
                LoadMoreButton(
                    kind = footerState,
                    posterCardStyle = cardStyle,
                    modifier = Modifier,
                    focusRequester = if (restoreActive && targetIndex >= items.size) restoreFocusRequester else null,
                    onFocused = { onItemFocused(items.size) },
                    onClick = {
                        pendingFocusIndex.value = items.size
                        onLoadMore()
                    },
                )
            }
        }
    }
}

/**
 * Hosts the discover tab. It collects the view model's UI state and key sets, loads discover data
 * whenever the location is not OFF, and shows either a disabled empty state or DiscoverContent. It
 * keeps the focused poster index in saveable state and, when the screen resumes after a detail
 * visit, turns on focus restoration to that index. Filter selections reset the saved index to 0,
 * so a new result list starts at the top.
 */
@Composable
fun DiscoverRoute(
    viewModel: DiscoverViewModel = hiltViewModel(),
    showTitle: Boolean,
    onNavigateToDetail: (String, String, String?) -> Unit,
) {
    val posterOptions = viewModel.posterOptions
    val uiState by viewModel.uiState.collectAsState()
    val libraryKeys by viewModel.libraryKeys.collectAsState()
    val watchedKeys by viewModel.watchedKeys.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val firstItemFocusRequester = remember { FocusRequester() }
    // Saveable, so the focused index and the restore flags survive recreation while the detail
    // screen is shown.
    var focusedItemIndex by rememberSaveable { mutableStateOf(0) }
    var restoreFocusPending by rememberSaveable { mutableStateOf(false) }
    var navigatedToDetail by rememberSaveable { mutableStateOf(false) }

    // Height is the width times 1.5, rounded to whole dp: a width of 130 gives 195.
    val posterCardStyle = remember(uiState.posterCardWidth, uiState.posterCardCornerRadius) {
        PosterCardStyle(
            width = uiState.posterCardWidth.dp,
            height = (uiState.posterCardWidth * 1.5f).roundToInt().dp,
            cornerRadius = uiState.posterCardCornerRadius.dp,
            focusedBorderWidth = DefaultPosterCardStyle.focusedBorderWidth,
            focusedScale = DefaultPosterCardStyle.focusedScale,
        )
    }

    // Runs on first composition and on each location change.
    LaunchedEffect(uiState.discoverLocation) {
        if (uiState.discoverLocation != DiscoverLocation.OFF) {
            viewModel.ensureDiscoverLoaded()
        }
    }

    val latestNavigatedToDetail by rememberUpdatedState(navigatedToDetail)
    // Returning from the detail screen restores focus on the last focused poster
    DisposableEffect(lifecycleOwner) {
        // Only a resume after navigatedToDetail was set turns on restore. The flag is read through
        // updated state because the observer is created once per lifecycle owner.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && latestNavigatedToDetail) {
                restoreFocusPending = true
                navigatedToDetail = false
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (uiState.discoverLocation == DiscoverLocation.OFF) {
            EmptyState(
                title = stringResource(R.string.discover_disabled_title),
                subtitle = stringResource(R.string.discover_disabled_subtitle),
                icon = AppIcons.Discover,
            )
        } else {
            // The filters stay unfocusable from the moment a detail screen opens until the
            // restored focus is handled, so focus coming back to the screen does not land on them
            // first. Each focused item also passes the current result count to the view model.
            DiscoverContent(
                uiState = uiState,
                posterCardStyle = posterCardStyle,
                libraryKeys = libraryKeys,
                watchedKeys = watchedKeys,
                showTitle = showTitle,
                firstItemFocusRequester = firstItemFocusRequester,
                restoreFocusIndex = focusedItemIndex,
                restoreFocusEnabled = restoreFocusPending,
                filtersFocusLocked = restoreFocusPending || navigatedToDetail,
                onRestoreFocusedItemHandled = { restoreFocusPending = false },
                onNavigateToDetail = { id, type, catalogId ->
                    navigatedToDetail = true
                    onNavigateToDetail(id, type, catalogId)
                },
                onDiscoverItemFocused = { index ->
                    focusedItemIndex = index
                    viewModel.onDiscoverItemFocused(index, uiState.discoverResults.size)
                },
                onSelectType = { type ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverType(type)
                },
                onSelectCatalog = { catalogId ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverCatalog(catalogId)
                },
                onSelectGenre = { genre ->
                    focusedItemIndex = 0
                    viewModel.selectDiscoverGenre(genre)
                },
                onLoadMore = { viewModel.loadMoreDiscover() },
                onItemLongClick = { item, catalog -> viewModel.showPosterOptions(item, catalog) },
                modifier = Modifier.padding(top = AppSpacing.sectionGap),
            )
        }
    }

    // Dialog navigation sets the same flag as a direct click, so returning from either restores
    // focus to the last poster.
    PosterOptionsDialog(
        state = posterOptions.state.collectAsState().value,
        controller = posterOptions,
        onNavigateToDetail = { id, type, catalogId ->
            navigatedToDetail = true
            onNavigateToDetail(id, type, catalogId)
        },
    )
}

/**
 * Renders the discover header, three filter dropdowns, a subtitle for the chosen catalog, and then
 * a loading indicator, the poster grid or an empty state. Filter options come from the catalog
 * list: types are the distinct catalog types, catalogs are those of the selected type, and genres
 * are those of the selected catalog. Only one dropdown is open at a time, tracked by a local
 * string key.
 */
@Composable
fun DiscoverContent(
    uiState: SearchUiState,
    posterCardStyle: PosterCardStyle,
    libraryKeys: Set<String>,
    watchedKeys: Set<String>,
    showTitle: Boolean,
    firstItemFocusRequester: FocusRequester,
    restoreFocusIndex: Int,
    restoreFocusEnabled: Boolean,
    filtersFocusLocked: Boolean,
    onRestoreFocusedItemHandled: () -> Unit,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onDiscoverItemFocused: (Int) -> Unit,
    onSelectType: (String) -> Unit,
    onSelectCatalog: (String) -> Unit,
    onSelectGenre: (String) -> Unit,
    onLoadMore: () -> Unit,
    onItemLongClick: (DiscoverItem, DiscoverCatalog?) -> Unit,
    modifier: Modifier,
) {
    val selectedType = uiState.selectedDiscoverType
    val selectedCatalogId = uiState.selectedDiscoverCatalog
    val selectedGenre = uiState.selectedDiscoverGenre
    // The selected catalog is looked up by id. When none matches, the catalog label falls back to
    // a prompt and the genre list is empty.
    val selectedCatalog = uiState.discoverCatalogs.firstOrNull { it.id == selectedCatalogId }
    val catalogsForType = uiState.discoverCatalogs.filter { it.type == selectedType }
    val genres = selectedCatalog?.genres ?: emptyList()

    // Holds "type", "catalog", "genre" or null; opening one filter replaces the key and so closes
    // any other.
    var activeFilter by remember { mutableStateOf<String?>(null) }
    val typeFocusRequester = remember { FocusRequester() }
    var gridHasFocus by remember { mutableStateOf(false) }
    // Back from the grid returns focus to the filters
    BackHandler(enabled = gridHasFocus) { typeFocusRequester.requestFocus() }

    val context = LocalContext.current
    // Types keep the order in which they first appear in the catalog list.
    val types = remember(uiState.discoverCatalogs) { uiState.discoverCatalogs.map { it.type }.distinct() }
    val selectedTypeLabel = CodeHelpers.localizedMediaType(context, selectedType)
    val selectedCatalogLabel = selectedCatalog?.name ?: stringResource(R.string.discover_select_catalog)
    val selectedGenreLabel = selectedGenre?.let { MiscHelpers.formatPrefix(it) }
        ?: stringResource(R.string.discover_genre_default)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
    ) {
        // With showTitle false the title is drawn transparent, so it still takes up its space and
        // the layout below does not shift.
        Text(
            text = stringResource(R.string.discover_title),
            color = if (showTitle) LocalAppColors.current.textPrimary else Color.Transparent,
            style = MaterialTheme.typography.headlineMedium,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppSpacing.itemGap),
            verticalAlignment = Alignment.Top,
        ) {
            // Only the type filter has a requester, which the back handler uses to pull focus out
            // of the grid.
            FilterSection(
                modifier = Modifier.weight(1f).focusRequester(typeFocusRequester),
                title = stringResource(R.string.discover_filter_type),
                subtitle = selectedTypeLabel,
                selectedValue = uiState.selectedDiscoverType,
                expanded = activeFilter == "type",
                options = types.map { type ->
                    DiscoverOption(
                        label = CodeHelpers.localizedMediaType(context, type),
                        value = type,
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "type" else null },
                onOptionSelected = { type ->
                    onSelectType(type)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
            FilterSection(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.discover_filter_catalog),
                subtitle = selectedCatalogLabel,
                selectedValue = uiState.selectedDiscoverCatalog,
                expanded = activeFilter == "catalog",
                options = catalogsForType.map { catalog ->
                    DiscoverOption(
                        label = catalog.name,
                        value = catalog.id,
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "catalog" else null },
                onOptionSelected = { catalogId ->
                    onSelectCatalog(catalogId)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
            // "__default__" stands for no genre. It is the selected value when selectedGenre is
            // null and also the value of the first option, so opening the menu then focuses that
            // option.
            FilterSection(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.discover_filter_genre),
                subtitle = selectedGenreLabel,
                selectedValue = selectedGenre ?: "__default__",
                expanded = activeFilter == "genre",
                options = buildList {
                    add(
                        DiscoverOption(
                            label = stringResource(R.string.discover_genre_default),
                            value = "__default__",
                        ),
                    )
                    addAll(
                        genres.map { genre ->
                            DiscoverOption(
                                label = MiscHelpers.formatPrefix(genre),
                                value = genre,
                            )
                        },
                    )
                },
                onExpandedChange = { expanded -> activeFilter = if (expanded) "genre" else null },
                onOptionSelected = { genre ->
                    onSelectGenre(genre)
                    activeFilter = null
                },
                focusLocked = filtersFocusLocked,
            )
        }

        if (selectedCatalog != null) {
            // Joins the addon name, an optional localized type and an optional genre with a
            // bullet, for example an addon name, then "Movie", then "Action". An empty type label
            // is left out.
            val parts = buildList {
                add(selectedCatalog.addonName)
                if (uiState.showDiscoverTypeInSubtitle) {
                    val typeLabel = CodeHelpers.localizedMediaType(context, selectedCatalog.type)
                        .takeIf { it.isNotEmpty() }
                    if (typeLabel != null) {
                        add(typeLabel)
                    }
                }
                if (selectedGenre != null) {
                    add(MiscHelpers.formatPrefix(selectedGenre))
                }
            }
            Text(
                text = parts.joinToString(" \u2022 "),
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        when {
            // The branches are checked in order. The spinner shows only while loading with no
            // results yet, so a reload that already has results keeps the grid. Before
            // initialization, with nothing loading, no branch matches and nothing shows.
            uiState.discoverLoading && uiState.discoverResults.isEmpty() -> {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(top = 28.dp, bottom = 28.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }

            uiState.discoverResults.isNotEmpty() -> {
                // Tracks whether focus is anywhere inside the grid, which turns on the back
                // handler.
                Box(modifier = Modifier.onFocusChanged { gridHasFocus = it.hasFocus }) {
                    // resetKey joins type, catalog and genre, so any filter change scrolls the
                    // grid back to the first item. A click opens detail with the item's id and API
                    // type plus the selected catalog's base URL.
                    PosterRow(
                        items = uiState.discoverResults,
                        posterCardStyle = posterCardStyle,
                        libraryKeys = libraryKeys,
                        watchedKeys = watchedKeys,
                        firstItemFocusRequester = firstItemFocusRequester,
                        restoreFocusIndex = restoreFocusIndex,
                        restoreFocusEnabled = restoreFocusEnabled,
                        onRestoreFocusedItemHandled = onRestoreFocusedItemHandled,
                        onItemFocused = onDiscoverItemFocused,
                        pendingCount = uiState.pendingDiscoverResults.size,
                        canLoadMore = uiState.discoverHasMore,
                        isLoadingMore = uiState.discoverLoadingMore,
                        onLoadMore = onLoadMore,
                        onItemClick = { item, _ -> onNavigateToDetail(item.id, item.apiType, selectedCatalog?.baseUrl) },
                        onItemLongClick = { item -> onItemLongClick(item, selectedCatalog) },
                        resetKey = "$selectedType|$selectedCatalogId|$selectedGenre",
                    )
                }
            }

            // A missing catalog after initialization shows the no-catalog state.
            uiState.discoverInitialized && selectedCatalog == null -> {
                EmptyState(
                    title = stringResource(R.string.discover_empty_no_catalog_title),
                    subtitle = stringResource(R.string.discover_empty_no_catalog_subtitle),
                    icon = AppIcons.Discover,
                )
            }

            // A catalog with no results, once loading has ended, shows the no-content state.
            uiState.discoverInitialized && !uiState.discoverLoading && selectedCatalog != null -> {
                EmptyState(
                    title = stringResource(R.string.discover_empty_no_content_title),
                    subtitle = stringResource(R.string.discover_empty_no_content_subtitle),
                    icon = AppIcons.Discover,
                )
            }
        }
    }
}
