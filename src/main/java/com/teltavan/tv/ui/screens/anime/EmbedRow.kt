package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.state.bridge
import com.teltavan.tv.data.anime.AnimeEmbed

// One embed host of an episode (EmbedItemContent, EmbedRowItemContent): its server's name; CENTER hands it on.

@Composable
fun EmbedRow(embed: AnimeEmbed, onEmbed: (AnimeEmbed) -> Unit) {
    Button(onClick = { onEmbed(embed) }, modifier = Modifier.fillMaxWidth().testTag("embed:${embed.server}"),
        colors = ButtonDefaults.colors(containerColor = Color(0xFF1C1828), contentColor = Color.White,
            focusedContainerColor = Purple, focusedContentColor = Color.White)) {
        Text(embed.server)
    }
}

/** The compiled form EmbedRowItemContent calls (explicit composer and `$changed`). */
@JvmName("EmbedRowWithComposer")
fun EmbedRow(embed: AnimeEmbed, onEmbed: (AnimeEmbed) -> Unit, composer: Composer, changed: Int) =
    bridge(composer) { EmbedRow(embed, onEmbed) }
