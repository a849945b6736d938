/*
 * Supplies row content blocks for the anime browse screen: Watch and Details labels that pair an
 * icon with text, and icon-only Search and Back content. The lambdas are stored as top-level vals
 * and passed into RowScope slots, and none of them hold state. Inside each block, the order of the
 * calls sets the left-to-right order in the row.
 */
package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

/**
 * Uses the same 18dp icon and 6dp gap as the Details block, so the two labels line up, but Watch
 * is set in Bold rather than SemiBold.
 */
internal val watchLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        text = "Watch",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Icon-only content with no content description, so screen readers get no text for it.
 */
internal val searchLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Search,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}

/**
 * This block matches backIconLambda and animeSearchBackLambda exactly, but is kept as a separate
 * val, so changing one does not change the others.
 */
internal val animeScreenBackLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = null,
        modifier = Modifier.size(20.dp),
    )
}

internal val detailsLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Info,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
        text = "Details",
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
