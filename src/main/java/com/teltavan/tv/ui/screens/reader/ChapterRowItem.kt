package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One chapter row: its label and a short note; the row that takes first focus gets focusRequester. */
@Composable
internal fun ChapterRowItem(label: String, sub: String, focusRequester: FocusRequester?, onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    Row(
        Modifier.fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .background(if (focused) Color(0xFF0C4A6E) else Color(0xFF1E293B), RoundedCornerShape(6.dp))
            .border(if (focused) 2.dp else 0.dp, Color(0xFF38BDF8), RoundedCornerShape(6.dp))
            .clickable(interaction, null, onClick = onClick)
            .padding(16.dp, 10.dp)
            .testTag("chapter:$label"),
    ) {
        Text(label, color = Color.White, fontSize = 16.sp, modifier = Modifier.weight(1f))
        Text(sub, color = Color(0xFF38BDF8), fontSize = 14.sp)
    }
}
