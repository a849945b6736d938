package com.teltavan.tv.ui.screens.anime

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.IconButton
import androidx.tv.material3.Text
import app.anime.ui.AnimeDetailViewModel
import app.profile.lock.ProfileIndexChecker
import com.teltavan.tv.domain.model.Video

// An episode's streams (route anime_stream): what the scraper sites found, sub first, then dub; a
// stream plays in the player.

@Composable
fun AnimeStreamScreen(vm: AnimeDetailViewModel, onBack: () -> Unit, onPlay: (Video) -> Unit) {
    val state by vm.uiState.collectAsState()
    val first = remember { FocusRequester() }
    val retry = remember { FocusRequester() }
    BackHandler { onBack() }
    // The first stream takes focus once scraping ends; with none, Retry does.
    LaunchedEffect(state.isScraping) {
        if (!state.isScraping) ProfileIndexChecker(listOf(if (state.streams.isEmpty()) retry else first), 0)(this)
    }
    val sub = state.streams.filterNot { it.title.orEmpty().contains(" · DUB") }
    val dub = state.streams.filter { it.title.orEmpty().contains(" · DUB") }
    Column(Modifier.fillMaxSize().background(Color(0xFF0D0B14)).padding(horizontal = 28.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            IconButton(onClick = onBack, content = { Row(content = backIconLambda) })
            Column {
                Text(state.title, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text("Episode ${state.episodeNumber}" + (state.episodeTitle?.takeIf { it.isNotBlank() }?.let { " · $it" } ?: ""), color = Color(0xFFBDB4D0))
            }
        }
        if (state.isScraping) Text("Searching the sites…", color = Color(0xFFBDB4D0), modifier = Modifier.padding(top = 12.dp))
        state.err?.let {
            Text(it, color = Color.White, modifier = Modifier.padding(top = 16.dp).testTag("anime_stream_error"))
            Button(onClick = vm::scrape, modifier = Modifier.padding(top = 12.dp).focusRequester(retry),
                colors = ButtonDefaults.colors(containerColor = Purple, contentColor = Color.White), content = retryTextLambda)
        }
        LazyColumn(Modifier.fillMaxWidth().padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (sub.isNotEmpty()) item(content = subLabelLambda)
            itemsIndexed(sub, key = { _, v -> v.id }) { index, video -> StreamButton(video, if (index == 0) Modifier.focusRequester(first) else Modifier, onPlay) }
            if (dub.isNotEmpty()) item(content = dubLabelLambda)
            itemsIndexed(dub, key = { _, v -> v.id }) { index, video ->
                StreamButton(video, if (index == 0 && sub.isEmpty()) Modifier.focusRequester(first) else Modifier, onPlay)
            }
        }
    }
}

@Composable
private fun StreamButton(video: Video, modifier: Modifier, onPlay: (Video) -> Unit) {
    Button(onClick = { onPlay(video) }, modifier = modifier.fillMaxWidth().testTag("stream:${video.title}"),
        colors = ButtonDefaults.colors(containerColor = Color(0xFF1C1828), contentColor = Color.White,
            focusedContainerColor = Purple, focusedContentColor = Color.White)) {
        Text(video.title.orEmpty())
    }
}
