/*
 * Draws the body of a player settings dialog from state held by the caller: a scrolling list with
 * one button per item, an opacity row with minus and plus buttons around a filled bar and a
 * percentage, and a Cancel/Save row. Pressing a list button only writes its index into
 * colorScheme. Nothing is reported until Save passes colorScheme.value to onSelect, and Cancel
 * just calls onDismiss. The opacity value in typography is changed in place by its buttons and is
 * not part of either callback. The button at selectedIndex carries sliderState, so requesting
 * focus on sliderState moves focus to that entry.
 */
package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.teltavan.tv.R
import app.browse.focusBorders
import app.browse.teltaVanColors
import app.theme2.cornerRadii
import app.theme2.dimens

/**
 * Holds no state of its own. theme keeps the list's scroll position, colorScheme the pending list
 * index and typography the opacity percent, and all three are read and written directly, so the
 * caller sees each change as it happens.
 */
class PlayerSettingsDialogContent(
    private val theme: LazyListState,
    private val items: List<*>,
    private val selectedIndex: Int,
    private val sliderState: FocusRequester,
    private val colorScheme: MutableState<Int>,
    private val typography: MutableIntState,
    private val onDismiss: () -> Unit,
    private val onSelect: (Int) -> Unit,
) {
    /**
     * Being a ColumnScope extension, this can only be called from inside a Column's content, for
     * example within with(dialogContent) { Content() }; its own Column is limited to 360 dp of
     * height.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(modifier = Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
            // remember keeps one FocusRequester across recompositions, so focusEntry gets the same
            // instance each time instead of a new one on every pass.
            val listFocusRequester = remember { FocusRequester() }
            val spacing = dimens
            // Scroll position comes from the caller's theme state, so it is not reset when this
            // content recomposes.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().focusEntry(listFocusRequester),
                state = theme,
                contentPadding = PaddingValues(horizontal = spacing.contentSpacing),
                verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
            ) {
                // Each item becomes a button tied to its position: pressing the third item stores
                // 2 in colorScheme, not the item itself. With an empty list no buttons appear, and
                // Save passes whatever colorScheme already held.
                itemsIndexed(items) { index, item ->
                    Button(
                        onClick = { colorScheme.value = index },
                        modifier = Modifier
                            .fillMaxWidth()
                            .then(if (index == selectedIndex) Modifier.focusRequester(sliderState) else Modifier),
                    ) {
                        // item is typed as Any?, and Kotlin's toString on null gives the text
                        // null, so null entries still show a label.
                        Text(text = item.toString())
                    }
                }
            }
            Spacer(Modifier.height(spacing.sectionSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.contentSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 70 dp width gives the label the same width whatever its text, so the
                // bar always starts at the same place.
                Text(
                    text = stringResource(R.string.sub_opacity),
                    modifier = Modifier.width(70.dp),
                    color = teltaVanColors().textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Each press lowers typography by 10, stopping at 0, and takes effect at once;
                // Cancel does not undo it and Save does not pass it on.
                Button(
                    onClick = { typography.intValue = (typography.intValue - 10).coerceAtLeast(0) },
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(cornerRadii.medium)),
                    colors = ButtonDefaults.colors(
                        containerColor = teltaVanColors().surface,
                        focusedContainerColor = teltaVanColors().primary,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = focusBorders().stroke(spacing.focusBorderWidth, 1.0f),
                            shape = RoundedCornerShape(cornerRadii.medium),
                        ),
                    ),
                ) {
                    Text(text = "\u2212")
                }
                // Opacity bar: track with the filled share on top
                Box(
                    modifier = Modifier
                        .weight(1.0f)
                        .height(spacing.contentSpacing)
                        .clip(RoundedCornerShape(cornerRadii.small))
                        .background(teltaVanColors().surface),
                ) {
                    // The fill width is typography as a fraction of the track: 70 fills 0.7 of it
                    // and 0 leaves it empty. The buttons keep the value within 0–100, but the
                    // starting value comes from the caller and is not checked here.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(typography.intValue / 100.0f)
                            .height(spacing.contentSpacing)
                            .clip(RoundedCornerShape(cornerRadii.small))
                            .background(teltaVanColors().primary),
                    )
                }
                // Reads the same typography state as the bar, so both redraw together. From 95 a
                // plus press gives 105, which is cut to 100, and from 5 a minus press gives 0.
                Text(
                    text = "${typography.intValue}%",
                    color = teltaVanColors().textPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Mirror of the minus button: raises typography by 10, stopping at 100, applied at once.
                Button(
                    onClick = { typography.intValue = (typography.intValue + 10).coerceAtMost(100) },
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(cornerRadii.medium)),
                    colors = ButtonDefaults.colors(
                        containerColor = teltaVanColors().surface,
                        focusedContainerColor = teltaVanColors().primary,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = focusBorders().stroke(spacing.focusBorderWidth, 1.0f),
                            shape = RoundedCornerShape(cornerRadii.medium),
                        ),
                    ),
                ) {
                    Text(text = "+")
                }
            }
            Spacer(Modifier.height(spacing.sectionSpacing))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(spacing.contentSpacing),
            ) {
                // Cancel hands control straight to onDismiss, and any index already written to
                // colorScheme stays there unless the caller resets it.
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1.0f),
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(cornerRadii.medium)),
                    colors = ButtonDefaults.colors(
                        containerColor = teltaVanColors().surface,
                        focusedContainerColor = teltaVanColors().primary,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = focusBorders().stroke(spacing.focusBorderWidth, 1.0f),
                            shape = RoundedCornerShape(cornerRadii.medium),
                        ),
                    ),
                ) {
                    Text(text = "Cancel")
                }
                // Save reports the most recently pressed list index, or colorScheme's starting
                // value if no item was pressed, and that need not equal selectedIndex.
                Button(
                    onClick = { onSelect(colorScheme.value) },
                    modifier = Modifier.weight(1.0f),
                    shape = ButtonDefaults.shape(shape = RoundedCornerShape(cornerRadii.medium)),
                    colors = ButtonDefaults.colors(
                        containerColor = teltaVanColors().surface,
                        focusedContainerColor = teltaVanColors().primary,
                    ),
                    border = ButtonDefaults.border(
                        focusedBorder = Border(
                            border = focusBorders().stroke(spacing.focusBorderWidth, 1.0f),
                            shape = RoundedCornerShape(cornerRadii.medium),
                        ),
                    ),
                ) {
                    Text(text = "Save")
                }
            }
        }
    }
}
