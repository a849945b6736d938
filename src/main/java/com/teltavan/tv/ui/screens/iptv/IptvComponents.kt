package com.teltavan.tv.ui.screens.iptv

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channels.HardcodedChannel
import iptv.ChannelHit
import iptv.IptvClient
import iptv.IptvStream
import iptv.IptvViewModel
import iptv.VerifiedPortal

// Pieces of the IPTV screens (IptvScreens.kt) and of the item contents beside this file.

/** Marks what a click would remove, such as selected channel hits. */
val Danger = Color(0xFFE5484D)

/** The two stops of the series and episode backdrops. */
val SeriesGrad = listOf(Color(0xFF6D28D9), Color(0xFF1E1B4B))

/**
 * Hands a stream to whichever player app takes video URLs, with the title and the User-Agent the
 * portals expect; nothing happens when no app takes it.
 */
internal fun launchPlayer(ctx: Context, url: String, title: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(Uri.parse(url), "video/*")
        putExtra("title", title)
        putExtra(Intent.EXTRA_TITLE, title)
        putExtra("headers", arrayOf("User-Agent", "VLC/3.0.20 LibVLC/3.0.20"))
        if (ctx !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        ctx.startActivity(intent)
    } catch (e: Exception) {
        Log.w("IptvScreens", "No player for $url: ${e.message}")
    }
}

internal fun playStream(ctx: Context, portal: VerifiedPortal, stream: IptvStream) {
    launchPlayer(ctx, IptvClient.streamUrl(portal.portal, stream), stream.name)
}

internal fun selectToggleAction(
    isSelected: Boolean,
    hit: ChannelHit,
    ctx: Context,
    selectMode: MutableState<Boolean>,
    selected: MutableState<Set<String>>,
): () -> Unit = ChannelHitClick(isSelected, hit, ctx, selectMode, selected)

internal fun toggleSelectionAction(isSelected: Boolean, hit: ChannelHit, selected: MutableState<Set<String>>): () -> Unit =
    ChannelHitToggle(isSelected, hit, selected)

internal fun deleteChannelAction(vm: IptvViewModel, channel: HardcodedChannel, hit: ChannelHit): () -> Unit =
    ChannelHitDelete(vm, channel, hit)

@Composable
fun PortalCard(portal: VerifiedPortal, editMode: Boolean, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = if (editMode && selected) Danger else Color(0xFF1F2937)),
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(Modifier.padding(14.dp)) {
            Text(portal.name ?: portal.portal.url, color = Color.White, fontWeight = FontWeight.Bold, maxLines = 1,
                overflow = TextOverflow.Ellipsis)
            Text(portal.portal.username, color = Color(0xFFB0B7C3), fontSize = 13.sp)
            Text(portal.expiry ?: "Active", color = Color(0xFF9CA3AF), fontSize = 12.sp)
        }
    }
}

@Composable
fun LiveChannelRow(
    stream: IptvStream,
    index: Int,
    accent: Color,
    modifier: Modifier = Modifier,
    onActivate: () -> Unit,
) {
    Card(
        onClick = onActivate,
        colors = CardDefaults.cardColors(containerColor = Color(0xFF111827)),
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("$index", color = accent, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
            Text(stream.name, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
fun SidebarCategory(
    name: String,
    count: Int,
    selected: Boolean,
    accent: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = if (selected) accent else Color(0xFF1F2937)),
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(name, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
            Text("$count", color = Color(0xFFD1D5DB))
        }
    }
}

@Composable
fun ChannelTile(channel: HardcodedChannel, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = modifier.height(72.dp)) {
        Box(
            Modifier.fillMaxWidth().height(72.dp).background(Brush.linearGradient(channel.colors.ifEmpty { SeriesGrad })),
            contentAlignment = Alignment.Center,
        ) {
            Text(channel.shortName, color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun GetMoreChannelsButton(enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, enabled = enabled) {
        Text(if (enabled) "Search portals again" else "Searching portals…")
    }
}

/** The last card of the portal grid: looks for more portals in the discussion feed. */
@Composable
fun GetMoreCard(scraping: Boolean, onClick: () -> Unit) {
    Card(onClick = onClick, colors = CardDefaults.cardColors(containerColor = Color(0xFF1E3A8A)), modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(14.dp)) {
            Text(if (scraping) "Looking for portals…" else "Get more portals", color = Color.White, fontWeight = FontWeight.Bold)
            Text("From the discussion feed", color = Color(0xFFB0B7C3), fontSize = 13.sp)
        }
    }
}

@Composable
fun EpisodeRow(season: Int, episode: Int, title: String, gradStart: Color, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().background(Brush.horizontalGradient(listOf(gradStart, Color(0xFF111827)))).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("S${season}E$episode", color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 12.dp))
            Text(title, color = Color.White, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
fun IconPill(icon: ImageVector, accent: Boolean, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.clip(RoundedCornerShape(50)).background(if (accent) Color(0xFF2563EB) else Color(0xFF374151)),
    ) {
        Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(20.dp))
    }
}
