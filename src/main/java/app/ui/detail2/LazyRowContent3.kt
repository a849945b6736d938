/*
 * Hands a list of media items to the content scope as one entry per item. Every layout setting,
 * callback, state and the image loader goes unchanged into one EpisodeRowContent, which is wrapped
 * by o1.s_2 and passed to content.q with the item count and two RowKindMapper objects.
 */
package app.ui.detail2

import app.catalog.RowKindMapper

class LazyRowContent3(
    private val items: List<MediaItem>,
    private val columns: Int,
    private val arrangement: z1.x_2,
    private val reverseLayout: Boolean,
    private val contentPadding: z1.x_2,
    private val verticalAlignment: z1.x_2,
    private val onItemClick: Function1<MediaItem, Unit>,
    private val spacing: j0.f_2,
    private val onItemFocus: Function1<MediaItem, Unit>,
    private val focusState: p5.p_2,
    private val selectionState: p5.k,
    private val leftContent: e1.l1_2<MediaItem?>,
    private val rightContent: e1.l1_2<MediaItem?>,
    private val itemWidth: Long,
    private val imageLoader: f3.q0_2,
) : Function1<e0.i_2, Unit> {

    override fun invoke(content: e0.i_2) {
        val totalItems = items.size
        // Both mappers read the same items list, so their results line up with totalItems by
        // index; only this one also gets a FormatLambda.
        val keyProvider = RowKindMapper(items, 17, FormatLambda(13))
        val keyGenerator = RowKindMapper(items, 18)
        val row = EpisodeRowContent(
            items,
            columns,
            arrangement,
            reverseLayout,
            contentPadding,
            verticalAlignment,
            onItemClick,
            spacing,
            onItemFocus,
            focusState,
            selectionState,
            leftContent,
            rightContent,
            itemWidth,
            imageLoader,
        )
        content.q(
            totalItems,
            keyProvider,
            keyGenerator,
            o1.s_2(802480018, row, true),
        )
    }
}
