/*
 * Draws one lazy list row per Stremio stream and hands a click on it to streamSourceAction with
 * the view model.
 */
package com.teltavan.tv.ui.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

import com.teltavan.tv.data.stremio.StremioStream

internal class StremioSourceItemContent(
    private val items: List<StremioStream>,
    private val firstFocusRequester: FocusRequester?,
    private val viewModel: PlayerViewModel,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        val stream = items[index]
        // Falls back from name to title, then to the literal "Stream" when both are null.
        val title = stream.name ?: stream.title ?: "Stream"
        // Null parts are dropped before joining; the title is added only if it differs from the
        // name, and the description contributes just its first line.
        val subtitle = listOfNotNull(
            stream.addonName,
            stream.title?.takeIf { it != stream.name },
            stream.description?.lines()?.firstOrNull(),
        ).joinToString(" • ")
        SourceListItemCard(
            title = title,
            subtitle = subtitle,
            localFocusRequester = if (index == 0) firstFocusRequester else null,
        ) {
            streamSourceAction(viewModel, stream)
        }
    }
}
