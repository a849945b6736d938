/*
 * A function object whose kind, fixed at construction, picks one operation on the wrapped set,
 * mostly a membership test on the cast argument.
 */
package app.ui4

import app.player.IdKeys
import com.teltavan.tv.domain.model.MetaPreview
import iptv.IptvPortal
import tracking.TrackingProvider

// kind selects which of the set checks this instance performs
class SetContainsPredicate(private val set: Set<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0, 1, 2 -> set.contains(p1 as String)
            3, 4 -> set.contains(p1 as IptvPortal)
            // Kind 5 alone changes the set: it adds the provider id and returns Unit instead of a
            // Boolean.
            5 -> {
                (set as MutableSet<Any?>).add((p1 as TrackingProvider).id)
                Unit
            }
            6 -> set.contains((p1 as TrackingProvider).id)
            else -> set.contains(IdKeys.canonicalId((p1 as MetaPreview).id))
        }
    }
}
