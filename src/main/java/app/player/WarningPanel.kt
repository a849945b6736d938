/*
 * Shows a list of parental warnings as a fading panel with an accent bar whose height tracks the
 * list's height. A LaunchedEffect drives the Animatables: one per row, one for the bar height and
 * one for the whole panel's alpha. The composition reads their values on each frame. When
 * hideAfterDelay is true, the panel collapses and fades, and then onAnimationComplete is called;
 * otherwise the panel stays visible.
 */
package app.player

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.home.AppHelpers
import app.theme2.AppIcons
import app.theme.LocalAppTheme
import app.theme.ThemeColors
import app.theme2.ThemeTokens
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private val itemSize = 18f
/**
 * This is the same spacing the Column below uses, so panelSize matches the column's height.
 */
private val itemSpacing = ThemeTokens.theme.sm

@Composable
fun showWarnings(
    warnings: List<ParentalWarning>,
    hideAfterDelay: Boolean,
    onAnimationComplete: () -> Unit,
    modifier: Modifier,
) {
    // An empty list composes nothing and never starts the effect, so onAnimationComplete is not
    // called.
    if (warnings.isEmpty()) return

    // Row heights plus the gaps between rows: with three warnings and, say, 8dp spacing, 2 × 8 + 3
    // × 18 = 70dp.
    val panelSize = itemSpacing * (warnings.size - 1) + itemSize.dp * warnings.size
    val accentPrimary = AppIcons.accentBrush(ThemeColors.from(LocalAppTheme.current))

    val dotAlpha = remember { Animatable(0f) }
    val textWidthAlpha = remember { Animatable(0f) }
    // Keyed on the count, so a new list size gets fresh animatables; this also restarts the
    // LaunchedEffect, which is keyed on this list.
    val dotAlphas = remember(warnings.size) {
        List(warnings.size) { Animatable(0f) }
    }
    val animationFinished = remember { mutableStateOf(false) }

    // Entry & Exit
    LaunchedEffect(hideAfterDelay, dotAlphas) {
        coroutineScope {
            animationFinished.value = false
            // Snapping to 1 makes the panel visible at once, because composition is skipped while
            // this value is 0.
            dotAlpha.snapTo(1f)
            textWidthAlpha.snapTo(1f)

            // Fade in individual dots
            dotAlphas.forEach { animatable ->
                if (!isActive) return@coroutineScope
                // Each row fades in its own coroutine, so all rows animate together over 300ms
                // rather than one after another.
                launch {
                    animatable.animateTo(
                        targetValue = 1f,
                        animationSpec = tween(
                            durationMillis = 300,
                            easing = FastOutSlowInEasing
                        )
                    )
                }
            }

            // Without auto-hide, the panel stays up and the callback never fires.
            if (!hideAfterDelay) return@coroutineScope

            // Wait for in animations to finish
            delay(1000)
            // If the effect is cancelled during the wait, the exit sequence is skipped.
            if (!isActive) return@coroutineScope

            // Collapse and fade out in sequence
            launch {
                textWidthAlpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = FastOutSlowInEasing
                    )
                )
            }
            // The dot fade starts 600ms into the exit and ends at 1200ms; join waits for it, and
            // by then the 1000ms bar collapse has also finished.
            launch {
                delay(600)
                dotAlpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 600,
                        easing = FastOutSlowInEasing
                    )
                )
            }.join()
            // The callback therefore runs about 2200ms after the exit starts, which is 3200ms
            // after the effect begins.
            delay(1000)
            animationFinished.value = true
            onAnimationComplete()
        }
    }

    // Nothing is drawn before the effect's first snap to 1, or after the fade-out reaches 0.
    if (dotAlpha.value <= 0f) return

    Row(
        modifier = modifier
            .alpha(dotAlpha.value)
            .padding(
                start = ThemeTokens.theme.xxl,
                top = ThemeTokens.theme.xl
            ),
        verticalAlignment = Alignment.Top
    ) {

        // Accent bar whose height follows the height of the list
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(panelSize * textWidthAlpha.value)
                .clip(RoundedCornerShape(ThemeTokens.theme.xs))
                .background(accentPrimary)
        )

        Column(
            modifier = Modifier.padding(start = 10.dp),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            // getOrNull falls back to alpha 0, which hides any row without a matching animatable.
            warnings.forEachIndexed { index, warning ->
                val dotValue = dotAlphas.getOrNull(index)?.value ?: 0f
                Row(
                    modifier = Modifier
                        .height(itemSize.dp)
                        .alpha(dotValue),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label, separator and detail share the scaled 11sp size and differ only in
                    // weight and white alpha.
                    Text(warning.label, fontSize = AppHelpers.scaledSp(11), fontWeight = FontWeight(700), color = Color.White.copy(alpha = 0.85f))
                    Text(" · ", fontSize = AppHelpers.scaledSp(11), color = Color.White.copy(alpha = 0.4f))
                    Text(warning.detail, fontSize = AppHelpers.scaledSp(11), color = Color.White.copy(alpha = 0.5f))
                }
            }
        }
    }
}
