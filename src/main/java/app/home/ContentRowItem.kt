/*
 * Renders one lazy-list entry as a continue-watching row, passing along the caller's lists,
 * callbacks and focus state. Each invocation keys a restore step on the selected index, works out
 * the initial focus index, and reads card settings from value and focusedByKey. The initial focus
 * index is 0 only when focusKey is true and posterFocusGlowEnabled is false, otherwise -1. Focus
 * changes flow back through onItemFocused, which records the index in lastFocusKey and sets
 * selectedTab to true.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * All state comes from the caller, and the mutable holders are the same objects handed to the row,
 * so writes made during focus changes are visible to whoever created them.
 */
internal class ContentRowItem(
    private val selected: MutableIntState,
    private val focus: PlaybackController,
    private val focusKey: Boolean,
    private val posterFocusGlowEnabled: Boolean,
    private val value: HomeUiState3,
    private val focusedByKey: PosterCardStyle,
    private val onRemove: List<Any?>,
    private val onDismiss: Function1<Any?, Unit>,
    private val badge: Function3<Any?, Any?, Any?, Unit>,
    private val itemTmdbIds: Function4<Any?, Any?, Any?, Any?, Unit>,
    private val focusLeftExitBehavior: Function1<CarouselItemKind, Unit>,
    private val focusKeys: Boolean,
    private val rememberedCollectionFolderKeys: Function1<CarouselItemKind, Unit>,
    private val horizontalContentPadding: Float,
    private val lastFocusKey: MutableIntState,
    private val rowFocusKey: Map<CarouselItemKind, Boolean>,
    private val rememberedFolderTabKeyByItemKey: FocusRequester,
    private val selectedTab: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Keyed on selected.value, so the effect runs on first composition and is cancelled and
        // relaunched whenever that index changes, each time with the same holder, controller and
        // focus requester.
        LaunchedEffect(selected.value) {
            restoreRowFocus(selected, focus, rememberedFolderTabKeyByItemKey)
        }
        val modifier = androidx.compose.foundation.layout.b_2.f(Modifier, 1.0f)
        // -1 means the row does not claim initial focus.
        val initialFocusIndex = if (!focusKey || posterFocusGlowEnabled) -1 else 0
        val showProgress = this.value.continueWatchingShowProgress
        val showLandscapeArtwork = this.value.continueWatchingShowLandscapeArtwork
        val cardStyle = this.value.continueWatchingCardStyle
        val cardWidth = this.focusedByKey.width
        // The two destructuring lambdas adapt badge and itemTmdbIds, which take separate
        // arguments, to callbacks that receive one value; a value with components a, b and c
        // becomes badge(a, b, c).
        ContinueWatchingRow(
            onRemove,
            onDismiss,
            { (first, second, third) -> badge(first, second, third) },
            { (first, second, third, fourth) -> itemTmdbIds(first, second, third, fourth) },
            focusLeftExitBehavior,
            focusKeys,
            rememberedCollectionFolderKeys,
            modifier,
            horizontalContentPadding = horizontalContentPadding,
            initialFocusIndex = initialFocusIndex,
            lastFocusKey = lastFocusKey,
            rowFocusKey = rowFocusKey,
            focus = focus,
            onItemFocused = { index: Int ->
                lastFocusKey.intValue = index
                selectedTab.value = true
            },
            focusRequester = rememberedFolderTabKeyByItemKey,
            showProgress = showProgress,
            showLandscapeArtwork = showLandscapeArtwork,
            cardStyle = cardStyle,
            cardWidth = cardWidth,
        )
    }
}
