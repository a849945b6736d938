/*
 * Draws one preview card of a trailer list inside a lazy list, with an optional release-info line
 * under it. For each index it picks a focus requester, wires clicks to the supplied callbacks and
 * passes the shared up-focus target to the card.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppSpacing
import app.theme2.ThemeWrapper
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import com.teltavan.tv.domain.model.CardDepthSurface
import ui.theme.Text
import ui.theme.TypographyLocal

class MetaPreviewRow(
    private val items: List<TrailerListItem>,
    private val selectedId: String?,
    private val selectedFocus: FocusRequester,
    private val unselectedFocus: FocusRequester,
    private val focusRequesters: MutableMap<String, FocusRequester>,
    private val onSelect: (TrailerListItem) -> Unit,
    private val cardStyle: PosterCardStyle,
    private val upFocus: FocusRequester,
    private val onSelectTrailer: (TrailerListItem) -> Unit,
    private val leftFocus: Int,
    private val onDragStart: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val preview = item.preview
        val isSelected = preview.id == selectedId
        // Picks the requester by rule. For example, with selectedId "b" and items a, b, c: a at
        // index 0 gets unselectedFocus, b gets selectedFocus, and c gets its own requester from
        // the map.
        val focusRequester: FocusRequester =
            if (isSelected) {
                selectedFocus
            } else if (index == 0) {
                unselectedFocus
            } else {
                // A new requester is created only the first time an id is seen. The map and
                // remember, keyed by the preview id, give the same item the same requester across
                // recompositions.
                remember(preview.id) { focusRequesters.getOrPut(preview.id) { FocusRequester() } }
            }
        Column {
            // A click always calls onSelect. The vibration click on the selected item calls
            // onDragStart when leftFocus is positive. In every other case it calls
            // onSelectTrailer.
            CardComponents.previewCard(
                preview = item.preview,
                onClick = { onSelect(item) },
                cardWidth = null,
                style = cardStyle,
                showTitle = true,
                showYearMeta = true,
                seeMoreAffordanceEnabled = false,
                focusRequester = focusRequester,
                focusUpRequester = upFocus,
                onFocused = null,
                owningRoot = CardDepthSurface.TRAILERS,
                onRequestNext = null,
                vibrationClick = {
                    if (isSelected && leftFocus > 0) onDragStart() else onSelectTrailer(item)
                },
            )
            val releaseInfo = preview.releaseInfo
            // The line is drawn only for non-blank release info. It matches the card width and is
            // cut to one ellipsized line.
            if (!releaseInfo.isNullOrBlank()) {
                val spacing = AppSpacing.Default.spacingXs
                Text(
                    text = releaseInfo,
                    modifier = Modifier.width(cardStyle.width).padding(start = spacing, top = spacing, end = spacing),
                    color = ThemeWrapper.ColorsLocal.current.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TypographyLocal.current.textStyle
                )
            }
        }
    }
}
