/*
 * Passes the rail list to the scope given as the single argument: its size as the item count, null
 * second, a RailItemContentType built with 1, and a LanguageRailItemContent holding every
 * constructor value.
 */
package app.player

/** Fills the language rail's lazy row with one item per entry of [items]. */
class LanguageRailLazyRowContent(
    @JvmField val items: List<*>,
    @JvmField val selectedKey: String,
    @JvmField val isActive: Boolean,
    @JvmField val focusedIndex: Int,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val valuesByKey: Map<*, *>,
    @JvmField val onItemSelected: Function1<*, *>,
    @JvmField val onItemFocused: Function1<*, *>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // A non-e0.i_2 argument throws here.
        val scope = p1 as e0.i_2
        val items = this.items
        val size = items.size
        val contentType = RailItemContentType(items, 1)
        val itemContent = LanguageRailItemContent(items, selectedKey, isActive, focusedIndex, items, onDismiss, valuesByKey, onItemSelected, onItemFocused)
        scope.q(size, null, contentType, o1.s_2(802480018, itemContent, true))
        return Unit
    }
}
