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
import studios.NetworkStudio
import theme.AppCorners
import app.theme2.AppIcons
import theme.AppSpacing
import theme.LocalAppColors
import themeutil.AppTheme

@Composable
fun ModelCard(
    item: NetworkStudio,
    onClick: () -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(12.dp)
    val colors = LocalAppColors.current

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
            if (item.logoUrl.isNotBlank()) {
                AsyncImage(
                    model = item.logoUrl,
                    contentDescription = item.name,
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    contentScale = ContentScale.Fit,
                )
                Spacer(modifier = Modifier.height(4.dp))
            }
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
            items(items) { item ->
                ModelCard(
                    item = item,
                    onClick = { onStudioSelected(item) },
                )
            }
        }
    }
}

@Composable
fun RecentSearches(
    items: List<String>,
    onSearchClick: (String) -> Unit,
    onClearClick: () -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier,
) {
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
        for (query in items) {
            Button(
                onClick = { onSearchClick(query) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onPreviewKeyEvent { event ->
                        // The end-direction key jumps to the clear button
                        val endKey = if (isRtl) Key.DirectionLeft else Key.DirectionRight
                        // Only key-down is consumed. The default horizontal move is replaced by a
                        // jump to the clear button.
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
 * Row with an optional back button, a voice button with level rings, the query field and a clear
 * button. Key handling in the field decides submit, moving down and leaving toward the end side.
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

        if (voiceAvailable) {
            val accent = AppTheme.colors.accent
            val transition = rememberInfiniteTransition(label = "voicePulse")
            // The pulse grows from 1 to 1.35 while fading from 0.5 to 0 alpha over 800ms, then
            // restarts.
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
                    // Dividing by 1.35 makes the largest pulse exactly fill the 72dp box at a 36dp
                    // radius. The pulse starts at about 26.7dp.
                    Canvas(modifier = Modifier.matchParentSize()) {
                        drawCircle(
                            color = accent.copy(alpha = pulseAlpha.value),
                            radius = size.minDimension / 2f * pulseScale.value / 1.35f,
                        )
                    }
                }
                // The ring radius runs from 60% to 100% of half the box, so level 0.5 gives 0.8 ×
                // 36 = 28.8dp. Levels at or below 0.01 draw no ring.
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
                IconButton(
                    onClick = onVoiceClick,
                    modifier = (if (voiceFocusRequester != null) Modifier.focusRequester(voiceFocusRequester) else Modifier)
                        .onFocusChanged { voiceFocused = it.isFocused }
                        .size(AppSpacing.iconButtonSize)
                        .border(
                            width = if (!voiceFocused && !isListening) AppSpacing.borderWidth else AppSpacing.focusedBorderWidth,
                            color = when {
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
                    when (event.key) {
                        // Without a submittable query, Enter is not consumed and reaches the text
                        // field.
                        Key.Enter, Key.NumPadEnter -> {
                            if (canSubmit) {
                                onSearch()
                                keyboardController?.hide()
                                true
                            } else {
                                false
                            }
                        }

                        // Down is always consumed, even when the requester is not attached and the
                        // focus request fails.
                        Key.DirectionDown -> {
                            keyboardController?.hide()
                            onMoveDown()
                            runCatching { downFocusRequester.requestFocus() }
                            true
                        }

                        (if (isRtl) Key.DirectionLeft else Key.DirectionRight) -> {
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

        // clearFocused is remembered inside this branch, so it resets each time the button
        // reappears.
        if (query.isNotEmpty()) {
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
 * Search screen combining the query field, voice input, recent searches, discover studios and
 * result rows. It also decides where focus lands after a search, a voice result or a return from a
 * detail screen.
 */
@Composable
fun SearchRoute(
    viewModel: DiscoverViewModel,
    onNavigateToDetail: (String, String, String?) -> Unit,
    onViewAll: (String, String, String) -> Unit,
    onBack: () -> Unit,
    onStudioClick: (String, String, String) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val libraryKeys by viewModel.libraryKeys.collectAsState()
    val watchedKeys by viewModel.watchedKeys.collectAsState()
    val context = LocalContext.current
    val view = LocalView.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val noSpeechMessage = stringResource(R.string.search_voice_no_speech)
    val micPermissionMessage = stringResource(R.string.search_voice_mic_permission)
    val voiceFailedMessage = stringResource(R.string.search_voice_failed)
    val voiceUnavailableMessage = stringResource(R.string.search_voice_unavailable)
    val voiceFocusRequester = remember { FocusRequester() }
    val textFieldFocusRequester = remember { FocusRequester() }
    val firstResultFocusRequester = remember { FocusRequester() }
    val recentClearFocusRequester = remember { FocusRequester() }
    var searchFieldFocused by remember { mutableStateOf(false) }
    var recentFocused by remember { mutableStateOf(false) }
    var pendingResultFocus by remember { mutableStateOf(false) }
    var pendingFocusQuery by remember { mutableStateOf<String?>(null) }
    var focusFromVoice by remember { mutableStateOf(false) }
    var focusFromKeyboard by remember { mutableStateOf(false) }
    var isListening by remember { mutableStateOf(false) }
    var rmsLevel by remember { mutableStateOf(0f) }
    var restoredOnce by rememberSaveable { mutableStateOf(false) }
    var returnedFromDetail by rememberSaveable { mutableStateOf(false) }
    var focusResultsOnReturn by rememberSaveable { mutableStateOf(false) }
    var studios by remember { mutableStateOf(viewModel.studios) }
    var isResumed by remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()

    // A blank or missing transcript only shows the no-speech toast. Otherwise the text becomes the
    // query, is submitted, and arms a focus move marked as voice-initiated.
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
                pendingResultFocus = uiState.discoverLocation == DiscoverLocation.IN_SEARCH
            }
        }
    }
    // The recognizer listener is set once per recognizer. Reading through this state makes it call
    // the newest handler.
    val latestVoiceResult = rememberUpdatedState(voiceResultHandler)

    val voiceAvailable = remember(context) { SpeechRecognizer.isRecognitionAvailable(context) }
    // Null when recognition is unavailable or creation throws. The voice click then shows the
    // unavailable toast.
    val recognizer = remember(context, voiceAvailable) {
        if (voiceAvailable) {
            runCatching { SpeechRecognizer.createSpeechRecognizer(context) }.getOrNull()
        } else {
            null
        }
    }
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
    // This is the value the voice click reads. The permission result and the effect below keep it
    // up to date.
    val hasMicPermission = remember {
        mutableStateOf(
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED,
        )
    }
    // A granted permission starts listening right away, so the user does not have to press the
    // button again.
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
    LaunchedEffect(micPermissionGranted.value) {
        hasMicPermission.value = micPermissionGranted.value
    }

    // Listener callbacks update the mic state. onDispose destroys the recognizer when it is
    // replaced or the screen leaves composition.
    DisposableEffect(recognizer) {
        recognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {
                isListening = true
            }

            override fun onBeginningOfSpeech() = Unit

            override fun onRmsChanged(rmsdB: Float) {
                // Maps the level to 0..1 at 10 dB per unit. For example, 4 dB gives 0.4, negative
                // values give 0, and anything from 10 dB up gives 1.
                rmsLevel = (rmsdB / 10f).coerceIn(0f, 1f)
            }

            override fun onBufferReceived(buffer: ByteArray?) = Unit

            override fun onEndOfSpeech() {
                isListening = false
            }

            override fun onError(error: Int) {
                isListening = false
                rmsLevel = 0f
                val message = when (error) {
                    // No match and timeout both count as no speech. Every code not listed gets the
                    // generic failure message.
                    SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> noSpeechMessage
                    SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> micPermissionMessage
                    else -> voiceFailedMessage
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

            override fun onResults(results: Bundle?) {
                isListening = false
                rmsLevel = 0f
                // Only the first candidate is used. An empty or missing list arrives as null and
                // shows the no-speech toast.
                latestVoiceResult.value(
                    results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull(),
                )
            }

            override fun onPartialResults(partialResults: Bundle?) = Unit

            override fun onEvent(eventType: Int, params: Bundle?) = Unit
        })
        onDispose { recognizer?.destroy() }
    }

    // Initial focus goes to the voice button when recognition exists, and to the text field
    // otherwise.
    val initialFocusRequester = remember(voiceAvailable) {
        if (voiceAvailable) voiceFocusRequester else textFieldFocusRequester
    }
    // A second click while listening stops it. Without permission, the launcher asks first and its
    // result starts listening.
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

    val posterCardStyle = remember(uiState.posterCardCornerRadius) {
        PosterCardStyle(
            cornerRadius = uiState.posterCardCornerRadius.dp,
            focusedBorderWidth = DefaultPosterCardStyle.focusedBorderWidth,
            focusedScale = DefaultPosterCardStyle.focusedScale,
        )
    }
    val trimmedQuery = remember(uiState.query) { uiState.query.trim() }
    val trimmedSubmittedQuery = remember(uiState.submittedQuery) { uiState.submittedQuery.trim() }
    val rowFocusRequesters = remember { mutableMapOf<String, FocusRequester>() }
    val rowFocusedIndexes = remember { mutableMapOf<String, Int>() }
    val rowScrollStates = remember { mutableMapOf<String, Int>() }
    val rowFocusedKeys = remember { mutableMapOf<String, String>() }
    var savedScrollState by remember { mutableStateOf(viewModel.savedScrollState) }

    // The keys keep row order and drop duplicate keys.
    val rowKeys = remember(uiState.catalogRows) {
        uiState.catalogRows.mapTo(LinkedHashSet()) { it.stableKey() }
    }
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

    // Discover shows only when discover is placed in search, the query is under 2 characters after
    // trimming, and nothing has been submitted. For example, "a" keeps discover visible while "ab"
    // hides it. It is keyed on the ordinal because only the location's identity matters.
    val showDiscover = remember(uiState.discoverLocation.ordinal, trimmedQuery, trimmedSubmittedQuery) {
        uiState.discoverLocation == DiscoverLocation.IN_SEARCH &&
            trimmedQuery.trim().length < 2 &&
            trimmedSubmittedQuery.isBlank()
    }
    // Keeps the view model informed of whether discover is on screen.
    LaunchedEffect(showDiscover) {
        viewModel.setDiscoverVisible(showDiscover)
    }
    // Enter submits only for a query of at least 2 characters that differs from the one already
    // submitted. Otherwise Enter is left to the text field.
    val isTyping = remember(showDiscover, trimmedQuery, trimmedSubmittedQuery) {
        !showDiscover && trimmedQuery.length >= 2 && trimmedQuery != trimmedSubmittedQuery
    }
    // Recent searches show only while the query is empty.
    val showRecent = remember(trimmedQuery, uiState.recentSearches) {
        trimmedQuery.isEmpty() && uiState.recentSearches.isNotEmpty()
    }
    // Results show only for a submitted query of at least 2 characters with at least one row that
    // has items, and never together with discover.
    val hasResults = remember(showDiscover, uiState.discoverResults, trimmedSubmittedQuery, uiState.catalogRows) {
        !showDiscover && trimmedSubmittedQuery.length >= 2 && uiState.catalogRows.any { it.items.isNotEmpty() }
    }

    // Queries under 2 characters are ignored. Resubmitting the same query skips submitSearch but
    // still arms the move of focus to the first result.
    val onSubmit = remember(viewModel, trimmedSubmittedQuery) {
        { query: String ->
            val trimmed = query.trim()
            if (trimmed.length >= 2) {
                // This version's view model searches typed text after a pause without keeping it, so
                // a query already searched is still submitted while it is not among the recent ones.
                if (trimmed != trimmedSubmittedQuery || trimmed !in uiState.recentSearches) {
                    viewModel.submitSearch(trimmed)
                }
                pendingFocusQuery = trimmed
                focusFromVoice = false
                focusFromKeyboard = true
                pendingResultFocus = uiState.discoverLocation == DiscoverLocation.IN_SEARCH
            }
        }
    }
    // Blanking the query drops any pending focus move, so results arriving later do not take
    // focus.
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
    val onRecentSearchClick = remember(viewModel, onSubmit) {
        { query: String ->
            viewModel.onQueryChange(query)
            onSubmit(query)
        }
    }

    // Handles a focus move armed while discover results are on screen. After one frame it tries
    // the first result requester, then clears every pending flag whether or not the request took
    // effect.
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

    // Moves focus to the first result row once the search for the pending query has finished. It
    // waits while isSearching is true or while the submitted query differs from the pending one,
    // so typing a new query in the meantime leaves the request pending for that query. For
    // example, after submitting "dune" it waits until isSearching is false and submittedQuery
    // trims to "dune". The flags are then cleared whether or not any row had items.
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
        if (showDiscover || uiState.isSearching || query != uiState.submittedQuery.trim()) return@LaunchedEffect
        if (hasResults && (focusFromVoice || focusFromKeyboard)) {
            // Waits one frame so the first row is composed and the requester is attached before
            // focus is requested.
            withFrameNanos { }
            runCatching { firstResultFocusRequester.requestFocus() }
        }
        pendingFocusQuery = null
        focusFromVoice = false
        focusFromKeyboard = false
        pendingResultFocus = false
    }

    LaunchedEffect(Unit) {
        runCatching { initialFocusRequester.requestFocus() }
    }
    // The shell hands focus to its content requester once the sidebar closes; it sits on the text
    // field, and two frames on focus goes where the line above sends it, so the D-pad starts here.
    LaunchedEffect(Unit) {
        ProfileIndexChecker(listOf(initialFocusRequester), 0)(this)
    }

    // Only the newest announcement is read out each time the list changes.
    LaunchedEffect(uiState.announcements) {
        uiState.announcements.lastOrNull()?.let { view.announceForAccessibility(it) }
    }

    var isFirstResume by remember { mutableStateOf(true) }
    // The observer is created once per lifecycle owner. These wrappers let it read current values
    // instead of those from its first composition.
    val latestFocusResultsOnReturn by rememberUpdatedState(focusResultsOnReturn)
    val latestBusy by rememberUpdatedState(pendingResultFocus || uiState.isSearching || isListening)
    val latestVoiceAvailable by rememberUpdatedState(voiceAvailable)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The first resume is the screen opening and is skipped. After returning from a
                // detail opened through the options dialog, focusResultsOnReturn is false, so
                // focus goes back to the voice button, or the text field without voice, unless a
                // search, a listen or a pending focus move is in progress. After a result click,
                // the flag is true and focus is left alone.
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

                // The scroll state is saved on every pause, including before opening a detail.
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
        // The top gap is smaller while discover is shown.
        val topPadding = if (showDiscover) 10.dp else AppSpacing.contentGap
        LazyColumn(
            modifier = Modifier.fillMaxSize().focusScrollBehavior().screenEdgeFade(),
            state = listState,
            contentPadding = PaddingValues(top = topPadding, bottom = AppSpacing.contentGap),
            verticalArrangement = Arrangement.spacedBy(AppSpacing.contentGap),
        ) {
            // Stable keys keep each section's state and focus when sections above it appear or
            // disappear.
            item(key = "search_field") {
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

}
