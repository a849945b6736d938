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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.manga.ReaderViewModel
import coil3.compose.AsyncImage

/** Pan distance per key press in DRAG mode; larger when zoomed so a press moves a similar share of the page. */
internal fun panStep(scale: Float): Float = 120f * scale

/**
 * The manga reader: one page at a time, keys per [ReaderKeyHandler] (left/right turn pages, Enter
 * cycles page, zoom and drag modes, Back leaves).
 */
@Composable
fun ReaderScreen(navController: NavController, viewModel: ReaderViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val mode = remember { mutableStateOf(ReaderMode.PAGE) }
    val scale = remember { mutableFloatStateOf(1f) }
    val offsetX = remember { mutableFloatStateOf(0f) }
    val offsetY = remember { mutableFloatStateOf(0f) }
    val modeBannerKey = remember { mutableIntStateOf(0) }
    val focus = remember { FocusRequester() }
    val keys = remember(navController, viewModel) {
        ReaderKeyHandler(navController, viewModel, mode, scale, offsetX, offsetY, modeBannerKey)
    }
    Box(
        Modifier.fillMaxSize().background(Color.Black).focusRequester(focus).onKeyEvent(keys).focusable()
            .testTag("manga_reader"),
        contentAlignment = Alignment.Center,
    ) {
        val page = state.pages.getOrNull(state.currentPageIndex)
        when {
            page != null -> AsyncImage(
                page, "Page ${state.currentPageIndex + 1}",
                Modifier.fillMaxSize().graphicsLayer {
                    scaleX = scale.floatValue; scaleY = scale.floatValue
                    translationX = offsetX.floatValue; translationY = offsetY.floatValue
                },
                contentScale = ContentScale.Fit,
            )
            state.error != null -> Text(state.error!!, color = Color.White)
            else -> Text("Loading…", color = Color.White)
        }
        if (state.pages.isNotEmpty()) {
            Text(
                "${state.currentChapter?.title.orEmpty()}  ${state.currentPageIndex + 1} / ${state.pages.size}  ${mode.value.name}",
                color = Color.White,
                modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp).testTag("reader_position"),
            )
        }
    }
    LaunchedEffect(Unit) { focus.requestFocus() }
}
