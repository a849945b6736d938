/*
 * Fills a lazy list builder with the cards of one catalog row. Each invoke reads row.catalog.items
 * once and derives two helpers from that same list. It bundles the list and every constructor
 * value into one CatalogRowItem2, which is wrapped and handed to the builder together with the
 * item count. The class keeps no state of its own: all focus, hover, press, selection, visibility
 * and trailer values arrive as state objects and callbacks and are forwarded unchanged.
 */
package app.home

import app.text.range.ParamSwitchFunction
import app.ui.detail2.CardTypeKeyProvider
import com.teltavan.tv.domain.model.ContinueWatchingCardStyle
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget

class CatalogRowLazyContent(
    private val row: HeroCarouselRow,
    private val cardIndex: Map<String, Any?>,
    private val itemSpacing: Float,
    private val itemSize: Float,
    private val showTitles: Boolean,
    private val showBadges: Boolean,
    private val cardStyle: ContinueWatchingCardStyle,
    private val cornerRadius: Float,
    private val onItemClick: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
    private val enabled: Boolean,
    private val focusState: e1.k3_2<Any?>,
    private val hoverState: e1.k3_2<Any?>,
    private val itemContent: (Any?, Any?, Any?) -> Unit,
    private val pressedState: e1.k3_2<Any?>,
    private val selectedState: e1.k3_2<Any?>,
    private val onFocus: () -> Unit,
    private val onBlur: () -> Unit,
    private val visibleState: e1.k3_2<Any?>,
    private val onKey: (Any?, Any?) -> Unit,
    private val focusRequester: e1.l1_2<Any?>,
    private val onScroll: (Any?) -> Unit,
    private val isLoading: Boolean,
    private val hasTrailer: Boolean,
    private val trailerState: e1.k3_2<Any?>,
    private val startOffset: Float,
    private val endOffset: Float,
    private val topOffset: Float,
    private val bottomOffset: Float,
    private val edgeOffset: Float,
    private val canPlayTrailer: Boolean,
    private val trailerMuted: Boolean,
    private val trailerTarget: FocusedPosterTrailerPlaybackTarget,
    private val onTrailerStart: () -> Unit,
    private val onTrailerStop: () -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onLongPress: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
    private val headerContent: (Any?, Any?, Any?) -> Unit,
    private val onRowEvent: (Any?, Any?) -> Unit,
    private val onReset: () -> Unit,
    private val onIndex: (Any?) -> Unit,
    private val scrollState: e1.l1_2<Any?>,
) : (e0.i_2) -> Unit {

    override fun invoke(builder: e0.i_2) {
        // Read on each invoke, so a changed row list is picked up on the next build; the count,
        // both helpers and the content all use this one list.
        val items = row.catalog.items
        val typeProvider = ParamSwitchFunction(15)
        val itemCount = items.size

        val keyProvider = e1.y0(typeProvider, items, 5)
        val keyFactory = CardTypeKeyProvider(items, 2)

        // Arguments are positional and many share a type (several Float, Boolean, state and
        // callback parameters), so a swapped pair still compiles but routes values to the wrong
        // slot; keep this order aligned with CatalogRowItem2's constructor.
        val rowContent = CatalogRowItem2(
            items,
            cardIndex,
            row,
            itemSpacing,
            itemSize,
            showTitles,
            showBadges,
            cardStyle,
            cornerRadius,
            onItemClick,
            onItemLongClick,
            enabled,
            focusState,
            hoverState,
            itemContent,
            pressedState,
            selectedState,
            onFocus,
            onBlur,
            visibleState,
            onKey,
            focusRequester,
            onScroll,
            isLoading,
            hasTrailer,
            trailerState,
            startOffset,
            endOffset,
            topOffset,
            bottomOffset,
            edgeOffset,
            canPlayTrailer,
            trailerMuted,
            trailerTarget,
            onTrailerStart,
            onTrailerStop,
            onSelect,
            onLongPress,
            onDismiss,
            headerContent,
            onRowEvent,
            onReset,
            onIndex,
            scrollState,
        )

        // itemCount comes from the same list as keyProvider and keyFactory, so all three stay in
        // step for a given build.
        builder.q(
            itemCount, keyProvider, keyFactory,
            o1.s_2(2039820996, rowContent, true)
        )
    }
}
