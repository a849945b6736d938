/*
 * Shows a small fading panel with the display's refresh rate and resolution, with an accent bar
 * beside it. One effect drives it: it animates the container alpha, then the bar's scale, then
 * each row's alpha in turn, and each step waits for the one before to finish. When a hide sequence
 * finishes, the caller is told through onAnimationComplete. While the container alpha is zero,
 * nothing is composed.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavan.tv.R
import kotlin.math.abs
import kotlin.math.roundToInt
import ui.theme.Text
import app.theme.LocalThemeColors
import app.theme2.ThemeTokens

/**
 * Used as the fixed height of each row, and counted once per row when sizing the side bar.
 */
private val itemWidth = 18.dp
private val itemSpacing = ThemeTokens.theme.spacingSmall

@Composable
fun showDisplayModeInfo(
    info: DisplayModeInfo?,
    visible: Boolean,
    onAnimationComplete: () -> Unit,
    modifier: Modifier
) {
    // With no mode info there is nothing to show, so no animation state is created either.
    if (info == null) return
    val refreshFpsLabel = stringResource(R.string.display_mode_refresh)
    // Rounds to three decimals and prints a near-whole rate as an integer: 60.0001 becomes 60.0
    // and shows as 60, while 59.94 is 0.06 away from 60 and shows as 59.940.
    val roundedRate = (info.refreshRate * 1000f).roundToInt() / 1000f
    val refreshRateText = if (abs(roundedRate - roundedRate.roundToInt()) < 0.01f) {
        roundedRate.roundToInt().toString()
    } else {
        "%.3f".format(roundedRate)
    }
    val displayItems = listOf(
        refreshFpsLabel to "$refreshRateText Hz",
        stringResource(R.string.display_mode_resolution) to "${info.width}x${info.height}"
    )
    val totalItems = displayItems.size
    val itemHeightPx = itemSpacing
    // Full height of the item column, used for the side bar
    val totalHeight = itemHeightPx * (totalItems - 1) + itemWidth * totalItems
    val containerAlpha = remember { Animatable(0f) }
    val containerScale = remember { Animatable(0f) }
    // Keyed on info, so a new mode gets fresh row animations that start at 0, and its rows fade in
    // again.
    val itemOffsets = remember(info) {
        List(totalItems) { Animatable(0f) }
    }
    var isVisible by remember { mutableStateOf(false) }
    // Restarts whenever visible or info changes and cancels the running sequence, so a hide that
    // is cut short never reaches onAnimationComplete.
    LaunchedEffect(visible, info) {
        isVisible = visible
        // animateTo suspends, so the steps run one after another: container, then bar, then rows
        // top to bottom. Hiding runs the same order toward 0.
        containerAlpha.animateTo(
            targetValue = if (visible) 1f else 0f,
        )
        containerScale.animateTo(
            targetValue = if (visible) 1f else 0f,
        )
        itemOffsets.forEach { offset ->
            offset.animateTo(
                targetValue = if (visible) 1f else 0f,
            )
        }
        // Runs only after every hide step has completed, so the panel is fully faded before the
        // caller reacts.
        if (!visible) {
            onAnimationComplete()
        }
    }
    // Also covers the first frame, before the show animation has moved the alpha above zero.
    if (containerAlpha.value <= 0f) return
    Column(
        modifier = modifier
            .alpha(containerAlpha.value)
            .padding(
                top = ThemeTokens.theme.screenPaddingVertical,
                end = ThemeTokens.theme.screenPaddingHorizontal
            ),
        verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.spacingMedium),
        horizontalAlignment = Alignment.End
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.padding(end = 10.dp),
                verticalArrangement = Arrangement.spacedBy(space = itemHeightPx),
                horizontalAlignment = Alignment.End
            ) {
                displayItems.forEachIndexed { index, (label, value) ->
                    val itemOffset = itemOffsets.getOrNull(index)?.value ?: 0f
                    Row(
                        modifier = Modifier
                            .height(itemWidth)
                            .alpha(itemOffset),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = label,
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                        Text(
                            text = " - ",
                            color = Color.White.copy(alpha = 0.4f),
                            fontSize = 11.sp
                        )
                        Text(
                            text = value,
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = 11.sp,
                            textAlign = TextAlign.End
                        )
                    }
                }
            }
            // Side bar that grows with the reveal progress
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(totalHeight * containerScale.value)
                    .clip(RoundedCornerShape(ThemeTokens.theme.radiusSmall))
                    .background(LocalThemeColors.current.accent, RectangleShape)
            )
        }
    }
}
