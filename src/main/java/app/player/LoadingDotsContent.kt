/*
 * Draws a slider-like bar inside a BoxWithConstraints: a faint full-width track, five evenly
 * spaced ticks whose opacity depends on active, and a 22dp thumb placed along the track by
 * dotSize. The three children are stacked in order, so the thumb is drawn over the ticks and the
 * track.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import theme.Corners
import theme.Dimens

@Composable
internal fun BoxWithConstraintsScope.LoadingDotsContent(dotSize: Float, color: Color, active: Boolean) {
    // Horizontal offset of the 22dp thumb along the track
    val barWidth = (maxWidth - 22.dp) * dotSize
    Box(
        Modifier
            .fillMaxWidth()
            .height(Dimens.trackHeight)
            .clip(RoundedCornerShape(Corners.track))
            .align(Alignment.CenterStart)
            .background(Color.White.copy(alpha = 0.15f), RectangleShape)
    )
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Index 2 is the centre of the five ticks, so only the centre tick is drawn taller.
        repeat(5) { i ->
            Box(
                Modifier
                    .width(Dimens.tickWidth)
                    .height(if (i == 2) 13.dp else 9.dp)
                    .background(color.copy(alpha = if (active) 0.52f else 0.22f), RectangleShape)
            )
        }
    }

    // Align places the thumb at the start edge and the offset shifts it right, so barWidth 0 puts
    // its left edge at the start of the track.
    Box(
        modifier = Modifier
            .offset(x = barWidth)
            .align(Alignment.CenterStart)
            .width(22.dp)
            .height(Dimens.thumbHeight)
            .clip(RoundedCornerShape(Corners.thumb))
            .background(color.copy(alpha = 0.95f), RectangleShape)
    )
}
