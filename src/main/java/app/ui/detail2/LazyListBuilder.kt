/*
 * Builds the items of a lazy list from a list. Invoking the builder casts its argument to the list
 * scope and makes one q call that covers every entry of items, passing the entry count, a key
 * mapper, a content-type mapper and wrapped row content. The kind field picks which key and type
 * lambdas are paired with the list and which ListRowContent variant draws each row.
 */
package app.ui.detail2

import app.browse.IndexedKeyLambda
import app.cards.PreviewKeyLambda
import app.catalog.EditorCallbackLambda
import app.catalog.RowKindMapper
import app.discover.ItemContentTypeLambda

/** Adds one LazyColumn item per entry of [items]; [kind] selects the key and content-type lambdas. */
class LazyListBuilder(
    @JvmField val items: List<*>,
    @JvmField val expandedMap: Map<*, *>,
    @JvmField val isExpanded: Boolean,
    @JvmField val state: z1.x_2,
    @JvmField val content: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * p1 must be an e0.i_2 scope. Any other type fails the cast with ClassCastException before
     * anything is added.
     */
    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val scope = p1 as e0.i_2
        when (kind) {
            0 -> {
                val keyLambda = ItemKeyLambda(17)
                val list = items
                val size = list.size
                val keyMapper = EditorCallbackLambda(keyLambda, list, 11)
                val typeMapper = RowKindMapper(list, 19)
                // items is passed twice, along with expandedMap, isExpanded, state and content.
                // The trailing number picks the row variant and equals this branch's kind, as it
                // does in the other branches.
                val rowContent = ListRowContent(list, expandedMap, isExpanded, list, state, content, 0)
                scope.q(size, keyMapper, typeMapper, o1.s_2(802480018, rowContent, true))
                return Unit
            }
            1 -> {
                val keyLambda = io.ktor.network.sockets.b_2(25)
                val list = items
                val size = list.size
                val keyMapper = EditorCallbackLambda(keyLambda, list, 20)
                val typeMapper = RowKindMapper(list, 24)
                val rowContent = ListRowContent(list, expandedMap, isExpanded, list, state, content, 1)
                scope.q(size, keyMapper, typeMapper, o1.s_2(802480018, rowContent, true))
                return Unit
            }
            else -> {
                // Every kind other than 0 and 1 lands here and uses IndexedKeyLambda and
                // ItemContentTypeLambda instead of the catalog mappers.
                val keyLambda = PreviewKeyLambda(5)
                val list = items
                val size = list.size
                val keyMapper = IndexedKeyLambda(keyLambda, list, 23)
                val typeMapper = ItemContentTypeLambda(list, 27)
                val rowContent = ListRowContent(list, expandedMap, isExpanded, list, state, content, 2)
                scope.q(size, keyMapper, typeMapper, o1.s_2(802480018, rowContent, true))
                return Unit
            }
        }
    }
}
