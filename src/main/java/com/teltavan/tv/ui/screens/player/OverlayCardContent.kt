/*
 * Draws a full-width clickable card for the player's overlay rails, with a one-line label, an
 * optional check icon and an optional badge. OverlayCard hands its subtitle, selection and label
 * to an OverlayCardContent and runs that object's ColumnScope extension as the Card's content.
 * Selection drives the check icon, the semibold weight and the accent label color together. When
 * the card is not selected, the label is normal weight and white.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.tv.material3.Card
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

/**
 * One entry of the player's overlay rails: its label, a check while selected, and a badge
 * ([subtitle]). The rails call the selection `selected` or `isSelected`.
 */
@Composable
fun OverlayCard(
    label: String,
    onClick: () -> Unit,
    selected: Boolean = false,
    isSelected: Boolean = selected,
    subtitle: String? = null,
    focusRequester: FocusRequester? = null,
) {
    // The focus requester is chained only when one is given. An explicit isSelected argument
    // overrides selected, since only isSelected reaches the content.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
    ) { with(OverlayCardContent(subtitle, isSelected, label)) { invoke() } }
}

// ═══════════════════════════════════════════════════════════════════
// OverlayCard content
// ═══════════════════════════════════════════════════════════════════

private class OverlayCardContent(
    private val badge: String?,
    private val isSelected: Boolean,
    private val label: String
) {
    /**
     * Runs inside the Card's column content, which is why it is a ColumnScope extension invoked
     * through with.
     */
    @Composable
    fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 11.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Weight 1f gives the icon and label all the width the badge leaves, so a long label
            // ellipsizes instead of pushing the badge off the card.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The check appears only while selected, shifting the label right by 18dp plus 8dp
                // of spacing, 26dp in all.
                if (isSelected) {
                    Icon(
                        Icons.Filled.Check, null,
                        modifier = Modifier.size(18.dp), tint = AccentColor
                    )
                }
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
                    ),
                    color = if (isSelected) AccentColor else Color.White,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A null subtitle omits the badge, and the label row then takes the full width.
            if (badge != null) {
                // Clip comes before background so the tint follows the 4dp rounded corners.
                // Padding comes last so it sits inside the tinted area.
                Text(
                    text = badge,
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(AccentSecondary.copy(alpha = 0.12f))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = AccentSecondary.copy(alpha = 0.8f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp
                )
            }
        }
    }
}
