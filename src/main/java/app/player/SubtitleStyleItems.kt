/*
 * Draws one row of a subtitle style editor, chosen by itemIndex, as a label, a current value and
 * decrement and increment actions. Most actions build a new SubtitleStyleSettings with copy and
 * send it to onValueChange. Opacity instead sends only the new float to onOpacityChange. No row
 * clamps the new value itself, so any limits depend on the callbacks. The invoke operator extends
 * MeasureBounds and runs in that receiver's scope.
 */
package app.player

import androidx.compose.ui.res.stringResource

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.profileselect.MeasureBounds
import com.teltavan.tv.R
import com.teltavan.tv.data.local.SubtitleStyleSettings
import keyscroll.StringResources
import kotlin.math.roundToInt

class SubtitleStyleItems(
    private val settings: SubtitleStyleSettings,
    private val onReset: () -> Unit,
    private val colorMap: Map<String, Color>,
    private val onValueChange: (SubtitleStyleSettings) -> Unit,
    private val onOpacityChange: (Float) -> Unit,
    private val itemIndex: Int,
) {
    @Composable
    operator fun MeasureBounds.invoke() {
        // Indexes 0 to 4 pick a specific row. Every other index, negatives included, shows the
        // bottom offset row, which steps by 5, e.g. 10 becomes 5 or 15.
        when (itemIndex) {
            // Font size steps by 2, e.g. 20 becomes 18 or 22.
            0 -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_font_size),
                values = SingleChannelGroup(
                    currentValue = settings.fontSize,
                    onDecrement = {
                        onValueChange(settings.copy(fontSize = settings.fontSize - 2))
                    },
                    onIncrement = {
                        onValueChange(settings.copy(fontSize = settings.fontSize + 2))
                    },
                ),
            )

            // Both arrows flip bold, so either direction toggles it.
            1 -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_bold),
                values = SingleChannelGroup(
                    currentValue = if (settings.bold) stringResource(R.string.subtitle_style_on) else StringResources.stringResource(
                        R.string.subtitle_style_off
                    ),
                    onDecrement = { onValueChange(settings.copy(bold = !settings.bold)) },
                    onIncrement = { onValueChange(settings.copy(bold = settings.bold.not())) },
                ),
            )

            // The name is shown with its first letter capitalised, e.g. "yellow" appears as
            // "Yellow". The accent colour is null when the name is not a colorMap key. The arrows
            // walk colorMap's keys through previousKey and nextKey.
            2 -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_text_color),
                values = SingleChannelGroup(
                    currentValue = settings.colorName.replaceFirstChar { char -> char.uppercaseChar() },
                    accentColor = colorMap[settings.colorName],
                    onDecrement = {
                        onValueChange(settings.copy(colorName = previousKey(colorMap, settings.colorName)))
                    },
                    onIncrement = {
                        onValueChange(settings.copy(colorName = nextKey(colorMap, settings.colorName)))
                    },
                ),
            )

            // Shown as a rounded percentage, e.g. 0.8 displays as 80%. Each arrow moves the raw
            // value by 0.1.
            3 -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_text_opacity),
                values = SingleChannelGroup(
                    currentValue = "${(settings.textOpacity * 100).roundToInt()}%",
                    onDecrement = {
                        onOpacityChange(settings.textOpacity - 0.1f)
                    },
                    onIncrement = {
                        onOpacityChange(settings.textOpacity + 0.1f)
                    },
                ),
            )

            // Outline toggles the same way as bold: either arrow flips it.
            4 -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_outline),
                values = SingleChannelGroup(
                    currentValue = if (settings.outlineEnabled) stringResource(R.string.subtitle_style_on) else StringResources.stringResource(
                        R.string.subtitle_style_off
                    ),
                    onDecrement = { onValueChange(settings.copy(outlineEnabled = settings.outlineEnabled.not())) },
                    onIncrement = { onValueChange(settings.copy(outlineEnabled = !settings.outlineEnabled)) },
                ),
            )

            else -> StateUtils.styleRow(
                label = stringResource(R.string.subtitle_style_bottom_offset),
                values = SingleChannelGroup(
                    currentValue = "${settings.bottomOffset}",
                    onDecrement = {
                        onValueChange(settings.copy(bottomOffset = settings.bottomOffset - 5))
                    },
                    onIncrement = {
                        onValueChange(settings.copy(bottomOffset = settings.bottomOffset + 5))
                    },
                ),
            )
        }
    }
}
