/*
 * Fills a lazy list builder with up to three sections in order: one item per primaryItems entry, a
 * "role_divider" slot when both lists are non-empty, then one item per secondaryItems entry. Both
 * item groups get the same theme spacing, widths, focus requesters, labels, callbacks and colors
 * state, and each is also handed the other list. The builder is driven only through addItems and
 * addSlot, so the order of these calls sets the order of the sections.
 */
package app.ui.detail2

import app.catalog.EditorCallbackLambda
import app.catalog.RowKindMapper
import app.profileselect.ContentBuilder
import app.state.ItemIndexProvider
import app.state.MutableState
import app.text.range.ParamSwitchFunction
import app.theme2.ThemeTokens
import focus.FocusRequester
import runtime.ComposableLambda
import androidx.compose.ui.Modifier
class LazyRowContent2(val totalWidth: Float, val spacing: Float, val primaryItems: List<Any?>, val secondaryItems: List<Any?>, val initialIndex: Int?, val primaryStyle: FocusRequester, val secondaryStyle: FocusRequester, val labels: Map<Any?, Any?>, val theme: Modifier, val onSelect: (Any?) -> Unit, val columns: Int, val onEmpty: () -> Unit, val itemContent: (Any?) -> Unit, val colors: MutableState<Any?>) : (ContentBuilder) -> Unit {
    override fun invoke(builder: ContentBuilder) {
        // itemSpacing is read from ThemeTokens once per invocation and passed into both item
        // groups.
        val itemSpacing = ThemeTokens.theme.itemSpacing
        val rowWidth = totalWidth
        val gap = spacing
        // The divider's width is rowWidth minus gap, so totalWidth 300 with spacing 16 gives 284.
        val dividerWidth = rowWidth - gap
        val collection = primaryItems
        // The primary group is skipped entirely when its list is empty, while the secondary group
        // below is always added, with a count of zero when it is empty.
        if (!collection.isEmpty()) {
            builder.addItems(
                collection.size,
                EditorCallbackLambda(ParamSwitchFunction(9), collection, 5),
                RowKindMapper(collection, 8),
                ComposableLambda(
                    2039820996,
                    CastMemberItem(
                        collection,
                        collection,
                        secondaryItems,
                        itemSpacing,
                        initialIndex,
                        primaryStyle,
                        secondaryStyle,
                        labels,
                        theme,
                        rowWidth,
                        gap,
                        onSelect,
                        columns,
                        onEmpty,
                        itemContent,
                        colors
                    ),
                    true
                )
            )
        }
        // The divider appears only between two non-empty groups, so a lone group gets no stray
        // separator.
        if (primaryItems.isNotEmpty() && secondaryItems.isNotEmpty()) {
            builder.addSlot(
                "role_divider",
                ComposableLambda(
                    -1589185975,
                    CardItemContent(gap, dividerWidth),
                    true
                )
            )
        }
        val collection1 = secondaryItems
        val lambda = itemContent
        builder.addItems(
            collection1.size,
            ItemIndexProvider(ParamSwitchFunction(10), collection1, 1),
            CardTypeKeyProvider(
                collection1,
                0
            ),
            ComposableLambda(
                2039820996,
                CastMemberItem2(
                    collection1,
                    initialIndex,
                    collection,
                    primaryStyle,
                    secondaryStyle,
                    itemSpacing,
                    labels,
                    theme,
                    rowWidth,
                    gap,
                    onSelect,
                    columns,
                    onEmpty,
                    lambda,
                    colors
                ),
                true
            )
        )
    }
}
