package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

// The colours the style rail offers for the text and for the outline.
private val textColors = listOf(Color.White to "White", Color.Yellow to "Yellow", Color.Cyan to "Cyan", Color.Green to "Green")
private val outlineColors = listOf(Color.Black to "Black", Color.DarkGray to "Dark gray", Color.Blue to "Blue")

/**
 * The subtitle style rail that the subtitle overlay's "Style & Delay" entry opens: size, text colour,
 * outline, bold, position, delay, and Reset Defaults. Focus enters at the size stepper.
 */
@Composable
fun SubtitleStyleRail(style: SubtitleStyleSettings, viewModel: PlayerViewModel, focusRequester: FocusRequester) {
    LazyColumn(Modifier.width(360.dp).heightIn(max = 320.dp).testTag("subtitle_style_rail"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item { FontSizeSectionContent(style, viewModel, focusRequester) }
        item { SubtitleTextColorItem(textColors, style, viewModel)(this) }
        item { SubtitleOutlineItem(style, viewModel, outlineColors)(this) }
        item { SubtitleBoldItem(style, viewModel)(this) }
        item { PositionStyleItem(style, viewModel) }
        item { SubtitleDelayStyleItem(style, viewModel) }
        item { ResetDefaultsStyleItem(viewModel) }
    }
}

/** A titled group of the style rail. */
@Composable
fun StyleSectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.background(Color.White.copy(alpha = 0.08f)).padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, color = Color.White.copy(alpha = 0.7f))
        content()
    }
}

/** An on/off entry: its label, marked while [selected]. */
@Composable
fun ToggleCard(label: String, selected: Boolean, onClick: () -> Unit) = OverlayCard(label = label, onClick = onClick, selected = selected)

/** A value with a minus before it and a plus after it; [firstItemFocus] reaches the minus. */
@Composable
fun StepperRow(value: String, onMinus: () -> Unit, onPlus: () -> Unit, firstItemFocus: FocusRequester? = null) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Surface(onClick = onMinus, modifier = (if (firstItemFocus != null) Modifier.focusRequester(firstItemFocus) else Modifier).semantics { contentDescription = "minus" }) {
            Text("−", modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp))
        }
        Text(value, color = Color.White, modifier = Modifier.testTag("stepper_value"))
        Surface(onClick = onPlus, modifier = Modifier.semantics { contentDescription = "plus" }) {
            Text("+", modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp))
        }
    }
}

/** One chip per colour; the chosen one ([selected], an ARGB int) is ringed; [onSelect] gets the chip's ARGB. */
@Composable
fun ColorChipRow(colors: List<Pair<Color, String>>, selected: Int, onSelect: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        colors.forEach { (color, name) ->
            val argb = color.toArgb()
            Surface(onClick = { onSelect(argb) }, modifier = Modifier.semantics { contentDescription = name }) {
                Row(Modifier.size(28.dp).background(color, CircleShape)
                    .then(if (argb == selected) Modifier.border(2.dp, AccentColor, CircleShape) else Modifier)) {}
            }
        }
    }
}
