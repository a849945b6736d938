package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.manga.KeyEventHandler
import app.manga.ReaderMode
import app.manga.ReaderSideEffect
import app.manga.ReaderViewModel
import app.manga.StreamSwitchAction
import coil3.compose.AsyncImage

/** Pan distance per key press in DRAG mode; larger when zoomed so a press moves a similar share of the page. */
internal fun panStep(scale: Float): Float = 120f * scale

/**
 * The manga reader: one page at a time, keys per app.manga's [KeyEventHandler] (left/right turn pages, past the last
 * or first page to the next or previous chapter; up/down show or hide the position; Enter cycles page, zoom and
 * pan-cursor modes; Back leaves).
 */
@Composable
fun ReaderScreen(navController: NavController, viewModel: ReaderViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val mode = remember { mutableStateOf(ReaderMode.PAGE_TURN) }
    val zoom = remember { mutableFloatStateOf(1f) }
    val scrollX = remember { mutableFloatStateOf(0f) }
    val scrollY = remember { mutableFloatStateOf(0f) }
    val panX = remember { mutableFloatStateOf(0f) }
    val panY = remember { mutableFloatStateOf(0f) }
    val moveCount = remember { mutableStateOf(0) }
    val panStarted = remember { mutableStateOf(false) }
    val controlsVisible = remember { mutableStateOf(true) }
    val reachedEnd = remember { mutableStateOf(false) }
    val reachedStart = remember { mutableStateOf(false) }
    var size by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    val focus = remember { FocusRequester() }
    val width = size.width.toFloat()
    val height = size.height.toFloat()
    val keys = remember(navController, viewModel, size) {
        KeyEventHandler(width, height, { navController.popBackStack() }, viewModel, density, mode, moveCount, panStarted,
            panX, panY, controlsVisible, zoom, scrollX, scrollY, reachedEnd, reachedStart)
    }
    // A key past the last page steps to the next chapter, one before the first to the previous (StreamSwitchAction
    // clears the flag).
    LaunchedEffect(reachedEnd.value) {
        if (reachedEnd.value) StreamSwitchAction(viewModel, reachedEnd, width, height, zoom, scrollX, scrollY, panX, panY, 0).invoke()
    }
    // The first commit's preloading: each page turn fetches the next two pages into coil's cache.
    val context = LocalContext.current
    val sideEffect = remember(context) { ReaderSideEffect(context) }
    val current = rememberUpdatedState(state)
    LaunchedEffect(state.pages, state.currentPageIndex) { sideEffect.preloadAdjacentPages(current) }
    LaunchedEffect(reachedStart.value) {
        if (reachedStart.value) StreamSwitchAction(viewModel, reachedStart, width, height, zoom, scrollX, scrollY, panX, panY, 1).invoke()
    }
    Box(
        Modifier.fillMaxSize().background(Color.Black).onSizeChanged { size = it }.focusRequester(focus).onKeyEvent(keys)
            .focusable().testTag("manga_reader"),
        contentAlignment = Alignment.Center,
    ) {
        val page = state.pages.getOrNull(state.currentPageIndex)
        when {
            page != null -> AsyncImage(
                page, "Page ${state.currentPageIndex + 1}",
                Modifier.fillMaxSize().graphicsLayer {
                    scaleX = zoom.floatValue; scaleY = zoom.floatValue
                    translationX = scrollX.floatValue; translationY = scrollY.floatValue
                },
                contentScale = ContentScale.Fit,
            )
            state.error != null -> Text(state.error!!, color = Color.White)
            else -> Text("Loading…", color = Color.White)
        }
        if (state.pages.isNotEmpty() && controlsVisible.value) {
            Text(
                "${state.currentChapter?.title.orEmpty()}  ${state.currentPageIndex + 1} / ${state.pages.size}  ${mode.value.name}",
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp).testTag("reader_position"),
            )
        }
    }
    LaunchedEffect(Unit) { focus.requestFocus() }
}
