/*
 * Draws scroll hints at the edges of a Box: each of the two BoxScope functions adds two
 * AnimatedVisibility children, one aligned to each end of an axis, shown while the given
 * ScrollableState can scroll backward or forward. Because canScrollBackward and canScrollForward
 * are read during composition, the hints fade in or out as scrolling changes them. The spacing
 * from each edge comes from a theme token held in the object.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.ThemeTokens

object ScrollEdgeIndicators {
    /**
     * Both values are read from ThemeTokens.theme once, when the object is first accessed, and do
     * not follow later changes to it.
     */
    val EdgeLength = ThemeTokens.theme.xxl
    val EdgeOffset = ThemeTokens.theme.xxs

    /**
     * Draws the horizontal pair: start and end indicators, vertically centred. Start visibility
     * follows scrollState.canScrollBackward and end visibility follows scrollState.canScrollForward. The caller's modifier is
     * applied to both before alignment and padding.
     */
    @Composable
    fun BoxScope.DrawTopEdge(
        scrollState: ScrollableState,
        modifier: Modifier = Modifier,
    ) {
        // Start edge.
        AnimatedVisibility(
            visible = scrollState.canScrollBackward,
            modifier = modifier
                .align(Alignment.CenterStart)
                .padding(start = EdgeOffset),
            enter = fadeIn(
                animationSpec = tween(durationMillis = 150),
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 150),
            ),

        ) {
            // The start edge shows once the content has been scrolled past its beginning; both
            // fades last 150 ms.
            StartEdgeContent()
        }

        // End edge.
        AnimatedVisibility(
            visible = scrollState.canScrollForward,
            modifier = modifier
                .align(Alignment.CenterEnd)
                .padding(end = EdgeOffset),
            enter = fadeIn(
                animationSpec = tween(durationMillis = 150),
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 150),
            ),

            ) {
            // At the middle of the content both hints show; when the content cannot scroll at all,
            // neither does.
            EndEdgeContent()
        }
    }

    /**
     * Draws the vertical pair: top and bottom indicators, horizontally centred. Top visibility
     * follows scrollState.canScrollBackward and bottom visibility follows scrollState.canScrollForward.
     */
    @Composable
    fun BoxScope.DrawBottomEdge(
        scrollState: ScrollableState,
        modifier: Modifier = Modifier,
    ) {
        // Top edge.
        AnimatedVisibility(
            visible = scrollState.canScrollBackward,
            modifier = modifier
                .align(Alignment.TopCenter)
                .padding(top = EdgeOffset),

        enter = fadeIn(
            animationSpec = tween(durationMillis = 150),
        ),
        exit = fadeOut(
            animationSpec = tween(durationMillis = 150),
        ),
        ) {
            // The caller's modifier comes before align and padding, so the EdgeOffset padding lies
            // inside any size or padding it sets.
            TopEdgeContent()
        }

        // Bottom edge.
        AnimatedVisibility(
            visible = scrollState.canScrollForward,
            modifier = modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = EdgeOffset),
            enter = fadeIn(
                animationSpec = tween(durationMillis = 150),
            ),
            exit = fadeOut(
                animationSpec = tween(durationMillis = 150),
            ),

        ) {
            // Example: once scrolled to the end, canScrollForward turns false, so this hint fades
            // out over 150 ms while the top one stays.
            BottomEdgeContent()
        }
    }
}
