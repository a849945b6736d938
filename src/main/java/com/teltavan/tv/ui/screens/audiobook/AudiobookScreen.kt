package com.teltavan.tv.ui.screens.audiobook

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.audiobook.AudiobookProgress
import app.state.bridge
import coil3.compose.AsyncImage

/**
 * A book being listened to, as ContinueListeningRowItemContent (compiled form) calls it: cover,
 * title, chapter and how far in; in edit mode a click removes it, so it says so.
 */
fun ContinueCard(progress: AudiobookProgress, editMode: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    bridge(composer) {
        var focused by remember { mutableStateOf(false) }
        val book = progress.audiobook
        Column(
            Modifier.width(150.dp)
                .border(2.dp, if (focused) Color(0xFFF59E0B) else Color.Transparent, RoundedCornerShape(10.dp))
                .background(Color(0xFF1C1F26), RoundedCornerShape(10.dp))
                .onFocusChanged { focused = it.isFocused }
                .clickable(onClick = onClick)
                .padding(8.dp),
        ) {
            AsyncImage(model = book.coverImage, contentDescription = book.title, modifier = Modifier.fillMaxWidth().height(150.dp))
            Text(book.title, color = Color.White, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(if (editMode) "Remove" else progress.chapterTitle, color = Color(0xFF9CA3AF), fontSize = 12.sp, maxLines = 1)
            val done = if (progress.durationMs > 0) (progress.positionMs.toFloat() / progress.durationMs).coerceIn(0f, 1f) else 0f
            Box(Modifier.padding(top = 4.dp).fillMaxWidth().height(3.dp).background(Color(0xFF374151))) {
                Box(Modifier.fillMaxWidth(done).height(3.dp).background(Color(0xFFF59E0B)))
            }
        }
    }
