/*
 * Renders one preview card of a list, chosen by index, with an optional single-line release label
 * beneath it. Each item picks a FocusRequester: the selected preview's requester, the first item's
 * requester, or a per-id requester kept in stateCache. The constructor's callbacks are bound to
 * the preview at this index and handed to CardComponents.renderPreviewCard.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.dispatch.PaddingModifiers
import app.focus.FocusRequester
import app.profileselect.MeasureBounds
import app.theme2.ThemeWrapper.ColorsLocal
import app.theme2.ThemeTokens
import app.ui8.CardComponents
import app.ui8.PosterCardStyle
import ui.theme.Text
import ui.theme.TypographyLocal
import com.teltavan.tv.domain.model.MetaPreview as Preview

class PreviewItemContent2(
    private val previews: List<Preview>,
    private val selectedId: String,
    private val selectedState: FocusRequester,
    private val defaultState: FocusRequester,
    private val stateCache: MutableMap<String, FocusRequester>,
    private val isFocusable: (Preview) -> Boolean,
    private val onPreviewClick: (Preview) -> Unit,
    private val scrollState: PosterCardStyle,
    private val imageState: FocusRequester,
    private val backdropState: FocusRequester,
    private val onPreviewLongPress: (Preview) -> Unit,
    private val onPreviewFocus: (Preview) -> Unit,
    private val rowIndex: Int,
    private val onSelectedFocus: () -> Unit,
) : @Composable (MeasureBounds, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: MeasureBounds,
        index: Int,
    ) {
        // The index must lie within previews; an out-of-range index throws
        // IndexOutOfBoundsException.
        val previewState = previews[index]
        val isSelectedState = previewState.id == selectedId
        val isDefaultState = index == 0
        // Selection wins over position, so a selected preview at index 0 gets selectedState. Other
        // items get a requester cached by id, and getOrPut makes every item with the same id share
        // one requester, which stays the same after the item leaves and re-enters composition.
        val rememberedState = when {
            isSelectedState -> selectedState
            isDefaultState -> defaultState
            else -> remember(previewState.id) {
                stateCache.getOrPut(previewState.id) { FocusRequester() }
            }
        }
        Column {
            CardComponents.renderPreviewCard(
                preview = previewState,
                onClick = { onPreviewClick(previewState) },
                style = scrollState,
                showOverlay = true,
                isCurrent = true,
                isFocusable = isFocusable(previewState),
                onLongClick = rememberedState,
                onFocused = imageState,
                onLongClickCallback = backdropState,
                onFocusCallback = { onPreviewLongPress(previewState) },
                imageRatio = remember(onPreviewFocus, previewState, isSelectedState, rowIndex, onSelectedFocus) {
                    // Rebuilt whenever the focus callback, preview, selection, row index or
                    // selected-focus callback changes, so it never holds an old preview.
                    PreviewClickAction(onPreviewFocus, previewState, isSelectedState, rowIndex, onSelectedFocus, 0)
                },
            )
            val releaseInfoState = previewState.releaseInfo
            // A null or blank release string shows no label, so a string of only spaces is hidden.
            if (releaseInfoState != null && releaseInfoState.isNotBlank()) {
                // Same spacing on start, top and end; bottom keeps its default.
                val spacing = ThemeTokens.theme.small
                // The width matches the card style's width, so the ellipsis cuts the text at the
                // card's edge.
                Text(
                    text = releaseInfoState,
                    style = TypographyLocal.current.body,
                    color = ColorsLocal.current.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = PaddingModifiers.padding(
                        modifier = Modifier.width(scrollState.width),
                        start = spacing,
                        top = spacing,
                        end = spacing,
                    ),
                )
            }
        }
    }
}
