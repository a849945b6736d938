/*
 * Given a row receiver, it registers one entry per element of items by calling row.q with the list
 * size, key and content-type selectors built over the same list, and a CastMemberItem body that
 * carries every constructor value.
 */
package app.ui.detail2

import listitems.IndexContentTypeSelector
import listitems.IndexKeySelector
import listitems.ItemKeySelector

class CastListContent(
    val items: List<Any?>,
    val heading: String,
    val leftFocus: z1.x_2,
    val rightFocus: z1.x_2,
    val cache: MutableMap<String, z1.x_2>,
    val onSelect: (Any?) -> Unit,
    val onFocus: (Any?) -> Unit,
    val state: xa.e2_2,
    val selectedFocus: z1.x_2,
    val selectedAlt: z1.x_2,
    val onMemberClick: (Any?) -> Unit,
    val onMemberAction: (Any?) -> Unit,
    val rowIndex: Int,
    val onEmpty: () -> Unit,
    val isVisible: e1.l1_2,
) : (e0.i_2) -> Unit {
    override fun invoke(row: e0.i_2) {
        val itemKey = ItemKeySelector(24)
        val items = this.items
        val size = items.size
        val keys = IndexKeySelector(itemKey, items, 12)
        val contentTypes = IndexContentTypeSelector(items, 20)
        // All fifteen constructor values are forwarded unchanged, so each entry shares the same
        // callbacks, focus targets, cache and row index.
        val itemContent = CastMemberItem(
            items,
            heading,
            leftFocus,
            rightFocus,
            cache,
            onSelect,
            onFocus,
            state,
            selectedFocus,
            selectedAlt,
            onMemberClick,
            onMemberAction,
            rowIndex,
            onEmpty,
            isVisible,
        )
        // The body is wrapped in o1.s_2 with a fixed integer key and true before count, keys and
        // content types are handed to row.q.
        row.q(size, keys, contentTypes, o1.s_2(2039820996, itemContent, true))
    }
}
