/*
 * Property reference to WatchProgress.lastWatched, a Long getter; get throws when the receiver
 * isn't a WatchProgress.
 */
package tracking

import com.teltavan.tv.domain.model.WatchProgress
import kotlin.jvm.internal.PropertyReference1Impl

object WatchProgressLastWatchedRef : PropertyReference1Impl(WatchProgress::class.java, "lastWatched", "getLastWatched()J", 0) {
    override fun get(receiver: Any?): Any? = (receiver as WatchProgress).lastWatched
}
