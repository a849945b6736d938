/*
 * Draws a dim placeholder before the field's inner content while keyValue is empty.
 */
package com.teltavan.tv.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
internal fun SettingsKeyValueHint(keyValue: String, inner: @Composable () -> Unit) {
    // Placeholder shown while the key field is empty
    if (keyValue.isEmpty()) {
        Text(
            text = "Paste API key…",
            style = TextStyle(
                color = Color.White.copy(alpha = 0.30f),
                fontSize = 13.sp,
            ),
        )
    }
    // This is called in every case, so the field itself still renders next to the placeholder.
    inner()
}
