/*
 * Holds ready-made composable content blocks for the anime detail screen: the Cancel, Retry and
 * Play now button labels, a back-arrow icon, and the SUB and DUB section headers. Each is a
 * top-level val holding a lambda with a receiver, so callers pass the same instance straight into
 * a content slot. The RowScope blocks can only be used inside a row-style slot, and the
 * LazyItemScope blocks only inside a lazy-list item. None of them hold state.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

internal val cancelTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancel",
        color = Color.White,
        fontSize = 13.sp,
    )
}

/**
 * Header for the SUB group; the 4dp bottom padding keeps the label off whatever the list places
 * next.
 */
internal val subLabelLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "SUB",
        modifier = Modifier.padding(bottom = 4.dp),
        color = Purple,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The 8dp Spacer is part of this item, so the gap above DUB also appears when it is the first item
 * in the list.
 */
internal val dubLabelLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = "DUB",
        modifier = Modifier.padding(bottom = 4.dp),
        color = Color(0xFFFFB347),
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * A null contentDescription means accessibility services announce nothing for this icon.
 */
internal val backIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}

internal val retryTextLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = "Retry",
        color = Color.White,
        fontSize = 13.sp,
    )
}

/**
 * The row renders a 22dp icon, a 10dp gap, then the text, which carries its own ▶ glyph, so two
 * play marks appear side by side.
 */
internal val playNowLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.PlayCircle,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
    )
    Spacer(modifier = Modifier.width(10.dp))
    Text(
        text = "▶  Play now",
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
    )
}
