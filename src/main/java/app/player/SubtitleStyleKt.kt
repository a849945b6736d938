/*
 * Draws a subtitle-style editor panel for TV using Compose for TV surfaces. SubtitleStyleEditor
 * reads a SubtitleStyleSettings value and lays out three columns of OptionRow cards. Each control
 * only sends a SubtitleStyleEvent through onEvent and never changes the settings itself, so the
 * panel changes only when the caller applies the event and passes new settings back. ColorSwatch,
 * ActionButton, SwitchButton and CaptionLabel are the controls inside those cards, and top-level
 * values hold the shared presets and sizes. On first composition, focus goes to the font-size
 * decrease button.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.teltavan.tv.R
import com.teltavan.tv.data.local.SubtitleStyleSettings
import com.teltavan.tv.ui.theme.LocalFocusBorder
import app.theme2.ThemeTokens

/**
 * Text-colour choices shown as swatches. A swatch counts as selected only when textColor equals
 * one of these exact values, so a stored colour outside this list leaves no swatch checked.
 */
val colorPresets = listOf(
    Color.White,
    Color(0xFFD9D9D9),
    Color(0xFFFFD700),
    Color(0xFF00E5FF),
    Color(0xFFFF5C5C),
    Color(0xFF00FF88),
)

/**
 * Outline-colour choices, matched against outlineColor by plain equality in the same way as
 * colorPresets.
 */
val outlinePresets = listOf(
    Color.Black,
    Color.White,
    Color(0xFF00E5FF),
    Color(0xFFFF5C5C),
)

val edgePadding = ThemeTokens.theme.md

/**
 * Width of the three option columns plus the two edgePadding gaps between them, so the title row
 * lines up with the columns below. For example, an md of 16.dp gives 32 + 660 = 692.dp. The 220.dp
 * literal matches rowWidth, so both must change together, and this value needs edgePadding
 * declared above it.
 */
val panelWidth = (edgePadding * 2) + (220.dp * 3)

@Composable
fun ColorSwatch(
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Light swatches get dark content, dark swatches get light content
    val isLight = (color.red + color.green + color.blue) / 3f > 0.5f
    // Tracks focus locally because the ring modifier is chosen during composition rather than by
    // the Surface's own focus styling.
    var focused by remember { mutableStateOf(false) }

    // Focus takes priority over selection: a focused swatch shows the theme focus stroke even when
    // selected, and the white hairline appears only on unfocused selected swatches.
    val ring = if (focused) {
        val stroke = LocalFocusBorder.current.stroke(ThemeTokens.theme.hairline, 1f)
        Modifier.border(stroke.width, stroke.brush, CircleShape)
    } else if (selected) {
        Modifier.border(ThemeTokens.theme.hairline, Color.White, CircleShape)
    } else {
        Modifier
    }

    // The check mark colour follows the brightness test above. For gold 0xFFD700 the average is (1
    // + 0.84 + 0) / 3 ≈ 0.61, which is above 0.5, so the check is black; on Color.Black the
    // average is 0, so it is white.
    val contentColor = if (isLight) Color.Black else Color.White

    // The focused colours equal the normal ones, so a swatch keeps its true colour when focused
    // and only the ring signals focus.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .size(30.dp)
            .then(ring)
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = color,
            contentColor = contentColor,
            focusedContainerColor = color,
            focusedContentColor = contentColor
        )
    ) {
        // The check is the only mark of selection inside the circle; the white hairline ring also
        // signals it, but only while unfocused.
        if (selected) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Card with a small label at the top-left and the caller's content below it. The caller's modifier
 * sets the card's size, and this function adds the clip, tint and inner padding.
 */
@Composable
fun OptionRow(
    label: String,
    centered: Boolean = true,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .padding(ThemeTokens.theme.md)
    ) {
        // The label sits in its own layer pinned to the top, so it stays fixed whether the content
        // is centred or top-aligned.
        Column(modifier = Modifier.align(Alignment.TopStart)) {
            Row(
                modifier = Modifier.padding(bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = label,
                    color = Color.White.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }

        // When centered is true, the content is vertically centred in the card's height; otherwise
        // it starts at the top. The 14.dp top padding keeps it clear of the label in both cases.
        val contentAlignment = if (centered) Alignment.CenterStart else Alignment.TopStart
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(contentAlignment)
                .padding(top = 14.dp),
            contentAlignment = contentAlignment
        ) {
            content()
        }
    }
}

/**
 * Optional caption above a horizontal row of controls. The caption is left out when the title is
 * null, empty or only whitespace.
 */
@Composable
fun SectionHeader(title: String? = null, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

@Composable
fun SubtitleStyleEditor(
    subtitleStyle: SubtitleStyleSettings,
    onEvent: (SubtitleStyleEvent) -> Unit,
    modifier: Modifier
) {
    // Move focus into the editor once it is shown
    val focusRequester = remember { FocusRequester() }
    // Runs once when the editor enters composition. requestFocus needs a composed node carrying
    // this requester, which is the font-size decrease button below.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Column(
        modifier = modifier
            .width(760.dp)
            .height(330.dp)
            .clip(RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp))
            .background(Color(0xFF101010))
            .padding(
                start = ThemeTokens.theme.lg,
                top = 22.dp,
                end = ThemeTokens.theme.lg,
                bottom = 10.dp
            )
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Constrained to panelWidth so the title's start edge lines up with the first option
            // column rather than the panel edge.
            Row(
                modifier = Modifier.width(panelWidth),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.subtitle_style_title),
                    color = Color.White,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // The three columns are separated by edgePadding and centred as a group, which is the
        // layout panelWidth assumes.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(edgePadding, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)) {
                // Font Size
                OptionRow(
                    label = stringResource(R.string.subtitle_style_font_size),
                    modifier = Modifier.width(rowWidth).height(rowHeight)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)
                    ) {
                        // Sends the current size minus 2 without bounding it here; any lower or
                        // upper limit must come from whoever handles the event. For example, 20sp
                        // sends SetFontSize(18).
                        ActionButton(
                            Icons.Default.Remove,
                            onClick = { onEvent(SubtitleStyleEvent.SetFontSize(subtitleStyle.fontSizeSp - 2)) },
                            modifier = Modifier.focusRequester(focusRequester)
                        )

                        CaptionLabel("${subtitleStyle.fontSizeSp}sp")

                        ActionButton(Icons.Default.Add, onClick = { onEvent(SubtitleStyleEvent.SetFontSize(subtitleStyle.fontSizeSp + 2)) })
                    }
                }

                // Bold
                OptionRow(
                    label = stringResource(R.string.subtitle_style_bold),
                    modifier = Modifier.width(rowWidth).height(rowHeight)
                ) {
                    // ToggleBold carries no value, so the handler decides the new state from its
                    // own copy of the settings.
                    SwitchButton(checked = subtitleStyle.isBold, onClick = { onEvent(SubtitleStyleEvent.ToggleBold) })
                }
            }

            // This column is taller than the others because the text-colour card is 140.dp rather
            // than rowHeight.
            Column(verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)) {
                // Text Color
                OptionRow(
                    label = stringResource(R.string.subtitle_style_text_color),
                    centered = false,
                    modifier = Modifier.width(rowWidth).height(140.dp)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)
                    ) {
                        colorPresets.forEach { color ->
                            ColorSwatch(
                                color = color,
                                selected = subtitleStyle.textColor == color,
                                onClick = { onEvent(SubtitleStyleEvent.SetTextColor(color)) }
                            )
                        }
                    }
                }

                // Outline
                OptionRow(
                    label = stringResource(R.string.subtitle_style_outline),
                    centered = false,
                    modifier = Modifier.width(rowWidth).height(rowHeight)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)
                    ) {
                        outlinePresets.forEach { color ->
                            ColorSwatch(
                                color = color,
                                selected = subtitleStyle.outlineColor == color,
                                onClick = { onEvent(SubtitleStyleEvent.SetOutlineColor(color)) }
                            )
                        }
                    }
                }
            }

            Column(verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)) {
                // Bottom offset
                OptionRow(
                    label = stringResource(R.string.subtitle_style_bottom_offset),
                    modifier = Modifier.width(rowWidth).height(rowHeight)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xxs)
                    ) {
                        // Bottom offset moves in 8px steps and, like font size, is sent unbounded.
                        // For example, 48px sends SetBottomOffset(40) or SetBottomOffset(56).
                        ActionButton(Icons.Default.Remove, onClick = { onEvent(SubtitleStyleEvent.SetBottomOffset(subtitleStyle.bottomOffsetPx - 8)) })

                        CaptionLabel("${subtitleStyle.bottomOffsetPx}px")

                        ActionButton(Icons.Default.Add, onClick = { onEvent(SubtitleStyleEvent.SetBottomOffset(subtitleStyle.bottomOffsetPx + 8)) })
                    }
                }

                // Defaults
                OptionRow(
                    label = stringResource(R.string.subtitle_style_defaults),
                    modifier = Modifier.width(rowWidth).height(rowHeight)
                ) {
                    // Reset carries no values; restoring the defaults is left to the event
                    // handler.
                    ActionButton(Icons.Default.Refresh, onClick = { onEvent(SubtitleStyleEvent.Reset) })
                }
            }
        }
    }
}

/**
 * These top-level sizes are read only inside composables at run time, so declaring them after
 * SubtitleStyleEditor does not affect the values it sees.
 */
val rowWidth = 220.dp
val rowHeight = 102.dp

/**
 * Square icon button sized by the theme's iconButton token; focus is shown only by the brighter
 * container.
 */
@Composable
fun ActionButton(
    icon: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier.size(ThemeTokens.theme.iconButton),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.16f),
            contentColor = Color.White,
            focusedContainerColor = Color.White.copy(alpha = 0.28f),
            focusedContentColor = Color.White
        )
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun SwitchButton(
    checked: Boolean,
    onClick: () -> Unit
) {
    // The container is brighter when checked (0.18 versus 0.08 alpha), and focus always uses 0.28
    // alpha, so the checked state is visible only through the ON/OFF text while focused.
    Button(
        onClick = onClick,
        shape = ButtonDefaults.shape(shape = RoundedCornerShape(10.dp)),
        colors = ButtonDefaults.colors(
            containerColor = if (checked) Color.White.copy(alpha = 0.18f) else Color.White.copy(alpha = 0.08f),
            focusedContainerColor = Color.White.copy(alpha = 0.28f)
        )
    ) {
        Text(
            text = if (checked) "ON" else "OFF",
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
fun CaptionLabel(title: String) {
    // The 52.dp minimum width keeps the plus and minus buttons from shifting between short values
    // such as "8sp" and "24sp". No wrapping and one line keep longer values on a single row.
    Box(
        modifier = Modifier
            .widthIn(min = 52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = 0.12f))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            color = Color.White,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
