/*
 * Renders one production company as a focusable TV card in a lazy row, looking it up by index from
 * a shared list. Focus changes drive a 200 ms animation from 0 to 1 that fades a rounded accent
 * border in and out, and a click runs a handler built from the navigation controller and that
 * company.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardScale
import androidx.tv.material3.CardShape
import androidx.tv.material3.ExperimentalTvMaterial3Api
import com.teltavan.tv.data.model.ProductionCompany

class StudioRowItem(
    private val items: List<ProductionCompany>,
    private val navController: NavController
) {
    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items, or the lookup throws.
        val studio = items[index]
        var focused by remember { mutableStateOf(false) }
        // The fraction moves toward 1 on focus and back to 0 on blur, so midway through a blur the
        // border is drawn at alpha 0.5.
        val animFocusFraction by animateFloatAsState(
            if (focused) 1f else 0f, tween(200), label = "b"
        )
        // Remembered without keys because it only writes the local focus flag.
        val onFocus = remember { { state: FocusState -> focused = state.isFocused } }
        // Keyed on both values so that the handler is rebuilt if this slot's company or the
        // controller changes.
        val onClick = remember(navController, studio) { StudioClickHandler(navController, studio) }
        Card(
            onClick = onClick,
            modifier = Modifier
                .height(60.dp)
                .widthIn(min = 120.dp)
                .then(
                    // Border fades in with the focus animation
                    if (animFocusFraction > 0f)
                        Modifier.border(1.dp, AccentPrimary.copy(alpha = animFocusFraction),
                            RoundedCornerShape(8.dp))
                    else Modifier
                )
                .onFocusChanged(onFocus),
            shape = CardDefaults.shape(shape = RoundedCornerShape(8.dp)),
            scale = CardDefaults.scale(focusedScale = 1.05f),
        ) {
            StudioCardContent(studio)
        }
    }
}
