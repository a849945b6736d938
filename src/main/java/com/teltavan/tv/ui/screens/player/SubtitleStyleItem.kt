/*
 * Draws the "Style & Delay" row, shown selected while the style rail is open. Clicking it opens
 * that rail and clears the chosen language, the reverse of what a language click does.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** "Style & Delay" entry that opens the subtitle style/delay rail. */
class SubtitleStyleItem(
    private val showStyleRail: MutableState<Boolean>,
    private val selectedLanguage: MutableState<String?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        OverlayCard(
            label = "✦  Style & Delay",
            selected = showStyleRail.value,
            onClick = {
                showStyleRail.value = true
                selectedLanguage.value = null
            },
        )
    }
}
