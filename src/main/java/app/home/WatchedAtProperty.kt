/*
 * Property reference for WatchedItem.watchedAt whose get casts the receiver and returns that
 * value.
 */
package app.home

import com.teltavan.tv.domain.model.WatchedItem
import kotlin.jvm.internal.PropertyReference1Impl

object WatchedAtProperty : PropertyReference1Impl(
    WatchedItem::class.java,
    "watchedAt",
    "getWatchedAt()J",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as WatchedItem).watchedAt
}
