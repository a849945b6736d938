/*
 * Draws a settings row for an adjustable value. The top line holds an optional icon, a title with
 * an optional subtitle and a right-aligned description; below it sit a minus button, a progress
 * track and a plus button. The constructor takes every input, and invoke composes them each time
 * it is called. Every color is drawn at the given alpha, so one value dims the whole row. Focusing
 * either button reports onClick, while pressing one runs onPrimaryAction or onSecondaryAction only
 * when selected is true.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Icon
import androidx.tv.material3.IconButton
import androidx.tv.material3.IconButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.design.Corners
import app.design.Spacing
import app.theme.AppTheme

internal class HeroCardContent(
    private val painter: ImageVector?,
    private val selected: Boolean,
    private val alpha: Float,
    private val description: String,
    private val focusedState: MutableState<Boolean>,
    private val title: String,
    private val subtitle: String?,
    private val onClick: () -> Unit,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val elevation: Float,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Spacing and corner radius are read once here and shared by both rows below.
        val spacing = Spacing.standard
        val cornerRadius = Corners.standard.small

        // The start padding indents both rows by the same medium spacing, so the buttons line up
        // under the icon or title.
        Column(modifier = Modifier.fillMaxWidth().padding(start = spacing.medium)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null painter neither the icon nor its trailing spacer is emitted, so the
                // title starts right at the left padding.
                painter?.let {
                    // The icon turns accent only when the shared focus state and selected are both
                    // true; a focused but unselected row keeps the secondary color.
                    val iconTint = if (focusedState.value && selected) {
                        AppTheme.colors.accent
                    } else {
                        AppTheme.colors.textSecondary
                    }
                    Icon(
                        imageVector = it,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = iconTint.copy(alpha = alpha),
                    )
                    Spacer(Modifier.width(spacing.small))
                }

                // Weight 1 gives this column all the width left after the icon and the
                // description, so a long title ellipsizes instead of pushing the description out
                // of the row.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary.copy(alpha = alpha),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    // The spacer sits inside the let, so no gap is added when subtitle is null; a
                    // subtitle may wrap to three lines before it ellipsizes.
                    subtitle?.let {
                        Spacer(Modifier.height(spacing.tiny))
                        Text(
                            text = it,
                            color = AppTheme.colors.textSecondary.copy(alpha = alpha),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }

                Spacer(Modifier.width(spacing.medium))
                // The description has no weight or line limit, so it keeps its full width and the
                // title column shrinks to make room.
                Text(
                    text = description,
                    color = AppTheme.colors.accent.copy(alpha = alpha),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // A fixed 10 dp gap separates the header from the controls, independent of the spacing
            // scale used elsewhere.
            Spacer(Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Remembered per button so its tint follows focus; onFocusChanged also fires when
                // focus leaves, which resets the flag to false.
                val decreaseFocused = remember { mutableStateOf(false) }
                // The press acts only when selected, so an unselected row still reports focus
                // through onClick but ignores the press itself.
                IconButton(
                    modifier = Modifier.onFocusChanged { state ->
                        decreaseFocused.value = state.isFocused
                        // onClick runs on each focus gain rather than on the press, so moving onto
                        // either button is enough to report this row to the caller.
                        if (state.isFocused) onClick()
                    },
                    colors = IconButtonDefaults.colors(
                        containerColor = AppTheme.colors.surface,
                        focusedContainerColor = AppTheme.colors.surface,
                    ),
                    border = IconButtonDefaults.border(
                        focusedBorder = Border(
                            border = AppTheme.strokes.focusStroke(spacing.tiny, 1f),
                            shape = CircleShape,
                        ),
                    ),
                    shape = IconButtonDefaults.shape(shape = CircleShape),
                    scale = IconButtonDefaults.scale(focusedScale = 1.1f),
                    onClick = { if (selected) onPrimaryAction() },
                ) {
                    // Accent while this button is focused, primary text color otherwise, both
                    // drawn at the row's alpha.
                    Icon(
                        imageVector = Icons.Filled.Remove,
                        contentDescription = null,
                        tint = (if (decreaseFocused.value) AppTheme.colors.accent else AppTheme.colors.textPrimary)
                            .copy(alpha = alpha),
                    )
                }

                // Progress track with a fill proportional to the clamped value.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(spacing.trackHeight)
                        .clip(RoundedCornerShape(cornerRadius))
                        .background(AppTheme.colors.surfaceVariant, RectangleShape),
                ) {
                    // fillMaxWidth takes a fraction of the track width: an elevation of 0.4 fills
                    // 40%, 1.5 clamps to 1 and fills it all, and -0.2 clamps to 0 and leaves the
                    // track empty. The fill is clipped with the same radius so its ends stay
                    // rounded.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(elevation.coerceIn(0f, 1f))
                            .height(spacing.trackHeight)
                            .clip(RoundedCornerShape(cornerRadius))
                            .background(AppTheme.colors.accent.copy(alpha = alpha), RectangleShape),
                    )
                }

                val increaseFocused = remember { mutableStateOf(false) }
                // Mirrors the minus button with its own focus flag; a press runs
                // onSecondaryAction, again only when selected.
                IconButton(
                    modifier = Modifier.onFocusChanged { state ->
                        increaseFocused.value = state.isFocused
                        if (state.isFocused) onClick()
                    },
                    colors = IconButtonDefaults.colors(
                        containerColor = AppTheme.colors.surface,
                        focusedContainerColor = AppTheme.colors.surface,
                    ),
                    border = IconButtonDefaults.border(
                        focusedBorder = Border(
                            border = AppTheme.strokes.focusStroke(spacing.tiny, 1f),
                            shape = CircleShape,
                        ),
                    ),
                    shape = IconButtonDefaults.shape(shape = CircleShape),
                    scale = IconButtonDefaults.scale(focusedScale = 1.1f),
                    onClick = { if (selected) onSecondaryAction() },
                ) {
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                        tint = (if (increaseFocused.value) AppTheme.colors.accent else AppTheme.colors.textPrimary)
                            .copy(alpha = alpha),
                    )
                }
            }
        }
    }
}
