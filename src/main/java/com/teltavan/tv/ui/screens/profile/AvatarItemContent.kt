/*
 * Builds the item-content lambda for a lazy grid of avatars from the catalog list and one mutable
 * state, shared by all cells, that holds the chosen URL. Each call takes the avatar at the given
 * index, which must be within the bounds of items. It marks the cell selected when that avatar's
 * URL equals the shared state, so two entries with the same URL would both show as selected. Each
 * cell keeps its own remembered focus flag, which drives a 160 ms scale from 1.0 to 1.1 and takes
 * precedence over selection in the border: a focused cell gets a 4dp white border even when it is
 * selected. A click writes the URL into the shared state, so the previously selected cell
 * recomposes without its highlight.
 */
package com.teltavan.tv.ui.screens.profile

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.teltavan.tv.data.profile.AvatarCatalog

// Grid cell for one avatar: focus enlarges it, a click makes it the selected avatar.
internal fun AvatarItemContent(
    items: List<AvatarCatalog.Avatar>,
    selectedUrlState: MutableState<String?>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val avatar = items[index]
    val selected = selectedUrlState.value == avatar.url
    var hovered by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (hovered) 1.1f else 1.0f,
        animationSpec = tween(160),
        label = "avatarItemScale",
    )
    Box(
        modifier = Modifier
            .size(78.dp)
            .scale(scale)
            .clip(CircleShape)
            .background(SurfaceGlass)
            .border(
                width = if (hovered) 4.dp else if (selected) 3.dp else 1.dp,
                color = if (hovered) Color.White else if (selected) AccentPrimary else SurfaceGlassBorder,
                shape = CircleShape,
            )
            .onFocusChanged { hovered = it.isFocused }
            .clickable { selectedUrlState.value = avatar.url },
        contentAlignment = Alignment.Center,
    ) {
        // The image fills the 78dp box and is cropped into the circle, and the avatar label serves
        // as its accessibility description.
        AsyncImage(
            model = avatar.url,
            contentDescription = avatar.label,
            modifier = Modifier.fillMaxSize().clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // Box stacks its children in order, so this overlay is drawn over the image.
        if (selected) {
            // matchParentSize makes the tint cover the cell without changing the cell's measured
            // size, and 0.25 alpha keeps the image visible underneath.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(AccentPrimary.copy(alpha = 0.25f)),
                contentAlignment = Alignment.BottomEnd,
            ) {
                // The badge sits in the bottom-end corner of the overlay, inset by 4dp.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(22.dp)
                        .clip(CircleShape)
                        .background(AccentPrimary),
                    contentAlignment = Alignment.Center,
                ) {
                    // With a null contentDescription, accessibility services skip this icon.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = Color.Black,
                    )
                }
            }
        }
    }
}
