/*
 * Predicate whose mode picks the check: modes 0 and 1 keep NextUpItem or String entries absent
 * from keys; other modes keep WatchedItems whose normalized id is present.
 */
package app.home

import com.teltavan.tv.domain.model.WatchedItem
import app.ixrivo.ContentIds
import java.util.LinkedHashSet

class WatchedFilter(
    private val keys: LinkedHashSet<String>,
    private val mode: Int,
) : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean = when (mode) {
        0 -> (o as NextUpItem).info.id !in keys
        1 -> (o as String) !in keys
        else -> {
            val item = o as WatchedItem
            ContentIds.normalize(item.contentId) in keys
        }
    }
}
